package com.pelridor.xchat_core.room.model;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.bean.NotifyInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.Map;

public class RoomInviteModel extends RoomBaseModel {

    public void notifyUserOperator(IMChatRoomMember member, int position,
                                   RoomInfo roomInfo, RequestCallback<Object> callback) {
        Map<String, String> param = getDefaultParams();
        param.put("roomId", String.valueOf(roomInfo.getRoomId()));
        // The member account must be numeric, because Long.parseLong throws NumberFormatException
        // otherwise and no request is posted; targetUid then carries the same account unparsed.
        param.put("data", NotifyInfo.create()
                .setUid(Long.parseLong(member.getAccount()))
                .setMicPosition(position)
                .build());
        param.put("targetUid", member.getAccount());
        param.put("route", "inviteToUser");
        postRequest(UriProvider.inviteUpMicroNotifyUser(), param, callback);
    }

}
