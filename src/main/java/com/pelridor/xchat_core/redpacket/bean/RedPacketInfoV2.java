package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * A red packet received in a private chat.
 */
public class RedPacketInfoV2 implements Serializable {

    private String packetName;

    public String getPacketName() {
        return packetName;
    }
}
