// Stand-in for the NetEase NIM SDK's user profile held by NIM.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
