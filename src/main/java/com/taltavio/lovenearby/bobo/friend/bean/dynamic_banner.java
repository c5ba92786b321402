package com.taltavio.lovenearby.bobo.friend.bean;

import java.util.List;

/**
 * Reply of the feed banners.
 */
public class dynamic_banner {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner: picture is the image; url the page it opens, "" for none.
     */
    public static class DataBean {
        private String picture;
        private String url;

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }
    }
}
