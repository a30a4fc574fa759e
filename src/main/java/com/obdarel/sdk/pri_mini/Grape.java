package com.obdarel.sdk.pri_mini;

/** A response packet: the status, an optional new session and the payload. */
public class Grape extends Norma {
    public Gooseberry header;
    public byte[] sessionData;
    public byte[] payload;

    @Override
    public void readFrom(ProtoReader reader) {
        header = reader.readStruct(new Gooseberry(), 0);
        sessionData = reader.readBytes(1);
        payload = reader.readBytes(2);
    }
}
