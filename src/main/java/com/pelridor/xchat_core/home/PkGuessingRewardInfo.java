package com.pelridor.xchat_core.home;

/**
 * The user's rewards of a PK quiz: as its initiator, for the right guess and the share of the
 * pool.
 */
public class PkGuessingRewardInfo {

    private long reward;
    private long initiatorReward;
    private long carveUpReward;

    public long getReward() {
        return reward;
    }

    public long getInitiatorReward() {
        return initiatorReward;
    }

    public long getCarveUpReward() {
        return carveUpReward;
    }
}
