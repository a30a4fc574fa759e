/*
 * Carries a room mining banner. Its MiningBannerInfo is turned into a JSON string by Gson and
 * stored under the params key, so the banner is encoded once by Gson and again as part of the
 * outer fastjson object.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelridor.xchat_core.room.bean.MiningBannerInfo;

/**
 * 房间挖矿横幅消息，params 以 JSON 字符串传递
 */

public class RoomMiningBannerAttachment extends IMCustomAttachment {
    public MiningBannerInfo params;

    public RoomMiningBannerAttachment(int first, int second) {
        super(first, second);
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("params", new Gson().toJson(params));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            String args = data.getString("params");
            Gson gson = new Gson();
            params = gson.fromJson(args, MiningBannerInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
