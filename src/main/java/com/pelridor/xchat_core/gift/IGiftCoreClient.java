/*
 * Listener for gift events: received single and multi-receiver gifts, super gifts, gift page
 * selection, and free gift refreshes with their count.
 */
package com.pelridor.xchat_core.gift;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Gift events of GiftCoreImpl.
 */
public interface IGiftCoreClient extends ICoreClient {

    void onReceiveGiftMsg(GiftReceiveInfo giftReceiveInfo);

    void onReceiveMultiGiftMsg(GiftReceiveInfo giftReceiveInfo);

    void onSuperGiftMsg(GiftReceiveInfo giftReceiveInfo);

    void onGiftPageSelect();

    void refreshFreeGift(boolean refresh, int count);
}
