/*
 * A mutable record of an id, a text, a sel flag and an isSensitivity int, with plain getters and
 * setters. Fields never set keep Java's defaults: 0, null and false.
 */
package com.taltavio.lovenearby.bobo.dynamic.bean;

public class jubao {
    int  id;
     String text;
     boolean sel;
     int isSensitivity;
     public int getIsSensitivity() {
        return isSensitivity;
    }

    public void setIsSensitivity(int isSensitivity) {
        this.isSensitivity = isSensitivity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean getter is named getSel rather than isSel.
     */
    public boolean getSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
