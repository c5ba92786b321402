/*
 * Holds the customer-service contacts reply: code and msg give the outcome, and a DataBean carries
 * an email address and a chat contact, both strings read only through getters.
 */
package com.taltavio.lovenearby.bobo.mine.bean;

/**
 * Reply of the customer-service contacts.
 */
public class BangZhu {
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

    public static class DataBean {
        private String email;
        private String chatConsumer;

        public String getEmail() {
            return email;
        }

        public String getChatConsumer() {
            return chatConsumer;
        }
    }
}
