/*
 * Holds the customer-service reply, where the text is reached through getData().getContent(), so
 * data must be present before the content can be read.
 */
package com.taltavio.lovenearby.bobo.friend.bean;

/**
 * Reply of the customer-service text shown on the feed.
 */
public class KeFu {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
