/*
 * Keeps the signed-in user's session in the private preferences file "user_sp" under four string
 * keys, behind one process-wide instance. saveLogin writes all four at once, the getters read them
 * back, and the two clear methods remove the user fields and the token separately, so ending a
 * session means calling both.
 */
package com.taltavio.lovenearby.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录用户的会话信息（token、用户 id、手机号、账号）
 */
public class UserSp {
    private static final String SP_NAME = "user_sp";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_ACCOUNT = "account";

    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from building two
     * instances.
     */
    private static UserSp instance;
    private final SharedPreferences sp;

    private UserSp(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserSp getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the singleton does not
            // hold an Activity alive; the caller's context is used only if it has none.
            Context app = context.getApplicationContext();
            instance = new UserSp(app != null ? app : context);
        }
        return instance;
    }

    public void saveLogin(String accessToken, String userId, String telephone, String account) {
        // One editor commits all four keys together, and commit writes synchronously, so a read
        // right after saveLogin sees the new session.
        sp.edit()
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_TELEPHONE, telephone)
                .putString(KEY_ACCOUNT, account)
                .commit();
    }

    public String getAccessToken() {
        // Returns "" when the key is absent.
        return sp.getString(KEY_ACCESS_TOKEN, "");
    }

    public String getUserId() {
        return sp.getString(KEY_USER_ID, "");
    }

    public String getTelephone() {
        return sp.getString(KEY_TELEPHONE, "");
    }

    public String getAccount() {
        return sp.getString(KEY_ACCOUNT, "");
    }

    /**
     * 清除用户信息（id、手机号、账号）
     */
    public void clearUserInfo() {
        sp.edit().remove(KEY_USER_ID).remove(KEY_TELEPHONE).remove(KEY_ACCOUNT).commit();
    }

    /**
     * Kept apart from clearUserInfo; CoreManager.logout calls both.
     */
    public void clearAccessToken() {
        sp.edit().remove(KEY_ACCESS_TOKEN).commit();
    }
}
