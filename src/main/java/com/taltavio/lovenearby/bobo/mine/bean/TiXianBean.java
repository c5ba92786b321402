/*
 * Holds one page of withdrawal records plus the current withdrawable balance: code and msg, then a
 * DataBean with price and the records list. Each record has a title, a creation time, a type code
 * and an amount. Money values are strings, so they are shown as sent rather than calculated with.
 */
package com.taltavio.lovenearby.bobo.mine.bean;

import java.util.List;

/**
 * Reply of a page of withdrawal records.
 */
public class TiXianBean {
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
     * price is the withdrawable balance.
     */
    public static class DataBean {
        /**
         * Sits beside records rather than inside them, so it describes the account as a whole, not
         * one page.
         */
        private String price;
        private List<RecordsBean> records;

        public String getPrice() {
            return price;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One record: type 1 is a withdrawal.
         */
        public static class RecordsBean {
            private String title;
            private String createTime;
            private int type;
            private String bobi;

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getType() {
                return type;
            }

            public String getBobi() {
                return bobi;
            }
        }
    }
}
