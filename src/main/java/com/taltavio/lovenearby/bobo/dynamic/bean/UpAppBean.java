package com.taltavio.lovenearby.bobo.dynamic.bean;

/**
 * Reply of the app version check: code, msg and data as sent.
 */
public class UpAppBean {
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
