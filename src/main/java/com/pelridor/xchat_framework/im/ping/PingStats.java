/*
 * Holds the counts of one ping run and derives the average over answered pings only. It renders
 * them as a line after any per-ping lines.
 */
package com.pelridor.xchat_framework.im.ping;

/**
 * Summary of a run of pings to one address.
 */
public class PingStats {
    public final String address;
    public final int noPings;
    public final int packetsLost;
    public final float averageTimeTaken;
    public final float minTimeTaken;
    public final float maxTimeTaken;

    public PingStats(String address, int noPings, int packetsLost, float totalTimeTaken,
                     float minTimeTaken, float maxTimeTaken) {
        this.address = address;
        this.noPings = noPings;
        this.packetsLost = packetsLost;
        int answered = noPings - packetsLost;
        // Only answered pings are averaged: a total of 40 ms over 4 pings with 2 lost gives 20 ms;
        // when all are lost it gives 0, avoiding a division by zero.
        this.averageTimeTaken = answered > 0 ? totalTimeTaken / answered : 0;
        this.minTimeTaken = minTimeTaken;
        this.maxTimeTaken = maxTimeTaken;
    }

    /**
     * Appends the summary to the lines already in the builder and returns the whole text.
     */
    public String buildStr(StringBuilder builder) {
        builder.append(address).append(": ").append(noPings).append(" pings, ")
                .append(packetsLost).append(" lost");
        // Timings are printed only when at least one ping answered, since they are all 0
        // otherwise.
        if (noPings > packetsLost) {
            builder.append(", avg=").append(averageTimeTaken).append("ms min=").append(minTimeTaken)
                    .append("ms max=").append(maxTimeTaken).append("ms");
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // With a fresh builder, the result is the summary line alone.
        return buildStr(new StringBuilder());
    }
}
