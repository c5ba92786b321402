/*
 * Same fields, constructors and argument order as eventbus, but a separate class, so a value of
 * one type cannot be used where the other is expected.
 */
package com.taltavio.lovenearby.bobo.dynamic.bean;

public class eventbus1 {
    /**
     * Defaults apply to every field a shorter constructor leaves out.
     */
    String msg="";
    String msg1="";
    String biaoshi="";
    public eventbus1(String biaoshi) {
        this.biaoshi = biaoshi;
    }

    public eventbus1(String biaoshi , String msg) {
        this.msg = msg;
        this.biaoshi = biaoshi;
    }
    public eventbus1(String biaoshi, String msg , String msg1) {
        this.msg = msg;
        this.msg1 = msg1;
        this.biaoshi = biaoshi;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public String getMsg() {
        return msg;
    }

    public String getBiaoshi() {
        return biaoshi;
    }

    public void setBiaoshi(String biaoshi) {
        this.biaoshi = biaoshi;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
