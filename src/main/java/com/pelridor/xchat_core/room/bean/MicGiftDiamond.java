package com.pelridor.xchat_core.room.bean;

import java.util.List;

/**
 * Pairs a timestamp with a list of per-user diamond entries. The sample entries each carry a uid
 * and a charm value.
 */
public class MicGiftDiamond {
    /**
     * timeStamp : 1530444566096
     * dataList : [{"uid":72366,"charmValue":56764095},{"uid":57338,"charmValue":28425404}]
     */

    private long timeStamp;
    /**
     * The list stays null until setDataList is called. The getter returns the same list object
     * that was stored.
     */
    private List<VideoMultiDiamondInfo> dataList;

    public List<VideoMultiDiamondInfo> getDataList() {
        return dataList;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setDataList(List<VideoMultiDiamondInfo> dataList) {
        this.dataList = dataList;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "MicGiftDiamond{" +
               "timeStamp=" + timeStamp +
               ", dataList=" + dataList +
               '}';
    }
}
