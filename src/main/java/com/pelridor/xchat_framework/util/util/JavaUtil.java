package com.pelridor.xchat_framework.util.util;

public class JavaUtil {

    /**
     * The number in the text, or 0 when it is empty or not a number.
     */
    public static long str2long(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
