package com.pelridor.xchat_framework.util.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (ECB, PKCS5 padding) with Base64 text, the encoding the backend uses for passwords sent to
 * it and for the effect URLs (cars, headwear) it sends. The key is the first 8 bytes of the
 * system property "app.des.key" (default below), which the backend shares.
 */
public class DESUtils {
    public static final String KEY_PROPERTY = "app.des.key";
    public static final String DEFAULT_KEY = "appDesK1";

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Arrays.copyOf(System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DES"));
        return cipher;
    }

    public static String DESAndBase64Encrypt(String text) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Decrypts an effect URL; null or empty input gives it back unchanged.
     */
    public static String DESAndBase64DecryptByCar(String text) throws Exception {
        if (text == null || text.isEmpty()) {
            return text;
        }
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
