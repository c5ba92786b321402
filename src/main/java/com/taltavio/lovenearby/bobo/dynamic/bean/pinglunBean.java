package com.taltavio.lovenearby.bobo.dynamic.bean;

/**
 * Reply that carries only a result: code and msg.
 */
public class pinglunBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
