/*
 * Reads and writes single values in one preferences file named after the package plus
 * "_preferences", the name the platform uses for default preferences. Every method reaches the
 * file through sp(), so the Context-free getBoolean reads the same data the Context-taking writers
 * store.
 */
package com.taltavio.lovenearby.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltavio.lovenearby.MyApplication;

/**
 * 默认 SharedPreferences 的读写
 */
public class PreferenceUtils {

    private static SharedPreferences sp(Context ctx) {
        // The application context is preferred, so the file does not depend on which Activity
        // calls.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * 无 Context 的读取，使用应用的 Context
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return sp(MyApplication.getContext()).getBoolean(key, defValue);
    }

    public static void commitBoolean(Context ctx, String key, boolean value) {
        // commit writes synchronously, so a read right after sees the value; its success flag is
        // ignored.
        sp(ctx).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        return sp(ctx).getString(key, defValue);
    }

    public static void commitString(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).commit();
    }

    public static int getInt(Context ctx, String key, int defValue) {
        return sp(ctx).getInt(key, defValue);
    }
}
