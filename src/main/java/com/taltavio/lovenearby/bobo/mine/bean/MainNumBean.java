/*
 * Holds four counters for the caller's profile: how many users viewed or liked the caller, and how
 * many users the caller viewed or liked. All four are ints, so a field absent from the reply reads
 * as 0.
 */
package com.taltavio.lovenearby.bobo.mine.bean;

/**
 * Reply of the caller's visitor and like counts.
 */
public class MainNumBean {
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

    public static class DataBean {
        private int browseMeCount;
        private int likeMeCount;
        private int iBrowseCount;
        private int iLikeCount;

        public int getBrowseMeCount() {
            return browseMeCount;
        }

        public int getLikeMeCount() {
            return likeMeCount;
        }

        public int getIBrowseCount() {
            return iBrowseCount;
        }

        public int getILikeCount() {
            return iLikeCount;
        }
    }
}
