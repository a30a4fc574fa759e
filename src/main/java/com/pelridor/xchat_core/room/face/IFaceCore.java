package com.pelridor.xchat_core.room.face;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The room faces (emoji): the set from the init data and the faces members show.
 */
public interface IFaceCore extends IBaseCore {

    void onReceiveOnlineFaceJson(String json);

    FaceInfo findFaceInfoById(int faceId);

    void onReceiveChatRoomMessages(ChatRoomMessage message);
}
