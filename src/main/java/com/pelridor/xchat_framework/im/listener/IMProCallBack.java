/*
 * Turns the raw string success callback into an IMReportBean and passes it to onSuccessPro, so
 * subclasses implement only that method. It also carries a reconnect flag, which defaults to
 * false.
 */
package com.pelridor.xchat_framework.im.listener;

import com.pelridor.xchat_framework.im.entity.IMReportBean;

public abstract class IMProCallBack extends IMCallBack {

    private boolean isReconnect = false;

    @Override
    public void onSuccess(String data) {
        IMReportBean reportBean = new IMReportBean(data);
        onSuccessPro(reportBean);
    }

    public abstract void onSuccessPro(IMReportBean result);

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }
}
