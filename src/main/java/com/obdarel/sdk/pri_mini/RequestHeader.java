package com.obdarel.sdk.pri_mini;

/** Header of a request: the product, the session and the device id. */
public class RequestHeader extends ProtoMessage {
    public int productId;
    public String sessionId;
    public String guid;

    @Override
    public void writeTo(ProtoWriter writer) {
        writer.writeInt(productId, 0);
        writer.writeString(sessionId, 1);
        writer.writeString(guid, 2);
    }
}
