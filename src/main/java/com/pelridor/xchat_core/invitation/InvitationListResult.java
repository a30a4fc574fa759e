/*
 * Pairs one InvitationListItemInfo held as me with a rankList of the same type; both have getters
 * only.
 */
package com.pelridor.xchat_core.invitation;

import java.util.List;

public class InvitationListResult {
    private InvitationListItemInfo me;
    private List<InvitationListItemInfo> rankList;

    public InvitationListItemInfo getMe() {
        return this.me;
    }

    public List<InvitationListItemInfo> getRankList() {
        return this.rankList;
    }
}
