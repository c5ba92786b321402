/*
 * Models one page of feed posts. The outer reply carries code, msg and a DataBean whose records
 * list holds the posts in the order sent. Each RecordsBean combines the author's display fields
 * with the post's own text, place, time, counters, media items and the users who liked it. Like
 * state is the part that can change after loading: likeNum, ifLike and likedList have setters, so
 * a like or unlike can be shown in the row by updating all three together. Every other field stays
 * as read from the reply.
 */
package com.taltavio.lovenearby.bobo.friend.bean;

import java.util.List;

/**
 * Reply of a page of posts.
 */
public class dynamic_list {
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
     * Has no total count, so a page alone does not tell how many posts exist in all.
     */
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One post with its author. distance is in km; likedList holds the users who liked it.
         */
        public static class RecordsBean {
            /**
             * Identifies the post itself; the author is described only by nick, img and the flags
             * below, with no author id here.
             */
            private int dynamicId;
            private String nick;
            private String img;
            private String content;
            private String location;
            private double distance;
            /**
             * Kept as the text sent, so any formatting or age calculation belongs to the caller.
             */
            private String createTime;
            private int likeNum;
            private int commentNum;
            private boolean ifLike;
            private int isVip;
            private int isAuthentication;
            private int sex;
            private int godSign;
            private List<DynamicDataListDTO> dynamicDataList;
            private List<LikedListDTO> likedList;

            public int getDynamicId() {
                return dynamicId;
            }

            public String getNick() {
                return nick;
            }

            public String getImg() {
                return img;
            }

            public String getContent() {
                return content;
            }

            public String getLocation() {
                return location;
            }

            public double getDistance() {
                return distance;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getLikeNum() {
                return likeNum;
            }

            /**
             * Change this along with setIfLike and setLikedList when a like is toggled locally, or
             * the counter, the flag and the avatar row disagree; e.g. liking a post with likeNum 3
             * gives likeNum 4 and ifLike true.
             */
            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public boolean isIfLike() {
                return ifLike;
            }

            public void setIfLike(boolean ifLike) {
                this.ifLike = ifLike;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getIsAuthentication() {
                return isAuthentication;
            }

            public int getSex() {
                return sex;
            }

            public int getGodSign() {
                return godSign;
            }

            public List<DynamicDataListDTO> getDynamicDataList() {
                return dynamicDataList;
            }

            public List<LikedListDTO> getLikedList() {
                return likedList;
            }

            public void setLikedList(List<LikedListDTO> likedList) {
                this.likedList = likedList;
            }

            /**
             * One media item: type 2 is a video, anything else a picture; urlAbridge is the cover.
             */
            public static class DynamicDataListDTO {
                /**
                 * Only the value 2 marks a video; 0, 1 or any other number is treated as a
                 * picture.
                 */
                private int type;
                private String url;
                /**
                 * For a video this is the still image shown in place of the clip.
                 */
                private String urlAbridge;

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public String getUrlAbridge() {
                    return urlAbridge;
                }
            }

            /**
             * One user who liked the post: member id and avatar.
             */
            public static class LikedListDTO {
                private int id;
                private String img;

                public int getId() {
                    return id;
                }

                /**
                 * Setters allow an entry to be built locally, such as adding the caller to
                 * likedList after a like without reloading the post.
                 */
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
    }
}
