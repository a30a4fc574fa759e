// Stand-in for the NetEase NIM SDK's message directions.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum { Out, In }
