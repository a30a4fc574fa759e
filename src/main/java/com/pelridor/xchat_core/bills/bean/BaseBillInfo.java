package com.pelridor.xchat_core.bills.bean;

import java.io.Serializable;

/**
 * A bill record; the lists group records by the day of recordTime.
 */
public class BaseBillInfo implements Serializable {

    protected long recordTime;

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
