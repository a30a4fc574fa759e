/*
 * Shows the outcome of a kick-out-of-room request as a toast. The kick action in RoomMemberActions
 * creates a new instance for each request.
 */
package com.mivafen.mobile.room.avroom.other;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_framework.im.entity.IMReportResult;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

class ReportCallback extends ResponseCallback<IMReportResult<Object>> {
    @Override
    public void onError(Exception e) {
        SingleToastUtil.showToast(RoomMemberActions.getFormattedString(R.string.room_network_anomaly, new Object[0]));
    }

    @Override
    public void onResponse(IMReportResult<Object> response) {
        if (response.isSuccess()) {
            SingleToastUtil.showToast(RoomMemberActions.getFormattedString(R.string.kicked_user_out_room_tips, new Object[0]));
        } else {
            // A failure shows only the server's message, without the error number that
            // BlackListCallback adds.
            SingleToastUtil.showToast(response.getErrmsg());
        }
    }
}
