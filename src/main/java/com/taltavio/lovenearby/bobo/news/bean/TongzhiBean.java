/*
 * Response holder for a notice list: a result code, a message and a list of DataBean notices. A
 * caller reads each notice and can flip its read flag in place through setIsRead.
 */
package com.taltavio.lovenearby.bobo.news.bean;

import java.util.List;

/**
 * Reply of a list of notices.
 */
public class TongzhiBean {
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
     * One notice: isRead 1 is unread, 2 read; dynamicId is the post it is about, if any.
     */
    public static class DataBean {
        private int id;
        private int dynamicId;
        private String content;
        private String createTime;
        private String img;
        /**
         * Plain int, so a notice whose flag is not filled reads as 0, which is neither of the two
         * documented values.
         */
        private int isRead;

        public int getId() {
            return id;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImg() {
            return img;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * The only setter in the response, so a list can mark a notice as read locally, for
         * example by setting 2, without fetching it again.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
