/*
 * Custom message payload for a guild invitation, holding the guild id, name and avatar and the
 * guild president's uid. packData and parseData use the same four JSON keys, so a payload packed
 * by one instance can be parsed back into another with the same values.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class AgencyInviteAttachment extends CustomAttachment {
    private long laborUnionId;////公会ID

    private String laborUnionName;////公会名字

    private long presidentUid;//会长uid

    private String laborUnionAvatar;//公会头像

    /**
     * Both numbers are passed unchanged to CustomAttachment; the parser creates this class with
     * the incoming first and second values.
     */
    public AgencyInviteAttachment(int type, int first) {
        super(type, first);
    }

    /**
     * Builds a fresh JSON object on every call from the current field values, so setter changes
     * made before packing are included.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject =  new JSONObject();
        jsonObject.put("laborUnionId",laborUnionId);
        jsonObject.put("laborUnionName",laborUnionName);
        jsonObject.put("presidentUid",presidentUid);
        jsonObject.put("laborUnionAvatar",laborUnionAvatar);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        laborUnionId = data.getLongValue("laborUnionId");
        laborUnionName = data.getString("laborUnionName");
        presidentUid = data.getLongValue("presidentUid");
        laborUnionAvatar = data.getString("laborUnionAvatar");
    }

    public String getLaborUnionAvatar() {
        return laborUnionAvatar;
    }

    public void setLaborUnionAvatar(String laborUnionAvatar) {
        this.laborUnionAvatar = laborUnionAvatar;
    }

    public long getLaborUnionId() {
        return laborUnionId;
    }

    public void setLaborUnionId(long laborUnionId) {
        this.laborUnionId = laborUnionId;
    }

    public String getLaborUnionName() {
        return laborUnionName;
    }

    public void setLaborUnionName(String laborUnionName) {
        this.laborUnionName = laborUnionName;
    }

    public long getPresidentUid() {
        return presidentUid;
    }

    public void setPresidentUid(long presidentUid) {
        this.presidentUid = presidentUid;
    }

    @Override
    public String toString() {
        return "AgencyInviteAttachment{" +
                "laborUnionId=" + laborUnionId +
                ", laborUnionName='" + laborUnionName + '\'' +
                ", presidentUid=" + presidentUid +
                ", laborUnionAvatar='" + laborUnionAvatar + '\'' +
                '}';
    }
}
