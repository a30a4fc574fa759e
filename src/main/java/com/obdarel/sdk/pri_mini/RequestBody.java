package com.obdarel.sdk.pri_mini;

import java.util.ArrayList;

/** Body of a request: its sequence number, the header and the commands. */
public class RequestBody extends ProtoMessage {
    public int sequence;
    public RequestHeader header;
    public ArrayList<RequestItem> items;
    public int option;

    @Override
    public void writeTo(ProtoWriter writer) {
        writer.writeInt(sequence, 0);
        if (header != null) {
            writer.writeStruct(header, 1);
        }
        writer.writeList(items, 2);
        writer.writeInt(option, 3);
    }
}
