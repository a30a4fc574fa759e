/*
 * Carries a room message in which the owner brings one or more users onto the mic. packData writes
 * the owner's uid and nick as plain strings and writes each target list as a JSON array string
 * nested inside the object; parseData reverses this. The single targetUid and targetNick fields
 * are reached only through their getters and setters, never through packing or parsing.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import java.util.List;

/**
 * 房间-房主上某个人连麦
 */

public class RoomCoupleUpMicroAttachment extends IMCustomAttachment {
    /**
     * Uids are kept as strings, exactly as they appear in the message, and are not converted to
     * numbers.
     */
    private String ownerUid;
    private String ownerNick;
    private List<String> targetUids;
    private List<String> targetNicks;
    private String targetUid;
    private String targetNick;

    public RoomCoupleUpMicroAttachment(int first, int second) {
        super(first, second);
    }

    public String getOwnerNick() {
        return ownerNick;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public List<String> getTargetNicks() {
        return targetNicks;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public List<String> getTargetUids() {
        return targetUids;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ownerUid", ownerUid);
        data.put("ownerNick", ownerNick);
        // Each list is turned into a string first, so a receiver must decode the value a second
        // time, as parseData does with parseJsonList.
        data.put("targetUids", JsonParser.toJson(targetUids));
        data.put("targetNicks", JsonParser.toJson(targetNicks));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        ownerUid = data.getString("ownerUid");
        ownerNick = data.getString("ownerNick");
        // If a key is missing from the incoming data, the list field keeps whatever value it
        // already had instead of becoming empty or null.
        if (data.containsKey("targetUids")) {
            targetUids = JsonParser.parseJsonList(data.getString("targetUids"), String.class);
        }
        if (data.containsKey("targetNicks")) {
            targetNicks = JsonParser.parseJsonList(data.getString("targetNicks"), String.class);
        }
    }

    public void setOwnerNick(String ownerNick) {
        this.ownerNick = ownerNick;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetNicks(List<String> targetNicks) {
        this.targetNicks = targetNicks;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUids(List<String> targetUids) {
        this.targetUids = targetUids;
    }

    @Override
    public String toString() {
        // The text shows the owner and the two list fields only.
        return "RoomCoupleUpMicroAttachment{" +
                "ownerUid=" + ownerUid +
                ", ownerNick='" + ownerNick + '\'' +
                ", targetUids=" + targetUids +
                ", targetNicks=" + targetNicks +
                '}';
    }
}
