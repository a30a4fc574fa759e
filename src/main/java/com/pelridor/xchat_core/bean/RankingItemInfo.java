/*
 * Carries one user's row in a ranking: identity, avatar and headwear URLs, several levels with
 * their icons, and gold and diamond totals, all set and read through plain accessors. It
 * implements MultiItemEntity so that a multi-item adapter can choose each row's layout from
 * getItemType, which returns ITEM_TYPE_HEAD or ITEM_TYPE_NORMAL as the caller set it.
 * rankingAvatarId starts at -1 and marks a position among the head entries, and no method here
 * derives either value from the other fields.
 */
package com.pelridor.xchat_core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//单个用户数据

public class RankingItemInfo implements MultiItemEntity {

    //数据中第几个（0，1，2）
    private int rankingAvatarId = -1;

    /**
     * These are distinct codes that the adapter compares against getItemType, and the head code is
     * for entries drawn above the ordinary list.
     */
    public final static int ITEM_TYPE_HEAD = 1001;
    public final static int ITEM_TYPE_NORMAL = 1002;
    /**
     * Defaults to ITEM_TYPE_NORMAL, so an entry built without calling setItemType is laid out as
     * an ordinary list row.
     */
    private int itemType = ITEM_TYPE_NORMAL;//排行展示的数据，有两种：1、排行榜数据中的前三条显示在排行榜前三上面。2、其它展示正常列表中。
    /**
     * 用户id
     */
    private long ctrbUid;
    /**
     * 用户昵称
     */
    private String nick;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 性别
     */
    private int gender;
    /**
     * 财富等级
     */
    private int experLevel;
    /**
     * 等级图标
     */
    private String experLevelPic;
    /**
     * 魅力等级
     */
    private int charmLevel;
    /**
     * 魅力等级图标
     */
    private String charmLevelPic;
    /**
     * 用户日充值总金额
     */
    private int goldSum;
    /**
     * 用户总充值金额
     */
    private int sumGold;
    /**
     * 视频房等级,视频房排行榜用
     */
    private int videoRoomExperLevel;
    /**
     * 视频房等级图标,视频房排行榜用
     */
    private String videoRoomExperLevelPic;
    /**
     * 荣耀等级
     */
    private int gloryLevel;
    /**
     * 荣耀等级图标
     */
    private String gloryLevelPic;
    /**
     * vip等级
     */
    private int vipGrade;
    /**
     * 钻石总数
     */
    private String diamondSum;
    /**
     * 头饰url
     */
    private String headwearUrl;
    /**
     * svg头饰url
     */
    private String headwearVggUrl;


    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public long getCtrbUid() {
        return ctrbUid;
    }

    /**
     * The diamond total is kept as a String, unlike the int gold sums, so callers get the text
     * exactly as it was set and must parse it themselves before doing arithmetic.
     */
    public String getDiamondSum() {
        return diamondSum;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public int getGender() {
        return gender;
    }

    public int getGloryLevel() {
        return gloryLevel;
    }

    public String getGloryLevelPic() {
        return gloryLevelPic;
    }

    /**
     * Per the field notes, goldSum is the daily total and sumGold (below) is the overall total,
     * and the near-identical names are easy to swap.
     */
    public int getGoldSum() {
        return goldSum;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    /**
     * Read by the multi-item adapter to pick a row layout, and returns ITEM_TYPE_NORMAL unless
     * setItemType changed it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns -1 until setRankingAvatarId is called, so -1 means no head position was ever
     * assigned.
     */
    public int getRankingAvatarId() {
        return rankingAvatarId;
    }

    public int getSumGold() {
        return sumGold;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setCtrbUid(long ctrbUid) {
        this.ctrbUid = ctrbUid;
    }

    public void setDiamondSum(String diamondSum) {
        this.diamondSum = diamondSum;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGloryLevel(int gloryLevel) {
        this.gloryLevel = gloryLevel;
    }

    public void setGloryLevelPic(String gloryLevelPic) {
        this.gloryLevelPic = gloryLevelPic;
    }

    public void setGoldSum(int goldSum) {
        this.goldSum = goldSum;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    /**
     * Accepts any int without checking it against the two ITEM_TYPE constants, so a value the
     * adapter has no layout for is not caught here.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * There is no range check, so the 0 to 2 positions noted on the field are not enforced.
     */
    public void setRankingAvatarId(int rankingAvatarId) {
        this.rankingAvatarId = rankingAvatarId;
    }

    public void setSumGold(int sumGold) {
        this.sumGold = sumGold;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    @Override
    public String toString() {
        // Lists every field except itemType, so two entries that differ only in head or normal
        // type print identically, and null strings print as 'null' in quotes.
        return "RankingItemInfo{" +
                "rankingAvatarId=" + rankingAvatarId +
                ", ctrbUid=" + ctrbUid +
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
                ", gloryLevel=" + gloryLevel +
                ", gloryLevelPic='" + gloryLevelPic + '\'' +
                ", vipGrade=" + vipGrade +
                ", diamondSum='" + diamondSum + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                '}';
    }
}
