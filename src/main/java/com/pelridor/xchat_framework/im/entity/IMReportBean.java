/*
 * Wraps a response parsed by IMMsgBean and builds a ReportData from its resData; that errno
 * decides success.
 */
package com.pelridor.xchat_framework.im.entity;

import com.pelridor.xchat_framework.util.util.Json;

public class IMReportBean extends IMMsgBean {
    private final ReportData reportData;

    public static final int CODE_NO_ERROR = 0;

    public IMReportBean(String resData) {
        super(resData);
        // Runs after super, which has to set resData first.
        reportData = new ReportData(this.resData);
    }

    public IMReportBean(Json resJson) {
        super(resJson);
        reportData = new ReportData(resData);
    }

    public ReportData getReportData() {
        return reportData;
    }

    /**
     * 是否成功
     *
     * @return true,成功，false：失败
     */
    public boolean isSuccess() {
        // Only errno 0 counts as success; any other code is failure.
        return reportData.errno == CODE_NO_ERROR;
    }
}
