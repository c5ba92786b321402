/*
 * Holds a reply's code, msg and one string of data; WXQuanxianApi passes it to sucsss only on code
 * 200.
 */
package com.taltavio.lovenearby.bobo.friend.bean;

/**
 * Reply whose data is one string.
 */
public class CodeStringBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
