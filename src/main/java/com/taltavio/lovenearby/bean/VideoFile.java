package com.taltavio.lovenearby.bean;

/**
 * One video chosen in the picker: file path, duration and the picker's own id.
 * Read from the picker's JSON by fastjson, so every field has a setter.
 */
public class VideoFile {
    private String filePath;
    private long fileLength;
    private int _id;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
