/*
 * Mutable holder for one row of a selection popup: bank card fields, payment method fields and a
 * raw JSON object.
 */
package com.taltavio.lovenearby.bean.redpacket;

import org.json.JSONObject;

public class SelectWindowModel {

    //for  选择银行卡
    public int id;
    public String bankName;
    public String cardNum;
    public String cardId;

    //for 选择支付方式
    public String name;
    public int icon;
    public double tank_capacity;
    public boolean isChose;

    public JSONObject jsonObject;
}
