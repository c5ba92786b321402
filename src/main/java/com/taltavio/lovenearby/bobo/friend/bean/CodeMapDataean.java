package com.taltavio.lovenearby.bobo.friend.bean;

import java.util.Map;

/**
 * Reply whose data is a map of named values, e.g. the account balances as strings.
 */
public class CodeMapDataean {
    private int code;
    private String msg;
    private Map<String, Object> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
