package com.taltavio.lovenearby.util;

/**
 * 偏好设置的键
 */
public class Constants {
    /**
     * 是否开启手势验证（boolean）
     */
    public static final String is_shoushiyanzheng = "is_shoushiyanzheng";
}
