// Stand-in for Qiniu's URL-safe Base64 helper (Qiniu 8.x not served).
package com.qiniu.android.utils;

import java.util.Base64;

public class UrlSafeBase64 {
    public static String encodeToString(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
