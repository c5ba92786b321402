/*
 * Current Unix time in whole seconds; division truncates, so 1999 ms gives 1.
 */
package com.taltavio.lovenearby.util;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 当前时间（秒）
     */
    public static long sk_time_current_time() {
        return System.currentTimeMillis() / 1000;
    }
}
