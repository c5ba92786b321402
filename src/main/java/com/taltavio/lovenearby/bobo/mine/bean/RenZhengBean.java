package com.taltavio.lovenearby.bobo.mine.bean;

/**
 * Reply of the verification types: code, msg and data as sent.
 */
public class RenZhengBean {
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
