package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * The user's withdraw account: diamonds held, the bound bank card or mailbox, the withdraw type
 * and state (1 can withdraw, 2 under review).
 */
public class WithdrawInfo implements Serializable {

    public double diamondNum;
    public BankCard bankCard;
    public String mailbox;
    public int withDrawType;
    public int withDrawStatus;

    public BankCard getBankCard() {
        return bankCard;
    }

    public int getWithDrawStatus() {
        return withDrawStatus;
    }

    public void setWithDrawStatus(int withDrawStatus) {
        this.withDrawStatus = withDrawStatus;
    }

    /**
     * The bank card bound for withdraws.
     */
    public static class BankCard implements Serializable {
        private String bankCardName;

        public String getBankCardName() {
            return bankCardName;
        }
    }
}
