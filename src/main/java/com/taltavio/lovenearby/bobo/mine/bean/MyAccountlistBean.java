/*
 * Holds one page of coin records: code and msg, then a DataDTO whose records list gives, per
 * entry, a title, a creation time, an income flag and an amount. There is no total count, so only
 * the rows of this page are described.
 */
package com.taltavio.lovenearby.bobo.mine.bean;

import java.util.List;

/**
 * Reply of a page of coin records.
 */
public class MyAccountlistBean {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * One record: ifIncome 0 is a payment, anything else an income.
         */
        public static class RecordsDTO {
            private String title;
            private String createTime;
            private int ifIncome;
            /**
             * The amount is kept as text, so any sign or decimal places appear as sent.
             */
            private String bobi;

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIfIncome() {
                return ifIncome;
            }

            public String getBobi() {
                return bobi;
            }
        }
    }
}
