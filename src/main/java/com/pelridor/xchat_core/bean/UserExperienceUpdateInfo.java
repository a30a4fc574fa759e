/*
 * Holds a level update for one user as a mutable bean. It has a message, an int uid, and three
 * level pairs, each made of a sequence number and a picture string, for the video room, experience
 * and charm levels. Every accessor reads or writes its field directly with no checks, so the ints
 * read 0 and the strings read null until they are set.
 */
package com.pelridor.xchat_core.bean;

public class UserExperienceUpdateInfo {
    private String charmLevelPic;
    private int charmLevelSeq;
    private String experienceLevelPic;
    private int experienceLevelSeq;
    private String msg;
    /**
     * Stored as an int, so a uid above Integer.MAX_VALUE cannot be held here.
     */
    private int uid;
    private String videoRoomLevelPic;
    private int videoRoomLevelSeq;

    public String getCharmLevelPic() {
        return this.charmLevelPic;
    }

    public int getCharmLevelSeq() {
        return this.charmLevelSeq;
    }

    public String getExperienceLevelPic() {
        return this.experienceLevelPic;
    }

    public int getExperienceLevelSeq() {
        return this.experienceLevelSeq;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getUid() {
        return this.uid;
    }

    public String getVideoRoomLevelPic() {
        return this.videoRoomLevelPic;
    }

    public int getVideoRoomLevelSeq() {
        return this.videoRoomLevelSeq;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setCharmLevelSeq(int charmLevelSeq) {
        this.charmLevelSeq = charmLevelSeq;
    }

    public void setExperienceLevelPic(String experienceLevelPic) {
        this.experienceLevelPic = experienceLevelPic;
    }

    public void setExperienceLevelSeq(int experienceLevelSeq) {
        this.experienceLevelSeq = experienceLevelSeq;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoRoomLevelPic(String videoRoomLevelPic) {
        this.videoRoomLevelPic = videoRoomLevelPic;
    }

    public void setVideoRoomLevelSeq(int videoRoomLevelSeq) {
        this.videoRoomLevelSeq = videoRoomLevelSeq;
    }

    public String toString() {
        // Prints msg and uid first, then each level as its sequence followed by its picture.
        // String values are quoted, and a null string shows as 'null'.
        return "UserExperienceUpdateInfo{msg='" + this.msg + '\'' + ", uid=" + this.uid + ", videoRoomLevelSeq=" + this.videoRoomLevelSeq + ", videoRoomLevelPic='" + this.videoRoomLevelPic + '\'' + ", experienceLevelSeq=" + this.experienceLevelSeq + ", experienceLevelPic='" + this.experienceLevelPic + '\'' + ", charmLevelSeq=" + this.charmLevelSeq + ", charmLevelPic='" + this.charmLevelPic + '\'' + '}';
    }
}
