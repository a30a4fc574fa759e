/*
 * Contract for Serializable message attachments that render as JSON, either as a Json object or as
 * a string.
 */
package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_framework.util.util.Json;

import java.io.Serializable;

/**
 * msg的包装
 */

public interface MsgAttachment extends Serializable {

    /**
     * 组装msg的json串
     */
    Json toJson();

    String toJson(boolean send);
}
