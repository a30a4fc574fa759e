/*
 * Mutable log request holding a logId and a day selector. Its setters return this so calls can be
 * chained, as in new LogEvent().setLogId(4).setDay(DAY_ONE_DAY_BEFORE).
 */
package com.pelridor.xchat_core.manager.log;

public class LogEvent {
    public static final int DAY_ONE_DAY_BEFORE = 2;
    public static final int DAY_TO_DAY = 1;
    public static final int DAY_TWO_DAY_BEFORE = 3;
    private int logId= 0;
    /**
     * mDay starts at DAY_TO_DAY (1). setDay accepts any int, not only the three constants.
     */
    private int mDay = 1;

    public int getDay() {
        return this.mDay;
    }

    public int getLogId() {
        return this.logId;
    }

    public LogEvent setDay(int day) {
        this.mDay = day;
        return this;
    }

    public LogEvent setLogId(int logId){
        this.logId = logId;
        return this;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LogEvent{mDay=");
        stringBuilder.append(this.mDay);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
