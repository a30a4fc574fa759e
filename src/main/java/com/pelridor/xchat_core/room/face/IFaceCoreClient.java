/*
 * Listener methods that FaceCoreImpl calls by name through notifyClients when a chat room message
 * carries a face or match attachment.
 */
package com.pelridor.xchat_core.room.face;

import com.pelridor.xchat_core.im.custom.bean.RoomMatchAttachment;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

import java.util.List;

/**
 * Room face (emoji) events of FaceCoreImpl.
 */
public interface IFaceCoreClient extends ICoreClient {

    void onReceiveFace(List<FaceReceiveInfo> faceReceiveInfos);

    void onReceiveMatchFace(RoomMatchAttachment attachment);
}
