/*
 * Carries one room member's profile and decorations: levels and their pictures, headwear, car,
 * chat background, wear, VIP and medals, plus the notice's timestamp and online count. It
 * implements Serializable, so instances can go through Java serialization. Several fields have
 * getters but no setters. showNickBySvga is the only derived value, computed from headwearType.
 */
package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_core.user.bean.UserMedalInfo;
import com.pelridor.xchat_core.user.bean.VipDetailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A member of the room chat as the room socket and the member lists deliver it (snake_case keys).
 */
public class IMChatRoomMember implements Serializable {

    /**
     * The account as a string. uid holds the same account as a number, and this class does not
     * keep the two in step: setAccount leaves uid unchanged.
     */
    private String account;
    /** the account as a number */
    public long uid;
    private String nick;
    private String avatar;
    private int gender;
    /**
     * Each level is an int with its badge picture in a separate field, and setting one does not
     * change the other.
     */
    private int exper_level;
    private String exper_level_pic;
    private int charm_level;
    private String charm_level_pic;
    private int video_room_exper_level;
    private String video_room_exper_level_pic;
    /**
     * This field and glory_level_pic have getters but no setters in this class.
     */
    private String is_new_user_pic;
    private String glory_level_pic;
    private String headwear_url;
    private String headwear_vgg_url;
    /** 1: the nick is drawn into the headwear animation */
    private int headwearType;
    private String headwearTextColor;
    /**
     * The car fields, chatBgUrl, wear and vip also have getters but no setters here.
     */
    private String car_name;
    /** the car (mount) animation and its still picture */
    private String car_url;
    private String car_pic_url;
    private String chatBgUrl;
    /**
     * getWear returns this list itself, not a copy, so edits made by a caller change this member.
     */
    private List<String> wear;
    private VipDetailInfo vip;
    /** medals shown before the nick */
    public List<UserMedalInfo> pre;
    /** end of an invitation countdown, in epoch milliseconds */
    private long terminalTime;
    /** the owner's placeholder when the owner is not in the room */
    private boolean isDefaultInfo;

    /** Server time of the member notice (newer notices carry larger values). */
    private long timestamp;

    /** Online count of the room when the notice was sent. */
    private int online_num;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getExper_level() {
        return exper_level;
    }

    public void setExper_level(int exper_level) {
        this.exper_level = exper_level;
    }

    public String getExper_level_pic() {
        return exper_level_pic;
    }

    public void setExper_level_pic(String exper_level_pic) {
        this.exper_level_pic = exper_level_pic;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public String getCharm_level_pic() {
        return charm_level_pic;
    }

    public void setCharm_level_pic(String charm_level_pic) {
        this.charm_level_pic = charm_level_pic;
    }

    public int getVideo_room_exper_level() {
        return video_room_exper_level;
    }

    public void setVideo_room_exper_level(int video_room_exper_level) {
        this.video_room_exper_level = video_room_exper_level;
    }

    public String getVideo_room_exper_level_pic() {
        return video_room_exper_level_pic;
    }

    public void setVideo_room_exper_level_pic(String video_room_exper_level_pic) {
        this.video_room_exper_level_pic = video_room_exper_level_pic;
    }

    public String getIs_new_user_pic() {
        return is_new_user_pic;
    }

    public String getGlory_level_pic() {
        return glory_level_pic;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getHeadwear_vgg_url() {
        return headwear_vgg_url;
    }

    public void setHeadwear_vgg_url(String headwear_vgg_url) {
        this.headwear_vgg_url = headwear_vgg_url;
    }

    public String getHeadwearTextColor() {
        return headwearTextColor;
    }

    /**
     * True only when headwearType is 1; 0, 2 or any other value gives false.
     */
    public boolean showNickBySvga() {
        return headwearType == 1;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_url() {
        return car_url;
    }

    public String getCar_pic_url() {
        return car_pic_url;
    }

    public String getChatBgUrl() {
        return chatBgUrl;
    }

    public List<String> getWear() {
        return wear;
    }

    public VipDetailInfo getVip() {
        return vip;
    }

    /**
     * 0, the field default, when no countdown was set.
     */
    public long getTerminalTime() {
        return terminalTime;
    }

    public void setTerminalTime(long terminalTime) {
        this.terminalTime = terminalTime;
    }

    /**
     * Defaults to false, so a member counts as a real entry unless setDefaultInfo(true) is called.
     */
    public boolean isDefaultInfo() {
        return isDefaultInfo;
    }

    public void setDefaultInfo(boolean defaultInfo) {
        isDefaultInfo = defaultInfo;
    }

    /**
     * 0, the field default, when the notice carried none; this field has no setter.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Like timestamp, this has a getter only and is 0 when absent.
     */
    public int getOnline_num() {
        return online_num;
    }
}
