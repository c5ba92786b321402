package com.taltavio.lovenearby;

/**
 * 应用配置：服务器地址、网页地址和编译开关。
 * The base URL comes from the system property "lovenearby.base.url" and always ends with '/'.
 */
public class AppConfig {

    /**
     * 服务器根地址（Retrofit 的 Request.HOST、Network 的 base url）
     */
    public static String BASE_URLs = withSlash(System.getProperty("lovenearby.base.url", "http://127.0.0.1:18080/"));

    /**
     * 1 = 送礼模式（资料页的喜欢按钮打开礼物框，显示“我的账户”），0 = 喜欢模式
     */
    public static int AddLIWU = 1;

    // 网页
    public static String VIP_URL = BASE_URLs + "web/vip.html";
    public static String Chongzhi_URL = BASE_URLs + "web/recharge.html";
    public static String tixian_URL = BASE_URLs + "web/withdraw.html";
    public static String FANXIAN_URL = BASE_URLs + "web/rebate.html";
    public static String YQFANXIAN_URL = BASE_URLs + "web/invite-rebate.html";
    public static String Yaoqing_URL = BASE_URLs + "web/invite.html";
    public static String YAOQINF_URL = BASE_URLs + "web/register.html";
    public static String ADMIN_URL = BASE_URLs + "web/admin.html";
    public static String YONGHU_XY = BASE_URLs + "web/agreement.html";
    public static String XIEYI_URL = BASE_URLs + "web/privacy.html";

    /**
     * Whether this build talks to the chat (IM) server. This build has none, so it answers false.
     */
    public static boolean isShiku() {
        return false;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
