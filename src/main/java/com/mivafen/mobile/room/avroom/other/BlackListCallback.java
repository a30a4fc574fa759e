/*
 * Turns the server's reply to a room blacklist add or remove into a toast. There are three cases:
 * a network error, a success, or a server-side failure shown with its error number and message.
 */
package com.mivafen.mobile.room.avroom.other;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_framework.im.entity.IMReportResult;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

class BlackListCallback extends ResponseCallback<IMReportResult<Object>> {
    /**
     * Menu label of the action. It is formatted into the network-error toast.
     */
    final String actionText;
    final boolean isRemove;

    BlackListCallback(String actionText, boolean isRemove) {
        this.actionText = actionText;
        this.isRemove = isRemove;
    }

    @Override
    public void onError(Exception e) {
        SingleToastUtil.showToast(RoomMemberActions.getFormattedString(R.string.is_can_not_enter_room, new Object[]{actionText}));
    }

    @Override
    public void onResponse(IMReportResult<Object> response) {
        // Only a successful reply picks its text by isRemove. A failure looks the same in both
        // directions: errno 3 shows "3 : " followed by the server message.
        if (response.isSuccess()) {
            // A removal gets the same "Done" as the presenter's removal.
            SingleToastUtil.showToast(RoomMemberActions.getFormattedString(isRemove ? R.string.black_operate_success : R.string.add_to_room_black_list_success, new Object[0]));
        } else {
            SingleToastUtil.showToast(response.getErrno() + " : " + response.getErrmsg());
        }
    }
}
