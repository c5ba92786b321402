/*
 * Models the reply for one post: code and msg, a DataBean header for the post, and likedListBean
 * entries for the users who liked it. The outer fields have getters only, while both nested types
 * have setters so the detail screen can build them field by field. Only createUsername,
 * createUserId, memberId and ifFollow can be read back from DataBean; its other fields can only be
 * written.
 */
package com.taltavio.lovenearby.bobo.dynamic.bean;

/**
 * Reply of one post's details. The detail screen fills DataBean and likedListBean itself
 * from the raw JSON.
 */
public class dynamic_pinglun {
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
     * Header of one post: memberId is the author's member id, likesNum the like count.
     */
    public static class DataBean {
        /**
         * commentNum and likesNum stay 0, and ifLike and ifFollow stay false, until the matching
         * setter runs.
         */
        private int commentNum;
        private int createSex;
        private String createTime;
        private String createUserIcon;
        private int likesNum;
        private String title;
        private String createUsername;
        /**
         * ifLike has a setter but no getter, so a stored like state cannot be read back from this
         * bean.
         */
        private boolean ifLike;
        private String createUserId;
        private String memberId;
        private boolean ifFollow;
        private int isViP;
        /**
         * distance is a whole number here, so a fractional value must be rounded or truncated
         * before setDistance takes it; the profile reply holds distance as a double.
         */
        private int distance;
        private int godSign;
        private int isAuthentication;

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setCreateSex(int createSex) {
            this.createSex = createSex;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserIcon(String createUserIcon) {
            this.createUserIcon = createUserIcon;
        }

        public void setLikesNum(int likesNum) {
            this.likesNum = likesNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public void setIfLike(boolean ifLike) {
            this.ifLike = ifLike;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        /**
         * Together with the three getters above, this is one of only four DataBean values that can
         * be read back.
         */
        public boolean isIfFollow() {
            return ifFollow;
        }

        public void setIfFollow(boolean ifFollow) {
            this.ifFollow = ifFollow;
        }

        public void setIsViP(int isViP) {
            this.isViP = isViP;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setGodSign(int godSign) {
            this.godSign = godSign;
        }

        public void setIsAuthentication(int isAuthentication) {
            this.isAuthentication = isAuthentication;
        }
    }

    /**
     * One user who liked the post: member id and avatar.
     */
    public static class likedListBean {
        /**
         * id is an int here, while member ids in CommentListBean and in DataBean are strings, so
         * matching a liker to a member needs a conversion.
         */
        private int id;
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
