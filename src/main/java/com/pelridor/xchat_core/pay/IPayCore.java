/*
 * Core-service contract to request wallet info for a uid, subtract gold, and read the current
 * WalletInfo.
 */
package com.pelridor.xchat_core.pay;

import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IPayCore extends IBaseCore {

    void getWalletInfo(long uid);

    void minusGold(double points);

    WalletInfo getCurrentWalletInfo();
}
