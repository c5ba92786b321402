package com.taltavio.lovenearby.bobo.news.bean;

/**
 * Reply of the unread notice counts: code, msg and data as sent.
 */
public class SysnumBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
