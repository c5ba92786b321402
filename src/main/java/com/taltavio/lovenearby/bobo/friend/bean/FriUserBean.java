/*
 * Models the profile reply: code, msg and a DataBean with one user's fields, which nests ListBean
 * for each photo. Every field has a getter and none has a setter, so the rest of the code can only
 * read these objects. UserZiliaoFragment shows the text fields, joins birthday and constellation,
 * and shows vxCode only on one's own page.
 */
package com.taltavio.lovenearby.bobo.friend.bean;

import java.util.List;

/**
 * Reply of one user's profile.
 */
public class FriUserBean {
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
     * One user's profile. distance is in km; ifFollow tells whether the caller likes this user;
     * list holds the user's photos.
     */
    public static class DataBean {
        /**
         * id is an int, while member ids in CommentListBean and dynamic_pinglun.DataBean are
         * strings, so matching them needs a conversion.
         */
        private int id;
        private String account;
        private String nick;
        private String img;
        private int sex;
        private int age;
        /**
         * Kept as two strings; the details tab shows them as birthday, " · ", then constellation
         * when constellation is non-empty.
         */
        private String birthday;
        private String constellation;
        private int cityid;
        private String cityName;
        private String profession;
        /**
         * This reply includes vxCode for any user, but the details tab only displays it when
         * intype is "1".
         */
        private String vxCode;
        /**
         * height and weight are strings, shown as received with no unit added and no parsing; null
         * or "" becomes 未填写 in the details tab.
         */
        private String height;
        private String weight;
        private String hobby;
        private String expectedPerson;
        private String introduction;
        /**
         * A double in km, unlike the int distance in dynamic_pinglun.DataBean, so the two cannot
         * be copied across without rounding.
         */
        private double distance;
        private String minute;
        /**
         * The int flags read 0, and ifFollow reads false, whenever they were never assigned.
         */
        private int isVip;
        private int isAuthentication;
        private int godSign;
        private boolean ifFollow;
        private int accountNotLocked;
        private int isHtml;
        private int isPerfect;
        private int appOperate;
        private String invitedCode;
        /**
         * getList returns this same list object, so changes made through it change this bean.
         */
        private List<ListBean> list;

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

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getConstellation() {
            return constellation;
        }

        public int getCityid() {
            return cityid;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProfession() {
            return profession;
        }

        public String getVxCode() {
            return vxCode;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getHobby() {
            return hobby;
        }

        public String getExpectedPerson() {
            return expectedPerson;
        }

        public String getIntroduction() {
            return introduction;
        }

        public double getDistance() {
            return distance;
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

        public boolean isIfFollow() {
            return ifFollow;
        }

        public int getAccountNotLocked() {
            return accountNotLocked;
        }

        public int getIsHtml() {
            return isHtml;
        }

        public int getIsPerfect() {
            return isPerfect;
        }

        public int getAppOperate() {
            return appOperate;
        }

        public String getInvitedCode() {
            return invitedCode;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One photo: url, and isSelf 1 for a verified photo.
         */
        public static class ListBean {
            private String url;
            /**
             * isSelf reads 0 when never assigned, which counts the same as any other value that is
             * not 1.
             */
            private int isSelf;

            public String getUrl() {
                return url;
            }

            public int getIsSelf() {
                return isSelf;
            }
        }
    }
}
