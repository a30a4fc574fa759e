/*
 * Describes a video live-room entry: RoomInfo plus host profile, location, decoration, PK and
 * readiness flags, banners, country data and nested recommended rooms of the same type. Apart from
 * accessors, its one behavior is toHomeRoom, which turns the entry into a HomeRoom through a Gson
 * JSON round trip keyed by field name. The ITEM_TYPE constants mirror HomeRoom's names, but the
 * normal value differs, and toHomeRoom reconciles it.
 */
package com.pelridor.xchat_core.home;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

/**
 * 视频直播实体类
 */

public class LiveVideoInfo extends RoomInfo {

    /**
     * Normal is 0 here but 10 in HomeRoom. Values 1 to 7 carry the same numbers as HomeRoom's
     * constants of the same names, so they pass through toHomeRoom unchanged.
     */
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_BANNER = 1;
    public static final int ITEM_TYPE_COUNTRY = 2;
    public static final int ITEM_TYPE_EMPTY = 3;
    public static final int ITEM_TYPE_RECOMMEND = 4;
    public static final int ITEM_TYPE_NOT_BROADCAST = 5;
    public static final int ITEM_TYPE_OFFICE_ROOM = 6;
    public static final int ITEM_TYPE_NO_FOLLOW = 7;


    /**
     * 年龄
     */
    private int age;
    /**
     * 性别
     */
    private int gender;
    /**
     * 进度
     */
    private int status = 0;
    /**
     * 地区
     */
    private String region;
    /**
     * Field names here must equal HomeRoom's for toHomeRoom to copy them. For example, if
     * roomState were renamed to roomStatus, HomeRoom.roomState would stay 0 after conversion.
     */
    private String countryIcon;
    private String city;
    /**
     * 用户描述
     */
    private String userDesc;
    /**
     * 省份
     */
    private String province;
    private String birth;
    private String time;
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
     * 在线状态
     */
    private boolean onlineFlag;
    /**
     * 用户是否关注
     */
    private boolean follow;
    /**
     * 房间状态
     */
    private int roomState;
    /**
     * 房间的索引
     */
    private int index;

    /**
     * toHomeRoom copies these BannerInfo elements field by field into new BannerInfo objects,
     * since HomeRoom declares masterBanner with the same element type.
     */
    private List<BannerInfo> masterBanner;
    private List<LiveVideoInfo> recommendVideoRoomList;

    /**
     * pk开始
     */
    private boolean isPkRunning;
    /**
     * 视频是否准备就绪
     */
    private boolean isVideoReady;
    private List<CountryInfo> countryInfo;

    private int seqNo;


    /**
     * Public and without a getter or setter, so code sets it directly. A new object starts at 0.
     */
    public int itemType = ITEM_TYPE_NORMAL;

    private String anchorMissionIcon;

    public int getAge() {
        return age;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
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

    public String getCity() {
        return city;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public List<CountryInfo> getCountryInfo() {
        return countryInfo;
    }

    public int getGender() {
        return gender;
    }

    public int getIndex() {
        return index;
    }

    public List<BannerInfo> getMasterBanner() {
        return masterBanner;
    }

    public String getProvince() {
        return province;
    }

    public List<LiveVideoInfo> getRecommendVideoRoomList() {
        return recommendVideoRoomList;
    }

    public String getRegion() {
        return region;
    }

    public int getRoomState() {
        return roomState;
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

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public boolean isPkRunning() {
        return isPkRunning;
    }

    public boolean isVideoReady() {
        return isVideoReady;
    }

    /**
     * Converts by serializing this object to JSON with Gson and parsing that JSON as a HomeRoom.
     * Any field whose name also exists in HomeRoom, including those inherited from RoomInfo, is
     * copied; nested recommendVideoRoomList elements become HomeRoom objects. Fields only HomeRoom
     * declares, such as countryDTO or firstLanguage, keep HomeRoom's defaults. itemType is copied
     * as is, except that the normal value 0 here is mapped to HomeRoom's 10. The result is a separate object that
     * later changes here do not reach. A new Gson instance is built on every call.
     */
    public HomeRoom toHomeRoom() {
        Gson gson = new Gson();
        // Working on the JSON tree rather than a string lets the itemType key be overwritten
        // before HomeRoom is built.
        JsonObject json = gson.toJsonTree(this).getAsJsonObject();
        // Only the top-level object is checked, so an element of recommendVideoRoomList whose
        // itemType is 0 arrives in HomeRoom as 0, not 10. As another example, a top-level itemType
        // of 4 passes through as 4, which HomeRoom reads as ITEM_TYPE_RECOMMEND.
        if (itemType == ITEM_TYPE_NORMAL) {
            json.addProperty("itemType", 10);
        }
        return gson.fromJson(json, HomeRoom.class);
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

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setCountryInfo(List<CountryInfo> countryInfo) {
        this.countryInfo = countryInfo;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMasterBanner(List<BannerInfo> masterBanner) {
        this.masterBanner = masterBanner;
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

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter and
     * in the next toHomeRoom copy.
     */
    public void setRecommendVideoRoomList(List<LiveVideoInfo> recommendVideoRoomList) {
        this.recommendVideoRoomList = recommendVideoRoomList;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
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
