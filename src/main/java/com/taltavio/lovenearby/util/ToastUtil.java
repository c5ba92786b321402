/*
 * Shows short toasts for any context and returns silently when the context is null; showNetError
 * shows a fixed network-failure message through showToast.
 */
package com.taltavio.lovenearby.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        // A new Toast is made on each call, so quick calls queue up rather than replace each
        // other.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showNetError(Context context) {
        showToast(context, "网络异常，请检查网络后重试");
    }
}
