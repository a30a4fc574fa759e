/*
 * Holds one user's entry on a ranking: identity, avatar and headwear, gender, the ranked value in
 * totalNum, distance, several level numbers with matching icon URLs, and worn medals. Most fields
 * are private with getters and setters, but the glory, room and headwear-type fields are public
 * with no accessors. showNickBySvga uses headwearType to decide whether the dynamic headwear shows
 * the nickname.
 */
package com.pelridor.xchat_core.rank;

import com.pelridor.xchat_core.user.bean.MedalInfo;

import java.util.List;

public class RankItemInfo {
    /**
     * 用户账号
     */
    private long uid;

    /**
     * 用户ID
     */
    private long erbanNo;

    /**
     * 用户头像
     */
    private String avatar;

    /**
     * 用户昵称
     */
    private String nick;

    /**
     * 当前佩戴的头饰
     */
    private String headwearUrl;

    /**
     * 当前佩戴的svga头饰
     */
    private String headwearVggUrl;

    /**
     * 性别
     */
    private int gender;
    /**
     * 榜单数值
     */
    private double totalNum;

    /**
     * 距离
     */
    private double distance;


    /**
     * livingRoomType is only stored and returned here; this class gives its codes no meaning.
     */
    private int livingRoomType;

    /**
     * roomOpenFlag stays false until setRoomOpenFlag is called.
     */
    private boolean roomOpenFlag;

    public boolean isRoomOpenFlag() {
        return roomOpenFlag;
    }

    public void setRoomOpenFlag(boolean roomOpenFlag) {
        this.roomOpenFlag = roomOpenFlag;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    /**
     * vipGrade is declared after its accessors, which Java allows because field order does not
     * affect method access.
     */
    private int vipGrade;
    /**
     * 等级
     */
    private int experLevel;

    private String experLevelPic;

    /**
     * 魅力值等级图标
     */
    private int charmLevel;
    /**
     * Each level int is paired with a pic string holding its icon, but the two are set
     * independently, so nothing here keeps them in step.
     */
    private String charmLevelPic;

    /**
     * 尊贵等级图标
     */
    public int gloryLevel;
    /**
     * These public glory and room fields have no getters or setters, so they are accessed through
     * the field itself.
     */
    public String gloryLevelPic;

    /**
     * 房间等级图标
     */
    public int roomLevel;
    public String roomLevelPic;
    /**
     * 视频房间等级
     */
    private int videoRoomExperLevel;
    /**
     * The video-room level and its pic follow the same int-plus-icon pairing as the other levels.
     */
    private String videoRoomExperLevelPic;

    /**
     * medalWearList stays null when it is never set, and getMedalWearList returns it as is with no
     * empty-list default.
     */
    private List<MedalInfo> medalWearList;

    /**
     * 头饰类型(0：静态头饰  1：动态头饰 可变动昵称)
     */
    public int headwearType;

    /**
     * 动态头饰 昵称文字颜色
     */
    public String headwearTextColor;


    /**
     * distance defaults to 0.0 when unset, and getDistance cannot tell that apart from a real
     * zero.
     */
    public double getDistance() {
        return distance;
    }

    public List<MedalInfo> getMedalWearList() {
        return medalWearList;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getLivingRoomType() {
        return livingRoomType;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    /**
     * The ranked value is a double, so a whole score such as 1200 prints as 1200.0 in toString.
     */
    public double getTotalNum() {
        return totalNum;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    /**
     * 头饰类型(0：静态头饰  1：动态头饰 可变动昵称)
     */
    public boolean showNickBySvga() {
        // Only value 1 returns true; 0, including the unset default, and any other value return
        // false.
        return this.headwearType == 1;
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

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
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

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public void setMedalWearList(List<MedalInfo> medalWearList) {
        this.medalWearList = medalWearList;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTotalNum(double totalNum) {
        this.totalNum = totalNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public void setLivingRoomType(int livingRoomType) {
        this.livingRoomType = livingRoomType;
    }

    /**
     * Lists the main fields for logging; vipGrade, roomLevel, roomLevelPic, headwearType,
     * headwearTextColor and medalWearList are not included.
     */
    @Override
    public String toString() {
        return "RankItemInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                ", gender=" + gender +
                ", totalNum=" + totalNum +
                ", distance=" + distance +
                ", experLevel=" + experLevel +
                ", experLevelPic='" + experLevelPic + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmLevelPic='" + charmLevelPic + '\'' +
                ", gloryLevel=" + gloryLevel +
                ", gloryLevelPic='" + gloryLevelPic + '\'' +
                ", videoRoomExperLevel=" + videoRoomExperLevel +
                ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\'' +
                ", livingRoomType=" + livingRoomType +
                ", roomOpenFlag=" + roomOpenFlag +
                '}';
    }
}
