package com.taltavio.lovenearby.bean;

/**
 * Reply data of the SMS code request: code is the code that was issued.
 */
public class Code {
    private String code;

    public String getCode() {
        return code;
    }
}
