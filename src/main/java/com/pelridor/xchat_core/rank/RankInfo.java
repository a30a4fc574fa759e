/*
 * Carries a list of RankItemInfo entries together with now and countdown values; each field has a
 * plain getter and setter, and toString prints all three for logging.
 */
package com.pelridor.xchat_core.rank;

import java.util.List;

public class RankInfo {
    private List<RankItemInfo> rankVoList;

    /**
     * now and countdown are stored exactly as given, with no conversion or validation in this
     * class.
     */
    private long now;
    private long countdown;

    public long getCountdown() {
        return countdown;
    }

    public long getNow() {
        return now;
    }




    public List<RankItemInfo> getRankVoList() {
        return rankVoList;
    }


    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setRankVoList(List<RankItemInfo> rankVoList) {
        this.rankVoList = rankVoList;
    }


    @Override
    public String toString() {
        return "RankInfo{" +
                "rankVoList=" + rankVoList +
                ", now=" + now +
                ", countdown=" + countdown +
                '}';
    }
}
