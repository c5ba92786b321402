/*
 * Holds the caller's photo list reply: code and msg, then one DataBean per photo with its id, its
 * picture address and an isSelf flag. No field has a setter, so values come only from the parsed
 * reply.
 */
package com.taltavio.lovenearby.bobo.mine.bean;

import java.util.List;

/**
 * Reply of the caller's photos.
 */
public class ImgBean {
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
     * One photo: isSelf is 1 for a verified photo.
     */
    public static class DataBean {
        private int id;
        private String url;
        private int isSelf;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getIsSelf() {
            return isSelf;
        }
    }
}
