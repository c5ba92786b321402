package com.taltavio.lovenearby.bobo.news.bean;

import java.util.List;

/**
 * Reply of the notice summary: per category type ("1" system to "5" dynamics) its latest content
 * and time.
 */
public class SYSBean {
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

    public static class DataBean {
        private String type;
        private String content;
        private String createTime;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
