package com.taltavio.lovenearby.bobo.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * False for null and for "", true otherwise.
     */
    public static boolean stringNotNull(String s) {
        return s != null && s.length() > 0;
    }
}
