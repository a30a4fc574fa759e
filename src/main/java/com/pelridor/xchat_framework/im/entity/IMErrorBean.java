package com.pelridor.xchat_framework.im.entity;

/**
 * Why the socket closed: the WebSocket close code and reason, whether the server closed it, and
 * the app's own close reason (CallbackCode).
 */
public class IMErrorBean {
    private int code;
    private String reason;
    private boolean remote;
    private int closeReason;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public int getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(int closeReason) {
        this.closeReason = closeReason;
    }
}
