package com.taltavio.lovenearby.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * Local chat contact: ownerId is the signed-in chat account and userId the other side's.
 * Filled by Gson from the JSON keys, passed to the chat screen as an extra and stored with
 * ORMLite, where _id is generated on insert.
 */
@DatabaseTable
public class Friend implements Serializable {
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private double chatRecordTimeOut;
    @DatabaseField
    private int companyId;
    @DatabaseField
    private String content;
    @DatabaseField
    private long downloadTime;
    @DatabaseField
    private int groupStatus;
    @DatabaseField
    private int isAtMe;
    @DatabaseField
    private int isDevice;
    @DatabaseField
    private String nickName;
    @DatabaseField
    private int offlineNoPushMsg;
    @DatabaseField
    private String ownerId;
    @DatabaseField
    private String remarkName;
    @DatabaseField
    private int roomFlag;
    @DatabaseField
    private long roomTalkTime;
    @DatabaseField
    private int status;
    @DatabaseField
    private long timeCreate;
    @DatabaseField
    private long timeSend;
    @DatabaseField
    private long topTime;
    @DatabaseField
    private int type;
    @DatabaseField
    private int unReadNum;
    @DatabaseField
    private String userId;
    @DatabaseField
    private int version;
}
