package com.obdarel.sdk.pri_mini;

/**
 * The session with the server: the key version, the session key (and the form of it sent to the
 * server), the session id and its lifetime in seconds.
 */
public class ServerConfig {
    public final int keyVersion;
    public final byte[] encryptedKey;
    public final String sessionKey;
    public final String sessionId;
    public final int sessionTtl;

    public ServerConfig(int keyVersion, byte[] encryptedKey, String sessionKey, String sessionId, int sessionTtl) {
        this.keyVersion = keyVersion;
        this.encryptedKey = encryptedKey;
        this.sessionKey = sessionKey;
        this.sessionId = sessionId;
        this.sessionTtl = sessionTtl;
    }
}
