// Stand-in for the NetEase NIM SDK's custom system notification (sent by NIM's server; the stand-in never receives one).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomNotification implements Serializable {
    private String sessionId;
    private String content;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JSONObject toJsonObj() {
        try {
            return new JSONObject().put("sessionId", sessionId).put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
