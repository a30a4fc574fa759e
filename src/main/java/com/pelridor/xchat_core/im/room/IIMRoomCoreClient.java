/*
 * Declares the callback that core clients implement to learn that a chat room message was sent,
 * dispatched by the method-name constant.
 */
package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface IIMRoomCoreClient extends ICoreClient {

    String METHOD_ON_SEND_ROOM_MESSAGE_SUCCESS = "onSendRoomMessageSuccess";

    /**
     * 发送聊天室消息成功回调
     * @param message 消息
     */
    void onSendRoomMessageSuccess(ChatRoomMessage message);
}
