package com.taltavio.lovenearby.bobo.mine.bean;

import java.util.List;

/**
 * Reply of the caller's blacklist.
 */
public class HeiMingBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One blocked user: id is the blocked user's member id.
     */
    public static class DataBean {
        private int id;
        private String nick;
        private String img;

        public int getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getImg() {
            return img;
        }
    }
}
