/*
 * Events a withdraw core raises through notifyClients by method name, so renaming a method here
 * silently stops its delivery; each request has a success and a failure event.
 */
package com.pelridor.xchat_core.withdraw;

import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Withdraw and exchange events of WithdrawCoreImpl.
 */
public interface IWithdrawCoreClient extends ICoreClient {

    void onRequestExchange(ExchangerInfo exchangerInfo);

    /**
     * Only the exchange failure also carries a numeric code beside the error text.
     */
    void onRequestExchangeFail(int code, String error);

    void onGetWithdrawUserInfo(WithdrawInfo withdrawInfo);

    void onGetWithdrawUserInfoFail(String error);

    void onBinderAccount();

    void onBinderAccountFail(String error);
}
