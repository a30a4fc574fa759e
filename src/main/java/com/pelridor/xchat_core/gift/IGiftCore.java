/*
 * Gift core: requestGiftInfos and requestGiftPackageInfos fetch the gift and package lists, and
 * the getters and findGiftInfoById read what is held. onReceiveChatRoomMessages takes room
 * messages, and updatePackageQuantity applies new purse counts to the package gifts.
 */
package com.pelridor.xchat_core.gift;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * Gift list cache and room gift messages.
 */
public interface IGiftCore extends IBaseCore {

    void requestGiftInfos();

    void requestGiftPackageInfos();

    List<GiftInfo> getGiftInfosByType(int type);

    List<GiftInfo> getGiftInfosByType2And4();

    List<GiftInfo> getGiftInfosByType(int type, int type1);

    boolean getFloatingMultiple(int type, int totalTimes);

    void setClientConfigure(ClientConfigure clientConfigure);

    boolean getIsSkipImageMemoryCache();

    boolean checkAuditedVersion();

    /**
     * Looks up a gift by giftId in the held lists.
     */
    GiftInfo findGiftInfoById(int giftId);

    void sendLotteryMeg(EggGiftInfo giftInfo, int num);

    void onReceiveChatRoomMessages(ChatRoomMessage msg);

    void updatePackageQuantity(List<GiftInfo> updated);
}
