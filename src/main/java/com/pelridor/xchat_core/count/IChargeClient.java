/*
 * Declares the payment callback names. Each String constant holds the name of the method that
 * follows it.
 */
package com.pelridor.xchat_core.count;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface IChargeClient extends ICoreClient {

    String chargeAction = "chargeAction";
    /**
     * 支付回调
     */
    String chargeAction(String chargeObject);

    String rechargeFinished = "rechargeFinished";

    /**
     * 支付完成
     */
    String rechargeFinished();
}
