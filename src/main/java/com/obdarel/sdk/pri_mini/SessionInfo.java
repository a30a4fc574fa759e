package com.obdarel.sdk.pri_mini;

/** Session the server opened: its id and how long it lives, in seconds. */
public class SessionInfo extends ProtoMessage {
    public String sessionId = "";
    public int sessionTtl;

    @Override
    public void readFrom(ProtoReader reader) {
        sessionId = reader.readString(0, "");
        sessionTtl = reader.readInt(1, 0);
    }
}
