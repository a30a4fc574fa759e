/*
 * Groups a recordList of InvitationPeopleInfo entries with two int counts, invitationNew and
 * invitationTotal, each with a getter and a setter.
 */
package com.pelridor.xchat_core.invitation;

import java.util.List;

public class InvitationPeopleResult {
    private int invitationNew;
    private int invitationTotal;
    private List<InvitationPeopleInfo> recordList;

    public int getInvitationNew() {
        return this.invitationNew;
    }

    public int getInvitationTotal() {
        return this.invitationTotal;
    }

    public List<InvitationPeopleInfo> getRecordList() {
        return this.recordList;
    }

    public void setInvitationNew(int invitationNew) {
        this.invitationNew = invitationNew;
    }

    public void setInvitationTotal(int invitationTotal) {
        this.invitationTotal = invitationTotal;
    }

    public void setRecordList(List<InvitationPeopleInfo> recordList) {
        this.recordList = recordList;
    }

    /**
     * recordList is appended through the list's own toString, which for standard Java lists prints
     * each InvitationPeopleInfo.toString inside brackets; a null list prints as null. Neither
     * count is checked against the size of the list.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InvitationPeopleResult{recordList=");
        stringBuilder.append(this.recordList);
        stringBuilder.append(", invitationTotal=");
        stringBuilder.append(this.invitationTotal);
        stringBuilder.append(", invitationNew=");
        stringBuilder.append(this.invitationNew);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
