package com.pelridor.xchat_core.room.bean;

/**
 * Pairs a user id with that user's charm value, using plain accessors and a toString for logging.
 */
public class AudioMultiDiamondInfo {
    /**
     * uid : 72366
     * charmValue : 56764095
     */

    private long uid;
    /**
     * An int charm value has a ceiling of 2,147,483,647. The sample value 56764095 is well inside
     * it.
     */
    private int charmValue;

    public int getCharmValue() {
        return charmValue;
    }

    public long getUid() {
        return uid;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "AudioMultiDiamondInfo{" +
               "uid=" + uid +
               ", charmValue=" + charmValue +
               '}';
    }
}
