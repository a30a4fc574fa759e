package com.obdarel.sdk.pri_mini;

/** A response packet: the status, an optional new session and the payload. */
public class ResponsePacket extends ProtoMessage {
    public ResponseStatus header;
    public byte[] sessionData;
    public byte[] payload;

    @Override
    public void readFrom(ProtoReader reader) {
        header = reader.readStruct(new ResponseStatus(), 0);
        sessionData = reader.readBytes(1);
        payload = reader.readBytes(2);
    }
}
