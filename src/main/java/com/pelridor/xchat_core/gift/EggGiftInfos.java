package com.pelridor.xchat_core.gift;

import java.util.List;

/**
 * The prizes the lucky draw can give.
 */
public class EggGiftInfos {

    private List<EggGiftInfo> giftList;

    public List<EggGiftInfo> getGiftList() {
        return giftList;
    }
}
