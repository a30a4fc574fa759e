/*
 * Payload for an announcement shown across all rooms: a list of JSON content pieces plus a link,
 * the sender's uid, avatar and nick, a room type and a gold total. parseData fills a field only
 * when its key is present, so absent keys keep the defaults or earlier values, and the uid getters
 * map a missing uid to zero.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.bean.IBannerInfo;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class CustomFullServiceAttachment extends IMCustomAttachment implements IBannerInfo {

    /**
     * Starts as an empty list, so getFullService never returns null before parsing, unless
     * parse_jList itself returns null.
     */
    List<Json> fullService = new ArrayList<>();
    private String url;
    private String uid;
    private String avatar;
    private String nick;
    private int roomType;
    private long totalGold;

    public CustomFullServiceAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public List<Json> getFullService() {
        return fullService;
    }

    /**
     * An empty or null uid gives 0; any other text goes to JavaUtil.str2long, for example "1024"
     * is converted there.
     */
    public long getLongUid() {
        if (StringUtils.isEmpty(uid)) {
            return 0;
        } else {
            return JavaUtil.str2long(uid);
        }
    }

    public String getNick() {
        return nick;
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * The primitive field is boxed into a Long on return, so the result is never null.
     */
    public Long getTotalGold() {
        return totalGold;
    }

    /**
     * Gives the text "0" for a null or empty uid, matching the 0 that getLongUid gives in the same
     * case.
     */
    public String getUid() {
        if (StringUtils.isEmpty(uid)) {
            return "0";
        } else {
            return uid;
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the content list is packed, and it is stored as the string that JsonParser produces
     * rather than as a JSON array.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content",JsonParser.toJson(fullService));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("content")) {
            // Reads "content" as a JSON array, turns it back into text and then into a list of
            // Json objects with parse_jList.
            String content = data.getJSONArray("content").toJSONString();
            fullService = Json.parse_jList(content);
        }
        if (data.containsKey("url")) {
            url = data.getString("url");
        }
        if (data.containsKey("uid")) {
            uid = data.getString("uid");
        }
        if (data.containsKey("avatar")) {
            avatar = data.getString("avatar");
        }
        if (data.containsKey("nick")) {
            nick = data.getString("nick");
        }
        if (data.containsKey("roomType")) {
            roomType = data.getIntValue("roomType");
        }
        if (data.containsKey("totalGold")) {
            totalGold = data.getLongValue("totalGold");
        }
    }
}
