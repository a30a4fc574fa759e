/*
 * Serializable holder for the uid of a match target, carried between screens or calls.
 */
package com.mivafen.mobile.ui.match.info;

import java.io.Serializable;

public class MatchTargetInfo implements Serializable {
    // 目标uid
    private long matchUid;

    public long getMatchUid() {
        return matchUid;
    }

    public void setMatchUid(long matchUid) {
        this.matchUid = matchUid;
    }
}
