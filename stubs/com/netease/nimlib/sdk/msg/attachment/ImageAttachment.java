// Stand-in for the NetEase NIM SDK's image attachment: the local file and its display name (nothing is uploaded, so it has no remote URL).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;

    public ImageAttachment(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    /** The local file of the image. */
    public String getPath() {
        return path;
    }

    /** The remote (NOS) URL: the stand-in uploads nothing, so there is none. */
    public String getUrl() {
        return null;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
