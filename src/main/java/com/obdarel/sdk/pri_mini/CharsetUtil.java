package com.obdarel.sdk.pri_mini;

import java.io.UnsupportedEncodingException;

public class CharsetUtil {
    /** How much device detail is collected; 0 is the basic set. */
    public static int infoLevel = 0;

    public static byte[] toBytes(String text) throws UnsupportedEncodingException {
        return text == null ? new byte[0] : text.getBytes("UTF-8");
    }
}
