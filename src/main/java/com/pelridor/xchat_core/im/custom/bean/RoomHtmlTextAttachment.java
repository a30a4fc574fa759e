/*
 * Holds an HTML string taken from the html key of incoming data; a null data object leaves the
 * field unchanged.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 这种类型的消息是用 HTML 格式来传递展示文本消息。
 */

public class RoomHtmlTextAttachment extends IMCustomAttachment {
    /**
     * html 文本
     */
    private String html;

    public RoomHtmlTextAttachment(int first, int second) {
        super(first, second);
    }

    public String getHtml() {
        return html;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data != null) {
            html = data.getString("html");
        }
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
