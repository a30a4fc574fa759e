package com.pelridor.xchat_framework.im.entity;

import com.pelridor.xchat_framework.util.util.Json;

/**
 * Result part of a socket reply: errno (0 is success), errmsg and the data object.
 */
public class ReportData {
    public int errno;
    public String errmsg;
    public Json data;

    public ReportData(Json resData) {
        if (resData == null) {
            resData = new Json();
        }
        errno = resData.num("errno");
        errmsg = resData.str("errmsg");
        data = resData.json_ok("data");
    }
}
