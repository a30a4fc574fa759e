/*
 * PayCoreImpl names these callbacks by the two string constants when it notifies clients, so each
 * constant has to equal its method's name.
 */
package com.pelridor.xchat_core.pay;

import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Wallet events of PayCoreImpl.
 */
public interface IPayCoreClient extends ICoreClient {

    String METHOD_ON_GET_WALLET_INFO = "onGetWalletInfo";
    String METHOD_ON_WALLET_INFO_UPDATE = "onWalletInfoUpdate";

    void onGetWalletInfo(WalletInfo walletInfo);

    void onWalletInfoUpdate(WalletInfo walletInfo);
}
