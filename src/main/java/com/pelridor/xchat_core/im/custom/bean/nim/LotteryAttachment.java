/*
 * Keeps a lottery result's data as raw JSON text for a private chat. parseData stores the object
 * verbatim and packData parses it back, so any keys pass through unchanged.
 */
package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

/**
 * A lottery result in a private chat (first 13).
 */
public class LotteryAttachment extends CustomAttachment {

    private String param;

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    public String getParam() {
        return param;
    }

    @Override
    protected JSONObject packData() {
        // A null param packs as an empty object.
        return param == null ? new JSONObject() : JSONObject.parseObject(param);
    }

    @Override
    protected void parseData(JSONObject data) {
        param = data.toJSONString();
    }
}
