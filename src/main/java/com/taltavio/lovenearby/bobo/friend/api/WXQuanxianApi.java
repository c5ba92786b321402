package com.taltavio.lovenearby.bobo.friend.api;

import android.content.Context;

import com.taltavio.lovenearby.bobo.friend.bean.CodeStringBean;
import com.taltavio.lovenearby.bobo.friend.bean.QuanxianBean;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Daily quota calls of the profile screen: WeChat id (check, then fetch) and private chat (check,
 * then enter). Each sends the other user's id as "userId".
 */
public class WXQuanxianApi {
    /**
     * sucss receives a quota check, sucsss a call whose data is one string; erry receives only a
     * message.
     */
    public interface Apihui {
        void sucss(QuanxianBean bean);

        void sucsss(CodeStringBean bean);

        void erry(String msg);
    }

    private Context context;

    public WXQuanxianApi(Context context) {
        this.context = context;
    }

    /** Remaining WeChat-id views today. */
    public void GetWxQx(String userId, final Apihui apihui) {
        quota(NetWorkManager.getRequest().GET_WXQUANXIAN(NetWorkManager.getToken(), param(userId)), apihui);
    }

    /** The user's WeChat id; the server charges one view. */
    public void GetWxNum(String userId, final Apihui apihui) {
        string(NetWorkManager.getRequest().GET_WXNUM(NetWorkManager.getToken(), param(userId)), apihui);
    }

    /** Remaining private chats today. */
    public void GetSlQx(String userId, final Apihui apihui) {
        quota(NetWorkManager.getRequest().GET_SLQUANXIAN(NetWorkManager.getToken(), param(userId)), apihui);
    }

    /** Enters a private chat with the user; the server charges one chat. */
    public void GetINTOSL(String userId, final Apihui apihui) {
        string(NetWorkManager.getRequest().GET_INtoSl(NetWorkManager.getToken(), param(userId)), apihui);
    }

    private Map<String, String> param(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    /**
     * Code 200 goes to sucss, any other code passes the server's msg to erry; network or parsing
     * failures pass a fixed message.
     */
    private void quota(Observable<QuanxianBean> call, final Apihui apihui) {
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuanxianBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QuanxianBean bean) {
                        if (bean.getCode() == 200) {
                            apihui.sucss(bean);
                        } else {
                            apihui.erry(bean.getMsg());
                        }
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
     * Same as quota, with code 200 going to sucsss.
     */
    private void string(Observable<CodeStringBean> call, final Apihui apihui) {
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeStringBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CodeStringBean bean) {
                        if (bean.getCode() == 200) {
                            apihui.sucsss(bean);
                        } else {
                            apihui.erry(bean.getMsg());
                        }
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
}
