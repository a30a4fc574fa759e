package com.pelridor.xchat_framework.im.entity;

/**
 * HTTP result of the room IM endpoints: errno (0 is success), errmsg and data.
 */
public class IMReportResult<T> {
    private int errno;
    private String errmsg;
    private T data;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
