/*
 * Holds three independent blacklist flags, each false until its setter runs, with a getter and
 * setter per flag and a toString that prints all three; nothing here combines or checks the flags
 * against each other.
 */
package com.pelridor.xchat_core.user.bean;

public class BlackStateInfo {

    /**
     * checkBothSides : true
     * inBlacklist : true
     * inTgUserBlacklist : true
     */


    private boolean checkBothSides;
    private boolean inBlacklist;
    private boolean inTgUserBlacklist;

    public boolean isCheckBothSides() {
        return checkBothSides;
    }

    public void setCheckBothSides(boolean checkBothSides) {
        this.checkBothSides = checkBothSides;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public boolean isInTgUserBlacklist() {
        return inTgUserBlacklist;
    }

    public void setInTgUserBlacklist(boolean inTgUserBlacklist) {
        this.inTgUserBlacklist = inTgUserBlacklist;
    }

    @Override
    public String toString() {
        // Prints every field, so a logged instance shows its whole state.
        return "BlackStateInfo{" +
                "checkBothSides=" + checkBothSides +
                ", inBlacklist=" + inBlacklist +
                ", inTgUserBlacklist=" + inTgUserBlacklist +
                '}';
    }
}
