/*
 * Describes one entry of a home-screen list: a RoomInfo extended with host profile details,
 * country and language data, call pricing, decoration images and nested recommendation or banner
 * lists. Through MultiItemEntity, getItemType reports the itemType field, which a multi-type list
 * adapter uses to pick a layout, and the ITEM_TYPE constants are its values. Apart from
 * getItemType, every method only reads or replaces one field. LiveVideoInfo.toHomeRoom builds
 * instances by matching JSON field names, so renaming a field here stops that copy for it.
 */
package com.pelridor.xchat_core.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

public class HomeRoom extends RoomInfo implements MultiItemEntity {

    /**
     * Values for itemType. LiveVideoInfo uses the same names and numbers for 1 to 7 but 0 for
     * normal where this class uses 10, which is why toHomeRoom rewrites that one value.
     */
    public static final int ITEM_TYPE_BANNER = 1;
    public static final int ITEM_TYPE_COUNTRY = 2;
    public static final int ITEM_TYPE_EMPTY = 3;
    public static final int ITEM_TYPE_RECOMMEND = 4;
    public static final int ITEM_TYPE_NOT_BROADCAST = 5;
    public static final int ITEM_TYPE_OFFICE_ROOM = 6;
    public static final int ITEM_TYPE_NO_FOLLOW = 7;
    public static final int ITEM_TYPE_NORMAL = 10;


    /**
     * Types 11 to 13 have no named constant in LiveVideoInfo.
     */
    public static final int ITEM_TYPE_WATCH = 11;
    public static final int ITEM_TYPE_VIDEO_RECOMMEND = 12;
    public static final int ITEM_AUDIO_TOP_3 = 13;

    /**
     * 在线状态
     */
    private boolean onlineFlag;
    private String countryIcon;
    /**
     * 用户是否关注
     */
    private boolean follow;
    /**
     * 年龄
     */
    private int age;
    /**
     * 性别
     */
    private int gender;
    /**
     * 是否是新人
     */
    private boolean newUser;
    private boolean freeCall;
    /**
     * callPrice is a plain int with no unit given in this class, and freeCall is a separate flag
     * that does not change it.
     */
    private int callPrice;
    /**
     * 用户描述
     */
    private String userDesc;
    /**
     * 省份
     */
    private String province;
    /**
     * 地区
     */
    private String region;
    /**
     * 城市
     */
    private String city;
    private String birth;
    private String time;
    private int seqNo;
    /**
     * 麦序
     */
    private List<String> micList;

    /**
     * 进度
     */
    private int status = 0;
    /**
     * 头像框
     */
    public String badge;
    /**
     * 头像框
     */
    private List<String> badgeList;
    /**
     * 魅力等级图标
     */
    public String charmLevelPic;

    /**
     * 推荐视频直播列表
     */
    private List<HomeRoom> recommendVideoRoomList;
    /**
     * 广告列表
     */
    private List<BannerInfo> masterBanner;


    private String anchorMissionIcon;

    /**
     * 房间边框
     */
    private String roomBorderUrl;
    private String roomBorderVggUrl;


    private int roomState;//房间状态

    private double rankScore;// 排名值
    //视频直播PK
    private boolean isPkRunning;// true  正在PK    false 未开始PK
    private boolean isVideoReady;//视频是否准备就绪
    /**
     * agoraKey has a getter but no setter, so it receives a value only through reflective field
     * writes such as Gson deserialization.
     */
    private String agoraKey;//预览拉流的声网token

    /**
     * countryInfo holds a list, while countryDTO holds one CountryInfo. Each is filled on its own,
     * and neither getter derives its value from the other.
     */
    private List<CountryInfo> countryInfo;//国家信息

    private CountryInfo countryDTO;//国家信息

    private String firstLanguage; //第一语言
    private String secondLanguage;//第二语言
    private String countryLanguage;//国家语言
    /**
     * Like agoraKey, country has a getter and no setter.
     */
    private String country;

    /**
     * 房间的index
     */
    private int index;

    // 房间活动状态
    private int roomCurrentActivities;

    /**
     * lastCallDuration, isOpenCall and isShowCall are public and have no accessors, so callers
     * read and write them directly. Both flags start true.
     */
    public double lastCallDuration = 0;

    public boolean isOpenCall = true;

    public boolean isShowCall = true;

    /**
     * Starts at ITEM_TYPE_NORMAL (10), so a new HomeRoom() reports 10 from getItemType until
     * setItemType or a direct write changes it.
     */
    public int itemType = ITEM_TYPE_NORMAL;

    public String getAgoraKey() {
        return agoraKey;
    }

    public int getAge() {
        return age;
    }

    public String getAnchorMissionIcon() {
        return anchorMissionIcon;
    }

    public String getBadge() {
        return badge;
    }

    public List<String> getBadgeList() {
        return badgeList;
    }

    public String getBirth() {
        return birth;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public int getCallPrice() {
        return callPrice;
    }

    public String getCity() {
        return city;
    }

    public CountryInfo getCountryDTO() {
        return countryDTO;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public List<CountryInfo> getCountryInfo() {
        return countryInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryLanguage() {
        return countryLanguage;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public int getGender() {
        return gender;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<BannerInfo> getMasterBanner() {
        return masterBanner;
    }

    public List<String> getMicList() {
        return micList;
    }

    public String getProvince() {
        return province;
    }

    public double getRankScore() {
        return rankScore;
    }

    public List<HomeRoom> getRecommendVideoRoomList() {
        return recommendVideoRoomList;
    }

    public String getRegion() {
        return region;
    }

    public String getRoomBorderUrl() {
        return roomBorderUrl;
    }

    public String getRoomBorderVggUrl() {
        return roomBorderVggUrl;
    }

    public int getRoomCurrentActivities() {
        return roomCurrentActivities;
    }

    public int getRoomState() {
        return roomState;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFreeCall() {
        return freeCall;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public boolean isPkRunning() {
        return isPkRunning;
    }

    public boolean isVideoReady() {
        return isVideoReady;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAnchorMissionIcon(String anchorMissionIcon) {
        this.anchorMissionIcon = anchorMissionIcon;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBadgeList(List<String> badgeList) {
        this.badgeList = badgeList;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryDTO(CountryInfo countryDTO) {
        this.countryDTO = countryDTO;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setCountryInfo(List<CountryInfo> countryInfo) {
        this.countryInfo = countryInfo;
    }

    public void setCountryLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;
    }

    public void setFirstLanguage(String firstLanguage) {
        this.firstLanguage = firstLanguage;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFreeCall(boolean freeCall) {
        this.freeCall = freeCall;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMasterBanner(List<BannerInfo> masterBanner) {
        this.masterBanner = masterBanner;
    }

    public void setMicList(List<String> micList) {
        this.micList = micList;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public void setPkRunning(boolean pkRunning) {
        isPkRunning = pkRunning;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRankScore(double rankScore) {
        this.rankScore = rankScore;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRecommendVideoRoomList, as with the other list setters here.
     */
    public void setRecommendVideoRoomList(List<HomeRoom> recommendVideoRoomList) {
        this.recommendVideoRoomList = recommendVideoRoomList;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoomCurrentActivities(int roomCurrentActivities) {
        this.roomCurrentActivities = roomCurrentActivities;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public void setSecondLanguage(String secondLanguage) {
        this.secondLanguage = secondLanguage;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setVideoReady(boolean videoReady) {
        isVideoReady = videoReady;
    }

}
