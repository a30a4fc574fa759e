// Stand-in for the NetEase NIM SDK's team-notification attachment base.
package com.netease.nimlib.sdk.msg.attachment;

public abstract class NotificationAttachment implements MsgAttachment {
}
