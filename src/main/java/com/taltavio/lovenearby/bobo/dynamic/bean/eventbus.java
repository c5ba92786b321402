/*
 * Holds a biaoshi string plus two optional strings, msg and msg1, behind plain getters and
 * setters. The constructors take one to three arguments in the order biaoshi, msg, msg1, and any
 * field not passed keeps its empty-string default.
 */
package com.taltavio.lovenearby.bobo.dynamic.bean;

public class eventbus {
    /**
     * These defaults keep the fields non-null unless a caller passes null or calls a setter with
     * null.
     */
    String msg="";
    String msg1="";
    String biaoshi="";
    public eventbus(String biaoshi) {
        this.biaoshi = biaoshi;
    }

    public eventbus(String biaoshi ,String msg) {
        this.msg = msg;
        this.biaoshi = biaoshi;
    }
    public eventbus(String biaoshi,String msg ,String msg1) {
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
