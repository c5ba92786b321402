package com.taltavio.lovenearby.bobo.util;

/**
 * 全局常量
 */
public class SysConstant {

    /** 服务器地址，由 DetailsActivity 设为 Request.HOST */
    public static String SERVER_URL = "";
}
