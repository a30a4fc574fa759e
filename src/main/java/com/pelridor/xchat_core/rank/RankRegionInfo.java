/*
 * Pairs a region code with its display name, both set once through the constructor with no
 * setters; toString prints both for logging.
 */
package com.pelridor.xchat_core.rank;

public class RankRegionInfo {

    private int rankRegion;
    private String name;

    public RankRegionInfo(int rankRegion, String name) {
        this.rankRegion = rankRegion;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getRankRegion() {
        return rankRegion;
    }

    @Override
    public String toString() {
        return "RankRegionInfo{" +
                "rankRegion=" + rankRegion +
                ", name='" + name + '\'' +
                '}';
    }
}
