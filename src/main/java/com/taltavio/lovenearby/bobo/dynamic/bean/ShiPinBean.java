/*
 * Models the short-video list reply. code, msg and data have getters only, while each DataBean
 * entry can also be filled through setters. In DataBean, duration and coverUrl can be set but have
 * no getters, so code that needs them cannot read them from this class.
 */
package com.taltavio.lovenearby.bobo.dynamic.bean;

import java.util.List;

/**
 * Reply of the short-video list: code, msg and one entry per video.
 */
public class ShiPinBean {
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
     * One short video: photoUrl is the video, coverUrl its cover, headerUrl the uploader's avatar.
     */
    public static class DataBean {
        /**
         * duration is a string, kept exactly as given, with no parsing into a number.
         */
        private String duration;
        private String coverUrl;
        private String photoUrl;
        private String headerUrl;
        private String userName;

        public void setDuration(String duration) {
            this.duration = duration;
        }

        /**
         * coverUrl can be written but has no getter here.
         */
        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
