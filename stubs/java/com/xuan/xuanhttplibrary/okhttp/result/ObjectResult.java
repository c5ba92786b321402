// Stand-in for the IM SDK's HTTP module com.xuan.xuanhttplibrary (not served by any registry):
// the parsed envelope {"resultCode":..,"resultMsg":..,"data":..}. Written from the app's callers.
package com.xuan.xuanhttplibrary.okhttp.result;

public class ObjectResult<T> {

    private int resultCode;
    private String resultMsg;
    private T data;

    public ObjectResult(int resultCode, String resultMsg, T data) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getData() {
        return data;
    }
}
