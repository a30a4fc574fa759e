// Stand-in for the NetEase NIM SDK's session types.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum { None, P2P, Team }
