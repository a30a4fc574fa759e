/*
 * Keeps the mic list data as raw JSON text. parseData stores the object verbatim and packData
 * parses it back, so the keys pass through unchanged.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The mic waiting list changed (first 17); data carries the raw list state.
 */
public class MicInListAttachment extends IMCustomAttachment {

    private String params;

    public MicInListAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    @Override
    protected JSONObject packData() {
        // A null params packs as an empty object, not null.
        return params == null ? new JSONObject() : JSONObject.parseObject(params);
    }

    @Override
    protected void parseData(JSONObject data) {
        params = data.toJSONString();
    }
}
