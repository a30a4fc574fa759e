package com.obdarel.sdk.pri_mini;

/** Answer to the device registration: the device id (guid) the server assigned. */
public class DeviceIdResponse extends ProtoMessage {
    public String guid = "";

    @Override
    public void readFrom(ProtoReader reader) {
        guid = reader.readString(0, "");
    }
}
