// Stand-in for the NetEase NIM SDK's message states.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum { draft, sending, success, fail, read, unread }
