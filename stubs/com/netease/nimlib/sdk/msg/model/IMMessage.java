// Stand-in for the NetEase NIM SDK's message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.Serializable;
import java.util.Map;

/**
 * Declares only part of the SDK's IMMessage, which also has members such as setAttachment and
 * getAttachStr.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    String getContent();

    void setContent(String content);

    /** The text of the push notification for the recipient. */
    String getPushContent();

    void setPushContent(String pushContent);

    MsgAttachment getAttachment();

    long getTime();

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);
}
