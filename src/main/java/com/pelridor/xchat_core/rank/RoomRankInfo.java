/*
 * Represents one row in a room ranking list for a multi-type list adapter: getItemType returns
 * itemType, which can be set through setItemType, and TYPE_NORMAL and TYPE_HEADER are the two
 * codes defined here. Each row holds a contributor's uid, nick, avatar, gender, levels with icon
 * URLs, headwear and several sum fields, and it may nest further rows in topList. goldSum and
 * sumGold start at -1 rather than 0.
 */
package com.pelridor.xchat_core.rank;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 房间内的榜单条目
 */
public class RoomRankInfo implements MultiItemEntity {

    /**
     * itemType starts at 0, so a row never passed to setItemType reports TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HEADER = 1;

    private long ctrbUid;

    private String nick;

    private String avatar;

    private int gender;

    private int experLevel;

    private String experLevelPic;

    private int charmLevel;

    private String charmLevelPic;
    /**
     * gloryLevelPic and vipGrade are public with no accessors, and toString leaves them out.
     */
    public String gloryLevelPic;

    public int vipGrade;
    private String headwearUrl;
    private String headwearVggUrl;

    /**
     * Starting at -1 lets a reader tell a sum that was never set from a real zero; for example,
     * getGoldSum returns -1 on a fresh instance.
     */
    private int goldSum = -1;
    private int sumGold = -1;
    /**
     * The video-room level and its pic are set and read as a pair but stored independently.
     */
    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic;

    /**
     * diamondSum is a String, unlike the int gold sums, so it is stored and returned as text with
     * no numeric parsing here.
     */
    private String diamondSum;

    private int itemType;


    /**
     * topList holds more RoomRankInfo objects, and toString prints them through their own
     * toString, so nested rows appear inline.
     */
    private List<RoomRankInfo> topList;


    public String getDiamondSum() {
        return diamondSum;
    }

    public void setDiamondSum(String diamondSum) {
        this.diamondSum = diamondSum;
    }

    public List<RoomRankInfo> getTopList() {
        return topList;
    }

    public void setTopList(List<RoomRankInfo> topList) {
        this.topList = topList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public long getCtrbUid() {
        return ctrbUid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getSumGold() {
        return sumGold;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public int getGoldSum() {
        return goldSum;
    }

    /**
     * Satisfies MultiItemEntity; a multi-type adapter from the same library reads this value to
     * pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public void setCtrbUid(long ctrbUid) {
        this.ctrbUid = ctrbUid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setGoldSum(int goldSum) {
        this.goldSum = goldSum;
    }

    public void setSumGold(int sumGold) {
        this.sumGold = sumGold;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    /**
     * Lists every private field, including itemType and the nested topList, for logging.
     */
    @Override
    public String toString() {
        return "RoomRankInfo{" +
                "ctrbUid=" + ctrbUid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", experLevel=" + experLevel +
                ", experLevelPic='" + experLevelPic + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmLevelPic='" + charmLevelPic + '\'' +
                ", goldSum=" + goldSum +
                ", sumGold=" + sumGold +
                ", videoRoomExperLevel=" + videoRoomExperLevel +
                ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\'' +
                ", diamondSum='" + diamondSum + '\'' +
                ", itemType=" + itemType +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                ", topList=" + topList +
                '}';
    }
}
