package com.obdarel.sdk.pri_mini;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

/**
 * Holds the current session; resetConfig starts a new one with a fresh random session key, which
 * is sent along (XOR-masked with the key version) until the server names a session id.
 */
public class SessionHolder {
    private static final int KEY_VERSION = 1;
    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";

    public ServerConfig config;

    public void resetConfig() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        String sessionKey = key.toString();
        byte[] sentKey;
        try {
            sentKey = XorUtil.encrypt(CharsetUtil.toBytes(sessionKey), new byte[]{(byte) KEY_VERSION});
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        config = new ServerConfig(KEY_VERSION, sentKey, sessionKey, null, 0);
    }
}
