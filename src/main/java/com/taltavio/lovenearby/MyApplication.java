/*
 * Keeps the process-wide Application and its shared state. On create it stores itself in a static
 * field, restores the signed-in member id from the saved session and registers with EventBus. It
 * also counts started activities so that a return to the foreground can open the gesture check.
 * When a "loginout" event arrives, it logs out on the server and clears the local session. It also
 * supplies a lazily built video cache proxy and a location helper that reads system properties.
 */
package com.taltavio.lovenearby;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.taltavio.lovenearby.bobo.dynamic.bean.eventbus;
import com.taltavio.lovenearby.bobo.mine.activity.LoginActivity;
import com.taltavio.lovenearby.bobo.mine.activity.YanZhengActivity;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.bobo.net.NetWorkManager;
import com.taltavio.lovenearby.helper.LoginHelper;
import com.taltavio.lovenearby.sp.UserSp;
import com.taltavio.lovenearby.ui.account.LoginHistoryActivity;
import com.taltavio.lovenearby.ui.base.CoreManager;
import com.taltavio.lovenearby.ui.lock.DeviceLockHelper;
import com.taltavio.lovenearby.util.Constants;
import com.taltavio.lovenearby.util.Md5Util;
import com.taltavio.lovenearby.util.PreferenceUtils;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 应用入口：全局 Context、定位、视频缓存代理、前台计数和手势验证、手势页的退出登录
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance and getContext return null before that.
     */
    private static MyApplication instance;

    /**
     * 已 start 的 Activity 数，大于 0 表示应用在前台
     */
    public int mActivityCount = 0;
    /**
     * 1 = 用户已退出登录
     */
    public int mUserStatus = 0;

    /**
     * Built on the first getProxy call and reused afterwards.
     */
    private HttpProxyCacheServer proxy;
    private final BdLocationHelper mBdLocationHelper = new BdLocationHelper();
    /**
     * True when the last stopped activity was stopping for a configuration change, such as
     * rotation, so the restart that follows is not treated as a return to the foreground.
     */
    private boolean mChangingConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        restoreMemberId();
        // Without this registration onLoginOut would receive no events.
        EventBus.getDefault().register(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
                // Going home drops the count to 0 with the flag false, so coming back makes it 1
                // and the gesture check runs. A rotation also drops it to 0, but with the flag
                // true, so the check is skipped. Moving between activities starts the new one
                // before the old one stops, so the count goes 1, 2, 1 and never returns to 1 from
                // 0.
                if (mActivityCount == 1 && !mChangingConfig) {
                    checkGesture(activity);
                }
                mChangingConfig = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
                mChangingConfig = activity.isChangingConfigurations();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the static instance when the given context's application is not a
        // MyApplication.
        MyApplication application = app instanceof MyApplication ? (MyApplication) app : instance;
        if (application.proxy == null) {
            application.proxy = new HttpProxyCacheServer(application);
        }
        return application.proxy;
    }

    public BdLocationHelper getBdLocationHelper() {
        return mBdLocationHelper;
    }

    /**
     * 进程重启后从保存的会话恢复 memberID
     */
    private void restoreMemberId() {
        UserSp userSp = UserSp.getInstance(this);
        String userId = userSp.getUserId();
        // Restores only when both the access token and the user id are saved. ACache is written
        // only when its stored "memberid" differs.
        if (!TextUtils.isEmpty(userSp.getAccessToken()) && !TextUtils.isEmpty(userId)) {
            AppConstant.memberID = userId;
            ACache aCache = ACache.get(this);
            if (!userId.equals(aCache.getAsString("memberid"))) {
                aCache.put("memberid", userId);
            }
        }
    }

    /**
     * 应用回到前台时，若开启了手势验证且已设置手势，则打开手势验证页（不可返回）
     */
    private void checkGesture(Activity activity) {
        // Stops the verification screen or the login screen from opening another verification
        // screen over itself.
        if (activity instanceof YanZhengActivity || activity instanceof LoginActivity) {
            return;
        }
        // Both the gesture-check preference and a saved gesture key are required.
        if (PreferenceUtils.getBoolean(Constants.is_shoushiyanzheng, false)
                && !TextUtils.isEmpty(PreferenceUtils.getString(this, "gesturelock_key", ""))) {
            Intent intent = new Intent(activity, YanZhengActivity.class);
            intent.putExtra("type", "buguanbi");
            activity.startActivity(intent);
        }
    }

    /**
     * YanZhengActivity 的 "loginout"（手势错太多次或忘记手势）：像设置页的退出登录一样退出，回到登录页
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginOut(eventbus event) {
        // Events with any other tag are ignored.
        if (!"loginout".equals(event.getBiaoshi())) {
            return;
        }
        CoreManager coreManager = new CoreManager(this);
        Map<String, String> params = new HashMap<>();
        // The phone number and token are read here, before coreManager.logout and clearUserInfo
        // below wipe them.
        params.put("telephone", Md5Util.toMD5(coreManager.getSelf().getTelephone()));
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("areaCode", String.valueOf(86));
        params.put("deviceKey", "android");
        // The result is not used; local logout goes ahead whether the request succeeds or fails.
        HttpUtils.get().url(coreManager.getConfig().USER_LOGOUT).params(params).build()
                .execute(new BaseCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
        // The token is read before the session is cleared, and errors are swallowed.
        NetWorkManager.getRequest().sc_token(NetWorkManager.getToken(), NetWorkManager.toRequestBody(new JSONObject()))
                .subscribeOn(Schedulers.io()).subscribe(bean -> { }, e -> { });
        DeviceLockHelper.clearPassword();
        UserSp.getInstance(this).clearUserInfo();
        mUserStatus = 1;
        coreManager.logout();
        LoginHelper.broadcastLogout(this);
        LoginHistoryActivity.start(this);
        // Cleared last, which also removes the cached "memberid".
        ACache.get(this).clear();
    }

    /**
     * 定位：位置来自系统属性 lovenearby.lat / lovenearby.lng / lovenearby.city
     */
    public static class BdLocationHelper {

        public double getLatitude() {
            return parse(System.getProperty("lovenearby.lat"), 39.9042);
        }

        public double getLongitude() {
            return parse(System.getProperty("lovenearby.lng"), 116.4074);
        }

        public String getCityName() {
            return System.getProperty("lovenearby.city", "北京市");
        }

        /**
         * A null property or a value that does not parse gives the default. For example " 31.2 "
         * trims to 31.2, and "abc" returns def.
         */
        private static double parse(String value, double def) {
            if (value == null) {
                return def;
            }
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }
}
