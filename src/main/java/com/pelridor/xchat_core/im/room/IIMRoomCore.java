package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Sends chat room messages over the room socket.
 */
public interface IIMRoomCore extends IBaseCore {

    void sendMessage(ChatRoomMessage message);
}
