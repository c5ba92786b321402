package com.taltavio.lovenearby.bobo.friend.bean;

/**
 * Reply that carries only a result: code and msg.
 */
public class CodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
