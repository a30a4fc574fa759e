/*
 * Carries the room rule text under the single key rule. packData and parseData mirror each other,
 * and a missing key leaves rule null.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The room's rule (play info) as a chat message.
 */
public class RoomRuleAttachment extends IMCustomAttachment {

    private String rule;

    public RoomRuleAttachment(int first, int second) {
        super(first, second);
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rule", rule);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        rule = data.getString("rule");
    }
}
