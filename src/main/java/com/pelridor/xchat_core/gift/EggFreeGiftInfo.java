package com.pelridor.xchat_core.gift;

import java.util.List;

/**
 * The result of a free draw: the prizes and the free draws left.
 */
public class EggFreeGiftInfo {

    private List<EggGiftInfo> freeDrawGiftList;
    private int freeDrawGiftTimes;

    public List<EggGiftInfo> getFreeDrawGiftList() {
        return freeDrawGiftList;
    }

    public int getFreeDrawGiftTimes() {
        return freeDrawGiftTimes;
    }
}
