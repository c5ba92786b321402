package com.taltavio.lovenearby.bobo.friend.bean;

/**
 * Reply of a daily quota check.
 */
public class QuanxianBean {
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
     * count is the remaining uses today as an integer string ("-1" unlimited); isVip is "1"
     * for VIP, "2" otherwise.
     */
    public static class DataBean {
        private String count;
        private String isVip;

        public String getCount() {
            return count;
        }

        public String getIsVip() {
            return isVip;
        }
    }
}
