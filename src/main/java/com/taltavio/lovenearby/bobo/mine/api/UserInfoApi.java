/*
 * Fetches one user's details by id, together with the device's current latitude and longitude, and
 * reports the reply to an Apihui callback on the main thread. GetUser runs the request on an io
 * scheduler and keeps the subscription's Disposable so that cancel can drop it. Each call replaces
 * the stored Disposable.
 */
package com.taltavio.lovenearby.bobo.mine.api;

import android.content.Context;

import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.bobo.friend.bean.FriUserBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserInfoApi {
    /**
     * sucss receives a reply whose code is 200. erry receives the reply's msg for any other code,
     * or a fixed message when the request fails.
     */
    public interface Apihui {
        void sucss(FriUserBean bean);

        void erry(String msg);
    }

    private Context context;
    private Disposable disposable;

    public UserInfoApi(Context context) {
        this.context = context;
    }

    public void GetUser(String id, final Apihui apihui) {

        Map<String, String> map = new HashMap<>();

        map.put("userId", id);
        // Coordinates are read from the application's location helper at call time and sent as
        // strings. The empty-string prefix turns the numbers into text.
        map.put("latitude", "" + MyApplication.getInstance().getBdLocationHelper().getLatitude());
        map.put("longitude", "" + MyApplication.getInstance().getBdLocationHelper().getLongitude());

        NetWorkManager.getRequest().GET_FRIENDDE(NetWorkManager.getToken(), map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriUserBean>() {
                    @Override
                    public void onNext(@NonNull FriUserBean bean) {


                        if (bean.getCode() == 200) {
                            apihui.sucss(bean);
                        } else {
                            apihui.erry(bean.getMsg());
                        }

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so that cancel can dispose it; a later GetUser overwrites it.
                        disposable = d;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        apihui.erry("失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Drops the reply of the last GetUser call, for a screen that is going away.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
