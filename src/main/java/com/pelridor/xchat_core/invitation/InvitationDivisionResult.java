/*
 * Holds a bonusList of BonusInfo entries together with the bonusNew and bonusTotal strings.
 */
package com.pelridor.xchat_core.invitation;

import java.util.List;

public class InvitationDivisionResult {
    private List<BonusInfo> bonusList;
    /**
     * bonusNew and bonusTotal have no access modifier, so other classes in this package can read
     * and write them directly without going through the setters.
     */
    String bonusNew;
    String bonusTotal;

    public List<BonusInfo> getBonusList() {
        return this.bonusList;
    }

    public String getBonusNew() {
        return this.bonusNew;
    }

    public String getBonusTotal() {
        return this.bonusTotal;
    }

    public void setBonusNew(String bonusNew) {
        this.bonusNew = bonusNew;
    }

    public void setBonusTotal(String bonusTotal) {
        this.bonusTotal = bonusTotal;
    }

    /**
     * Appending bonusList calls each BonusInfo.toString through the list, so the output grows with
     * the length of the list.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InvitationDivisionResult{bonusList=");
        stringBuilder.append(this.bonusList);
        stringBuilder.append(", bonusNew='");
        stringBuilder.append(this.bonusNew);
        stringBuilder.append('\'');
        stringBuilder.append(", bonusTotal='");
        stringBuilder.append(this.bonusTotal);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
