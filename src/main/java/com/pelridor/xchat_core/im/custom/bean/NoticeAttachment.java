/*
 * Carries an announcement's title and content. There are no setters, so the values come only from
 * parseData, and a new instance packs both as null.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * An announcement in a private chat (first 10).
 */
public class NoticeAttachment extends CustomAttachment {

    private String title;
    private String content;

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves title or content null.
        title = data.getString("title");
        content = data.getString("content");
    }
}
