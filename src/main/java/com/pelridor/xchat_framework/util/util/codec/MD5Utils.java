/*
 * Computes MD5 digests of strings and files and renders them as hex text. Both entry points feed
 * bytes into a fresh MessageDigest and pass the result to the same hex encoder. Null or unreadable
 * input yields null instead of an exception.
 */
package com.pelridor.xchat_framework.util.util.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits.
 */
public class MD5Utils {

    public static String getMD5String(String text) {
        if (text == null) {
            return null;
        }
        // The text is encoded as UTF-8, so the same string gives the same digest whatever the
        // device's default charset.
        return toHex(digest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Digest of the file's bytes; null when it cannot be read.
     */
    public static String getFileMD5String(File file) {
        // Null, missing paths and directories all return null before any reading starts.
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = digest();
        // The file is read in 8 KB chunks, so large files are never held in memory whole.
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    /**
     * Same result as getMD5String; the checked exception in the signature is never thrown here,
     * but callers must still handle it.
     */
    public static String encode(String text) throws Exception {
        return getMD5String(text);
    }

    /**
     * Each call creates its own digest, so callers on different threads never share digest state.
     */
    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // The Java platform requires MD5 to be present, so this is reached only on a runtime
            // without it.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble comes first, then the low one. For example, byte 0xAB (-85) gives (b
            // >> 4) & 0xF = 10 → 'a' and b & 0xF = 11 → 'b'. The mask keeps sign bits out, and
            // forDigit yields lowercase.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
