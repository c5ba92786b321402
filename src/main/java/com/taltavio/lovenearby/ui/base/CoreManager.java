/*
 * Stores and reads the login session for the screens. saveLogin writes a login result to UserSp
 * and mirrors the user id into AppConstant.memberID and the ACache entry "memberid". The getters
 * build fresh snapshots (SelfStatus, User, Config) on each call, and logout removes the stored
 * values again. A null context falls back to MyApplication.getContext(); when that is also null,
 * requireSelfStatus and getSelf return empty values and logout skips the stores.
 */
package com.taltavio.lovenearby.ui.base;

import android.content.Context;

import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.AppConstant;
import com.taltavio.lovenearby.MyApplication;
import com.taltavio.lovenearby.bobo.net.ACache;
import com.taltavio.lovenearby.sp.UserSp;

/**
 * 登录会话：token、当前用户、账号接口地址。
 * Obtained with {@code new CoreManager(context)}; the state lives in {@link UserSp}, so every
 * instance sees the same session. The context is only used when a method is called, so the
 * constructor may run in an Activity field initializer.
 */
public class CoreManager {

    private final Context mContext;

    public CoreManager(Context context) {
        mContext = context;
    }

    /**
     * 保存登录结果；同时把同一个 id 写入 AppConstant.memberID 和 ACache "memberid"
     */
    public static void saveLogin(Context context, String token, String userId, String telephone, String account) {
        Context ctx = orApp(context);
        // Nulls become "", so the stored session and both mirrors hold the same non-null id; for
        // example, a null userId saves "" in all three places.
        String id = userId == null ? "" : userId;
        UserSp.getInstance(ctx).saveLogin(token == null ? "" : token, id,
                telephone == null ? "" : telephone, account == null ? "" : account);
        AppConstant.memberID = id;
        // istuichu and mUserStatus are reset to 0 on every login; mUserStatus only when the
        // application object exists.
        AppConstant.istuichu = 0;
        ACache.get(ctx).put("memberid", id);
        if (MyApplication.getInstance() != null) {
            MyApplication.getInstance().mUserStatus = 0;
        }
    }

    /**
     * 当前会话；未登录时 accessToken 为 ""（从不为 null）
     */
    public static SelfStatus requireSelfStatus(Context context) {
        Context ctx = orApp(context);
        SelfStatus status = new SelfStatus();
        // A new SelfStatus is read from UserSp on each call, so it reflects a logout made after an
        // earlier call.
        status.accessToken = ctx == null ? "" : UserSp.getInstance(ctx).getAccessToken();
        return status;
    }

    public SelfStatus getSelfStatus() {
        // Uses the context given to the constructor; null there falls back to the application
        // context.
        return requireSelfStatus(mContext);
    }

    /**
     * 当前用户；未登录时各项为 ""
     */
    public User getSelf() {
        Context ctx = orApp(mContext);
        if (ctx == null) {
            return new User("", "");
        }
        UserSp sp = UserSp.getInstance(ctx);
        return new User(sp.getTelephone(), sp.getAccount());
    }

    public Config getConfig() {
        // Built anew on each call from AppConfig.BASE_URLs. The paths are appended with no
        // separator, so the base must end in "/"; for example, base "B/" gives USER_LOGIN
        // "B/user/login".
        return new Config(AppConfig.BASE_URLs);
    }

    /**
     * 清除本地会话（token、用户信息、memberID）
     */
    public void logout() {
        Context ctx = orApp(mContext);
        if (ctx != null) {
            UserSp sp = UserSp.getInstance(ctx);
            // Both the user fields and the token go, so getSelf and getSelfStatus return ""
            // afterwards.
            sp.clearUserInfo();
            sp.clearAccessToken();
            ACache.get(ctx).remove("memberid");
        }
        // Cleared even without a context, so the in-memory id is dropped in every case.
        AppConstant.memberID = "";
    }

    private static Context orApp(Context context) {
        return context != null ? context : MyApplication.getContext();
    }

    public static class SelfStatus {
        public String accessToken;
    }

    public static class User {
        private final String telephone;
        private final String account;

        User(String telephone, String account) {
            this.telephone = telephone;
            this.account = account;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAccount() {
            return account;
        }
    }

    /**
     * 账号与私聊接口地址
     */
    public static class Config {
        public final String SEND_AUTH_CODE;
        public final String USER_LOGIN;
        public final String USER_REGISTER;
        public final String USER_LOGOUT;
        public final String CHAT_SEND;
        public final String CHAT_LIST;

        /**
         * All six addresses are fixed when the Config is built from the base passed in.
         */
        Config(String base) {
            SEND_AUTH_CODE = base + "user/sendAuthCode";
            USER_LOGIN = base + "user/login";
            USER_REGISTER = base + "user/register";
            USER_LOGOUT = base + "user/logout";
            CHAT_SEND = base + "user/chat/send";
            CHAT_LIST = base + "user/chat/list";
        }
    }
}
