// Stand-in for the in-house module com.jysq.tong.net (not served by any registry): the result bean
// of the server envelope {"code":..,"msg":..,"data":..}. Written from the app's callers.
package com.jysq.tong.net;

public class StringResult {

    private int code;
    private String msg;
    private Object data;

    public Object getData() {
        return data;
    }
}
