package com.taltavio.lovenearby.bobo.mine.bean;

import java.util.Map;

/**
 * Reply of the push settings: code, msg and data, a map of setting key to "1" (on) or "0" (off).
 */
public class TuiSongBean {
    private int code;
    private String msg;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getData() {
        return data;
    }
}
