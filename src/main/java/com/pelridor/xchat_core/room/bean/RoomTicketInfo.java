package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.gift.GiftInfo;

import java.util.List;

/**
 * The tickets of a paid live: who bought one and how many.
 */
public class RoomTicketInfo {

    private int totalCount;
    private List<RecordInfo> records;
    /** The gift that buys a ticket */
    private GiftInfo gift;

    public int getTotalCount() {
        return totalCount;
    }

    public List<RecordInfo> getRecords() {
        return records;
    }

    public GiftInfo getGift() {
        return gift;
    }
}
