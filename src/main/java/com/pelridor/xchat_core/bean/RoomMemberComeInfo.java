/*
 * Carries one member's entry data as a mutable bean and derives two flags from it. Seven fields
 * are public and have no accessors, while the rest are private with plain getters and setters.
 * isLevelState and isVipState work out their results from the stored level and vip object on every
 * call, and toString joins most of the fields into one text for logging.
 */
package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_core.user.bean.VipDetailInfo;

import java.util.List;

public class RoomMemberComeInfo {
    public String bannerBgUrl;
    private String carImgUrl;
    private String carName;
    public List<CarUserInfo> carUser;
    public long erbanNo;
    private int experLevel;
    public String giftCarTextColor;
    public int giftCarType;
    public boolean hasMp4OrVap;
    /**
     * Starts as an empty string rather than null, so getHeadwearTextColor returns "" until the
     * setter is called, and the setter can still store null.
     */
    private String headwearTextColor = "";
    public String mp4OrVapUrl;
    private String nick;
    private String nickName;
    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic;
    private VipDetailInfo vip;
    private List<String> wear;

    public String getCarImgUrl() {
        return this.carImgUrl;
    }

    public String getCarName() {
        return this.carName;
    }

    public int getExperLevel() {
        return this.experLevel;
    }

    public String getHeadwearTextColor() {
        return this.headwearTextColor;
    }

    public String getNick() {
        return this.nick;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getVideoRoomExperLevel() {
        return this.videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return this.videoRoomExperLevelPic;
    }

    public VipDetailInfo getVip() {
        return this.vip;
    }

    /**
     * Returns the stored list itself, so any change made through the returned list shows up in
     * this object.
     */
    public List<String> getWear() {
        return this.wear;
    }

    /**
     * True from level 10 upward: a videoRoomExperLevel of 9 gives false, 10 gives true, and the
     * default of 0 gives false.
     */
    public boolean isLevelState() {
        return this.videoRoomExperLevel >= 10;
    }

    public boolean isVipState() {
        // The null check runs first, so an unset vip gives false instead of a
        // NullPointerException. A grade counts only from 1 to 7 inclusive, so a grade of 0 or 8
        // gives false.
        return this.vip != null && this.vip.getVipGrade() > 0 && this.vip.getVipGrade() <= 7;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setHeadwearTextColor(String headwearTextColor) {
        this.headwearTextColor = headwearTextColor;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public void setVip(VipDetailInfo vip) {
        this.vip = vip;
    }

    public void setWear(List<String> wear) {
        this.wear = wear;
    }

    public String toString() {
        // The wear list, the carUser list and the vip object print through their own toString, and
        // erbanNo is not part of the text.
        return "RoomMemberComeInfo{giftCarType=" + this.giftCarType + ", giftCarTextColor='" + this.giftCarTextColor + '\'' + ", experLevel=" + this.experLevel + ", nickName='" + this.nickName + '\'' + ", carImgUrl='" + this.carImgUrl + '\'' + ", carName='" + this.carName + '\'' + ", bannerBgUrl='" + this.bannerBgUrl + '\'' + ", videoRoomExperLevel=" + this.videoRoomExperLevel + ", videoRoomExperLevelPic='" + this.videoRoomExperLevelPic + '\'' + ", headwearTextColor='" + this.headwearTextColor + '\'' + ", nick='" + this.nick + '\'' + ", wear=" + this.wear + ", vip=" + this.vip + ", mp4OrVapUrl='" + this.mp4OrVapUrl + '\'' + ", hasMp4OrVap=" + this.hasMp4OrVap + ", carUser=" + this.carUser + '}';
    }
}
