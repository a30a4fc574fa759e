/*
 * Runs after the user confirms adding a room member to their personal blacklist. The app server is
 * updated first. Only when the server succeeds is the same account also blacklisted in the NetEase
 * IM friend service and a success toast shown.
 */
package com.mivafen.mobile.room.avroom.other;

import com.mivafen.mobile.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

class BlackListConfirm extends DialogManager.ConfirmListener {
    final IMChatRoomMember member;

    BlackListConfirm(IMChatRoomMember IMChatRoomMember) {
        member = IMChatRoomMember;
    }

    @Override
    public void onOk() {
        // The NIM blacklist call sits inside onSuccess, so the IM-side block never happens when
        // the server refuses. Its own result is not checked.
        IMNetEaseManager.get().addUserBlackList(member.getAccount(), new RequestCallback<Object>() {
            @Override
            public void onSuccess(String imToken, Object o) {
                SingleToastUtil.showToast(RoomMemberActions.getFormattedString(R.string.ad_to_personal_black_list_success, new Object[0]));
                NIMClient.getService(FriendService.class).addToBlackList(String.valueOf(member.getAccount()));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Code and message are joined with no separator, so code 500 with message "busy"
                // shows "500busy".
                SingleToastUtil.showToast(errorCode + errorMsg);
            }
        });
    }
}
