/*
 * Holds one page of users as sent by a list request: a status code and message at the top, then a
 * DataDTO with the overall match count and the rows of this page. Most fields have only getters,
 * so their values come from the parsed reply. ifFollow alone can be changed afterwards, which lets
 * a screen flip a row's like state in place without loading the page again.
 */
package com.taltavio.lovenearby.bobo.friend.bean;

import java.util.List;

/**
 * Reply of a paged list of users.
 */
public class TuijianListBean {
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

    /**
     * One page: total counts all matches.
     */
    public static class DataDTO {
        /**
         * Counts matches over all pages, not the rows in records, so it can be larger than
         * records.size(), for example 45 against a page of 10 rows.
         */
        private int total;
        private List<RecordsDTO> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * One user row. distance is in km; ifFollow tells whether the caller likes this user;
         * account is the user's chat account.
         */
        public static class RecordsDTO {
            private int id;
            private String account;
            private String nick;
            private String img;
            private String photoCount;
            private int sex;
            private int age;
            private String constellation;
            private String profession;
            private String cityName;
            /**
             * Kilometres as a double, so a value such as 0.5 keeps its fraction; rounding or
             * formatting for display is left to the caller.
             */
            private double distance;
            private int isOnLine;
            /**
             * Kept as the text sent, unlike the int flags around it, so it is shown or parsed by
             * the caller as needed.
             */
            private String minute;
            private int isVip;
            private int isAuthentication;
            private int godSign;
            private boolean ifFollow;

            public int getId() {
                return id;
            }

            public String getAccount() {
                return account;
            }

            public String getNick() {
                return nick;
            }

            public String getImg() {
                return img;
            }

            public String getPhotoCount() {
                return photoCount;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public String getConstellation() {
                return constellation;
            }

            public String getProfession() {
                return profession;
            }

            public String getCityName() {
                return cityName;
            }

            public double getDistance() {
                return distance;
            }

            public int getIsOnLine() {
                return isOnLine;
            }

            public String getMinute() {
                return minute;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getIsAuthentication() {
                return isAuthentication;
            }

            public int getGodSign() {
                return godSign;
            }

            public boolean getIfFollow() {
                return ifFollow;
            }

            /**
             * The only setter in this class. A like toggle can update the row in place, so a
             * redraw shows the new state without fetching the page again.
             */
            public void setIfFollow(boolean ifFollow) {
                this.ifFollow = ifFollow;
            }
        }
    }
}
