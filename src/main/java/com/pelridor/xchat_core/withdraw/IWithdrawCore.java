/*
 * Declares the withdraw operations: exchanging a balance, fetching the withdraw list and a user's
 * withdraw info, and binding a mailbox.
 */
package com.pelridor.xchat_core.withdraw;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IWithdrawCore extends IBaseCore {
    void requestExchange(long uid, int diamondNum, int withdrawType);

    void getWithdrawList(int diamondNum);

    void getWithdrawUserInfo(long uid);

    void boundMailBox(String mailboxs, int mailboxType);
}
