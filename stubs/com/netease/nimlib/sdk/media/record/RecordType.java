// Stand-in for the NetEase NIM SDK's audio recording formats.
package com.netease.nimlib.sdk.media.record;

public enum RecordType { AMR, AAC }
