package com.taltavio.lovenearby;

/**
 * 全局状态
 */
public class AppConstant {
    /**
     * 当前登录用户的 id（与 ACache "memberid" 相同），未登录时为 ""
     */
    public static String memberID = "";
    /**
     * 视频页是否自动播放：1 播放，0 不播放（默认选中的是动态页）
     */
    public static int isbofang = 0;
    /**
     * 1 = 已点退出登录（重新登录后回到 0）
     */
    public static int istuichu = 0;
}
