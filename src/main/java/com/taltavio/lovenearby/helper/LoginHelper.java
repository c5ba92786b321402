/*
 * Sends the logout broadcast to receivers inside this app's own package.
 */
package com.taltavio.lovenearby.helper;

import android.content.Context;
import android.content.Intent;

/**
 * 登录状态广播
 */
public class LoginHelper {
    /**
     * 退出登录的广播 action（只发给本应用）
     */
    public static final String ACTION_LOGOUT = "com.taltavio.lovenearby.action.LOGOUT";

    public static void broadcastLogout(Context context) {
        Intent intent = new Intent(ACTION_LOGOUT);
        // Setting the package limits delivery to components of this application.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
