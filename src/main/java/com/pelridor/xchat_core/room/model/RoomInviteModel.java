/*
 * Server calls for room invites and member lists. notifyUserOperator posts an invite-to-mic notice
 * aimed at one member. getMembers fetches one slice of the current room's online members using the
 * IM layer's default parameters. getVideoRoomOnlineMembers wraps getMembers and turns its raw
 * response into a ResultCallback success or an error code and message.
 */
package com.pelridor.xchat_core.room.model;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.bean.NotifyInfo;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.im.entity.IMReportResult;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

public class RoomInviteModel extends RoomBaseModel {

    /**
     * The member's account must parse as a long, or Long.parseLong throws NumberFormatException
     * before any request is sent; the same account string is reused as targetUid, and roomInfo
     * must be non-null.
     */
    public void notifyUserOperator(IMChatRoomMember member, int position,
                                   RoomInfo roomInfo, RequestCallback<Object> callback) {
        Map<String, String> param = getDefaultParams();
        param.put("roomId", String.valueOf(roomInfo.getRoomId()));
        // The data field carries the built NotifyInfo with the invitee's uid and the mic seat they
        // are asked to take.
        param.put("data", NotifyInfo.create()
                .setUid(Long.parseLong(member.getAccount()))
                .setMicPosition(position)
                .build());
        param.put("targetUid", member.getAccount());
        param.put("route", "inviteToUser");
        postRequest(UriProvider.inviteUpMicroNotifyUser(), param, callback);
    }


    /** Members asked for at a time. */
    private static final int MEMBER_PAGE_SIZE = 20;

    /**
     * The online members of the current room from the given offset (the count already shown);
     * outside a room the callback gets an error.
     */
    public void getMembers(int start, ResponseCallback<IMReportResult<List<IMChatRoomMember>>> callback) {
        Map<String, String> params = IMNetEaseManager.get().getImDefaultParamsMap();
        // A null parameter map is treated as not being in a room; the error is delivered on the
        // caller's thread and no request goes out.
        if (params == null) {
            callback.onError(new IllegalStateException("not in a room"));
            return;
        }
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(MEMBER_PAGE_SIZE));
        OkHttpManager.getInstance().doPostRequest(UriProvider.fetchRoomMembers(), params, callback);
    }

    /** The online members of the current video room from the given offset. */
    public void getVideoRoomOnlineMembers(int start, ResultCallback<List<IMChatRoomMember>> callback) {
        getMembers(start, new ResponseCallback<IMReportResult<List<IMChatRoomMember>>>() {
            @Override
            public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                // A null response and a response whose isSuccess is false both go to onFail; for a
                // null response the code is -1 and the message is null.
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFail(response == null ? -1 : response.getErrno(),
                            response == null ? null : response.getErrmsg());
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport failures use the same -1 code as a null response, with the exception's
                // message.
                callback.onFail(-1, e.getMessage());
            }
        });
    }
}
