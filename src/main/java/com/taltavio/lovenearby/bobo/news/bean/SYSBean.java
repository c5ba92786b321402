package com.taltavio.lovenearby.bobo.news.bean;

/**
 * Reply of the notice summary: code, msg and data as sent.
 */
public class SYSBean {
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
