package com.qualerix.jni;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the project's native library (libjni): a = AES decrypt, b = AES encrypt, getDk =
 * the sign key. AES/ECB/PKCS5 with Base64 text; the key is the system property
 * "standin.aes.key" (default below), the same one the backend stand-in (server.standin) reads.
 */
public final class JniUtils {

    public static final String KEY_PROPERTY = "standin.aes.key";
    public static final String DEFAULT_KEY = "standin-aes-key0";

    private JniUtils() {
    }

    static String key() {
        return System.getProperty(KEY_PROPERTY, DEFAULT_KEY);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] raw = Arrays.copyOf(key().getBytes(StandardCharsets.UTF_8), 16);
            cipher.init(mode, new SecretKeySpec(raw, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES failed", e);
        }
    }

    /** Decrypts Base64 AES text; a space (a '+' lost in a query) is read back as '+'. */
    public static String a(Context context, String s) {
        byte[] data = Base64.getDecoder().decode(s.trim().replace(' ', '+'));
        return new String(run(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }

    /** Encrypts text to Base64 AES. */
    public static String b(Context context, String s) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, s.getBytes(StandardCharsets.UTF_8)));
    }

    /** The key that signs requests (the "sn" header) and H5 sign keys. */
    public static String getDk(Context context) {
        return key();
    }
}
