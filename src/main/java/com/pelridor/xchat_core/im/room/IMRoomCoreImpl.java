/*
 * Sends chat room messages over a reused socket and notifies IIMRoomCoreClient listeners only when
 * the server report shows no error; failures reach no client.
 */
package com.pelridor.xchat_core.im.room;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;

public class IMRoomCoreImpl extends AbstractBaseCore implements IIMRoomCore {

    @Override
    public void sendMessage(final ChatRoomMessage message) {
        // 重用 不新建socket
        ReUsedSocketFactory.sendCustomMessage(message.getRoomId() + "", message, new IMProCallBack() {
            @Override
            public void onError(int e, String errorMsg) {
                // ignored error
            }

            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
                // Success needs a non-null report, non-null report data, and errno equal to
                // CODE_NO_ERROR; any other report notifies nobody.
                if (imReportBean != null && imReportBean.getReportData() != null && imReportBean.getReportData().errno == IMReportBean.CODE_NO_ERROR) {
                    notifyClients(IIMRoomCoreClient.class, IIMRoomCoreClient.METHOD_ON_SEND_ROOM_MESSAGE_SUCCESS, message);
                }
            }
        });
    }
}
