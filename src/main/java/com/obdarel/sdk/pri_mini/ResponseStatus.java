package com.obdarel.sdk.pri_mini;

/**
 * Response status: 0 ok, 2 session expired. encodeFlags bit 1 marks a payload that is not
 * compressed, bit 2 one that is not encrypted.
 */
public class ResponseStatus extends ProtoMessage {
    public int status;
    public int encodeFlags;

    @Override
    public void readFrom(ProtoReader reader) {
        status = reader.readInt(0, 0);
        encodeFlags = reader.readInt(1, 0);
    }
}
