package com.taltavio.lovenearby.bobo.friend.bean;

import java.util.List;

/**
 * Reply of the gift list with the caller's coin balance.
 */
public class LiWuBean {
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
     * bobi is the caller's coin balance.
     */
    public static class DataBean {
        private int bobi;
        private List<ListBean> list;

        public int getBobi() {
            return bobi;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One gift. xuanZhong marks the gift chosen in the dialog and is not sent by the server.
         */
        public static class ListBean {
            private int id;
            private String name;
            private int presentPrice;
            private String img;
            private boolean xuanZhong;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPresentPrice() {
                return presentPrice;
            }

            public String getImg() {
                return img;
            }

            public boolean isXuanZhong() {
                return xuanZhong;
            }

            public void setXuanZhong(boolean xuanZhong) {
                this.xuanZhong = xuanZhong;
            }
        }
    }
}
