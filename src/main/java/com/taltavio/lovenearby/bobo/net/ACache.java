/*
 * Keeps small string values under string keys in a private SharedPreferences file, shared through
 * one process-wide instance.
 */
package com.taltavio.lovenearby.bobo.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地字符串缓存（memberid、img、nick、cityname、yaoqing…），存在 SharedPreferences 里
 */
public class ACache {
    private static final String SP_NAME = "ACache";
    private static ACache instance;
    private final SharedPreferences sp;

    private ACache(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first callers cannot create two instances. The application context is
     * kept when available, so the singleton does not hold on to an activity.
     */
    public static synchronized ACache get(Context ctx) {
        if (instance == null) {
            Context app = ctx.getApplicationContext();
            instance = new ACache(app != null ? app : ctx);
        }
        return instance;
    }

    /**
     * A null value removes the key, so getAsString then returns null rather than a stored text.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            // commit writes synchronously, so the value is on disk when put returns, at the cost
            // of blocking the calling thread.
            sp.edit().putString(key, value).commit();
        }
    }

    /**
     * 没有该键时返回 null
     */
    public String getAsString(String key) {
        return sp.getString(key, null);
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
