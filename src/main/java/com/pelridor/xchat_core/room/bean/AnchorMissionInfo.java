package com.pelridor.xchat_core.room.bean;

/**
 * Holds an anchor's mission progress as received: the current mission id, a star icon and a room
 * avatar icon, the live time and diamond count the next step needs, and whether a next mission
 * exists and its id. Getters and setters pass values through unchanged, and toString prints every
 * field.
 */
public class AnchorMissionInfo {

    /**
     * missionId : 0
     * starIcon : image
     * roomAvatarIcon : image
     * nextLiveTime : 14400
     * nextDiamondNum : 20000
     * hasNextMission : true
     * nextMissionId : 0
     */

    private int missionId;
    private String starIcon;
    private String roomAvatarIcon;
    /**
     * The sample value is 14400. No unit is fixed here, and nothing converts the value.
     */
    private long nextLiveTime;
    /**
     * The diamond target is a long, so targets above the int limit of 2,147,483,647 still fit.
     */
    private long nextDiamondNum;
    /**
     * This flag is the only sign that a next mission exists. nextMissionId defaults to 0, which is
     * also a valid-looking id (the sample missionId is 0), so callers should check this flag
     * before reading the id.
     */
    private boolean hasNextMission;
    private int nextMissionId;

    public int getMissionId() {
        return missionId;
    }

    public long getNextDiamondNum() {
        return nextDiamondNum;
    }

    public long getNextLiveTime() {
        return nextLiveTime;
    }

    public int getNextMissionId() {
        return nextMissionId;
    }

    public String getRoomAvatarIcon() {
        return roomAvatarIcon;
    }

    public String getStarIcon() {
        return starIcon;
    }

    /**
     * The getter keeps the "is" + field-name form, so bean tools see a property named
     * hasNextMission.
     */
    public boolean isHasNextMission() {
        return hasNextMission;
    }

    public void setHasNextMission(boolean hasNextMission) {
        this.hasNextMission = hasNextMission;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setNextDiamondNum(long nextDiamondNum) {
        this.nextDiamondNum = nextDiamondNum;
    }

    public void setNextLiveTime(long nextLiveTime) {
        this.nextLiveTime = nextLiveTime;
    }

    public void setNextMissionId(int nextMissionId) {
        this.nextMissionId = nextMissionId;
    }

    public void setRoomAvatarIcon(String roomAvatarIcon) {
        this.roomAvatarIcon = roomAvatarIcon;
    }

    public void setStarIcon(String starIcon) {
        this.starIcon = starIcon;
    }

    @Override
    public String toString() {
        return "AnchorMissionInfo{" +
                "missionId=" + missionId +
                ", starIcon='" + starIcon + '\'' +
                ", roomAvatarIcon='" + roomAvatarIcon + '\'' +
                ", nextLiveTime=" + nextLiveTime +
                ", nextDiamondNum=" + nextDiamondNum +
                ", hasNextMission=" + hasNextMission +
                ", nextMissionId=" + nextMissionId +
                '}';
    }
}
