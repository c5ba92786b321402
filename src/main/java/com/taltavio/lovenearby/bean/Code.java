package com.taltavio.lovenearby.bean;

/**
 * Reply data of the SMS code request. The code itself goes out by SMS only, so code stays empty.
 */
public class Code {
    private String code;

    public String getCode() {
        return code;
    }
}
