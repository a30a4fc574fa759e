/*
 * Keeps one cached WalletInfo for the logged-in user. A login event triggers a backend fetch, a
 * non-null reply for the current uid fills the cache, and logout clears it. Listeners hear each
 * non-null fetched wallet through onGetWalletInfo and each local gold deduction through
 * onWalletInfoUpdate. getCurrentWalletInfo returns the cache as is, so it is null before the first
 * reply and after logout.
 */
package com.pelridor.xchat_core.pay;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * The current user's purse, fetched from the backend and kept for the screens.
 */
public class PayCoreImpl extends AbstractBaseCore implements IPayCore {

    private WalletInfo walletInfo;

    public PayCoreImpl() {
        // Registering as a client lets the @CoreEvent methods below receive the login and logout
        // events.
        CoreManager.addClient(this);
    }

    /** The purse is fetched when a user logs in, so the screens find it kept. */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        getWalletInfo(accountInfo.getUid());
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        walletInfo = null;
    }

    @Override
    public void getWalletInfo(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().getRequest(UriProvider.getWalletInfos(), params, new RequestCallback<WalletInfo>() {
            @Override
            public void onSuccess(String message, WalletInfo data) {
                if (data == null) {
                    return;
                }
                // A reply for a uid other than the current one is still broadcast but not cached,
                // so a late reply cannot overwrite the new user's wallet.
                if (uid == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                    walletInfo = data;
                }
                notifyClients(IPayCoreClient.class, IPayCoreClient.METHOD_ON_GET_WALLET_INFO, data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Takes spent gold off the kept purse at once (the backend charged it already).
     */
    @Override
    public void minusGold(double points) {
        // Before the first cached reply there is nothing to adjust, so no update is sent.
        if (walletInfo == null) {
            return;
        }
        // The balance is floored at zero: 3 gold minus 5 gives 0, not -2.
        walletInfo.setGoldNum(Math.max(0, walletInfo.getGoldNum() - points));
        notifyClients(IPayCoreClient.class, IPayCoreClient.METHOD_ON_WALLET_INFO_UPDATE, walletInfo);
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }
}
