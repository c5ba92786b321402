/*
 * Response holder for the unread notice counts: a result code, a message and one DataBean with
 * five integer counters. Only getters are declared, so the values come from whatever fills the
 * fields directly.
 */
package com.taltavio.lovenearby.bobo.news.bean;

/**
 * Reply of the unread notice counts: one count per category (system, liked me,
 * likes, comments, dynamics).
 */
public class SysnumBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Missing counters stay at the int default 0, so callers never need to check these fields for
     * null.
     */
    public static class DataBean {
        private int xtNum;
        private int xhNum;
        private int dzNum;
        private int plNum;
        private int dtNum;

        public int getXtNum() {
            return xtNum;
        }

        public int getXhNum() {
            return xhNum;
        }

        public int getDzNum() {
            return dzNum;
        }

        public int getPlNum() {
            return plNum;
        }

        public int getDtNum() {
            return dtNum;
        }
    }
}
