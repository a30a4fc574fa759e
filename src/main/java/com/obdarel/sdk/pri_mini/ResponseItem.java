package com.obdarel.sdk.pri_mini;

/** One answer in a response: the command it answers, its result codes and its data. */
public class ResponseItem extends ProtoMessage {
    public int command;
    public int resultCode;
    public int dataResultCode;
    public byte[] data;

    @Override
    public void readFrom(ProtoReader reader) {
        command = reader.readInt(0, 0);
        resultCode = reader.readInt(1, 0);
        dataResultCode = reader.readInt(2, 0);
        data = reader.readBytes(3);
    }
}
