package com.taltavio.lovenearby.bobo.dynamic.bean;

/**
 * Reply of a like or unlike on a post: code and msg.
 */
public class dynamic_dianzan {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
