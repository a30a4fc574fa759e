/*
 * Declares the callbacks the room core makes to client modules: play a car animation or a
 * head-wear effect from an SVGA URL, and open the gift selector. The string constants hold
 * callback names, so renaming a method means updating its string.
 */
package com.pelridor.xchat_core.room;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * 文件描述：房间core模块对Client模块的回调
 *
 */
public interface IRoomCoreClient extends ICoreClient {

    String METHOD_ON_SHOW_CAR_ANIM = "showCarAnim";
    String METHOD_ON_SHOW_HEAD_WEAR = "showHeadWear";
    String METHOD_ON_SHOW_GIFT_SELECTOR = "onShowGiftSelector";
    String METHOD_ON_RECHARGED_REFRESH = "feeRoomRecharged";
    void showCarAnim(String svgaUrl);

    void showHeadWear(String svgaUrl);

    void onShowGiftSelector();
}
