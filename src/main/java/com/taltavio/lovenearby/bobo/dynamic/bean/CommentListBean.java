/*
 * Holds one comment reply as plain fields with accessors, filled through setters rather than a
 * constructor. The int flags sex, isVip, godSign and isAuthentication read as 0 until they are
 * set. beiName and dynamicId have setters but no getters, so values written to them cannot be read
 * back through this class. dynamic_pinglun1 extends it and adds a list of the same type.
 */
package com.taltavio.lovenearby.bobo.dynamic.bean;

/**
 * One reply under a top-level comment of a post (dynamic_pinglun1 adds the replies for a top-level one). memberImg is the author's avatar
 * (key img in the reply), contentMemberId the author's member id.
 */
public class CommentListBean {
    private String id;
    private String beiName;
    private String content;
    private String contentMemberId;
    private String dynamicId;
    private String name;
    private String time;
    private String parentId;
    private String memberImg;
    /**
     * These four ints default to 0, so a reply built without setting them reads as all flags off.
     */
    private int sex;
    private int isVip;
    private int godSign;
    private int isAuthentication;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * No getter exists for beiName, so this value cannot be read back through this class.
     */
    public void setBeiName(String beiName) {
        this.beiName = beiName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentMemberId() {
        return contentMemberId;
    }

    public void setContentMemberId(String contentMemberId) {
        this.contentMemberId = contentMemberId;
    }

    /**
     * dynamicId can only be written here; like beiName, it has no getter.
     */
    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getGodSign() {
        return godSign;
    }

    public void setGodSign(int godSign) {
        this.godSign = godSign;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }
}
