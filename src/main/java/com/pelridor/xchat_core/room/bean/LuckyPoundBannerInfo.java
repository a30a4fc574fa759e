/*
 * Holds a banner message about a room: sender, room and gift details, a jump URL, and four rocket
 * values kept as strings. Each rocket field starts at a default constant. There are two ways to
 * read each rocket value. The plain getter returns whatever was last set. The getRoom… getter
 * returns the default constant instead when StringUtils.isEmpty reports the value empty. Setters
 * never apply defaults, so defaults only come back on read through the getRoom… methods. Being
 * Serializable means field changes alter the serialized form.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_framework.util.util.StringUtils;

import java.io.Serializable;

/**
 * <p> 福袋信息,包括服务器返回消息和点击后进入的运营跳转地址 </p>
 *
 */
public class LuckyPoundBannerInfo implements Serializable, IBannerInfo {

    /**
     * These constants serve twice: as field initializers and as read-time fallbacks. Changing one
     * changes both the starting value and the fallback.
     */
    public static final String DEFAULT_ROCKET_WATER = "0.0";
    public static final String DEFAULT_ROCKET_TIME = "-1";
    public static final String DEFAULT_ROCKET_GRADE = "1";
    /**
     * Both blast grade and rocket time default to "-1", while rocket grade defaults to "1".
     */
    public static final String DEFAULT_BLAST_GRADE = "-1";

    private String avatar;
    private String grade;
    private String title;
    private int time;
    private long roomId;
    private long roomUid;
    /**
     * 直播间类型
     */
    private int roomType;

    /**
     * 消息类型
     */
    private int type;
    private long uid;
    private String nick;
    private String giftName;
    private String url;
    /**
     * ===============礼物相关=======================
     * 是否显示礼物特效
     */
    private boolean showEgg;

    /**
     * 火箭信息，为空时取默认值
     */
    private String rocketWater = DEFAULT_ROCKET_WATER;
    /**
     * The initializers only cover construction. A setter can later replace these values with
     * anything, including null.
     */
    private String rocketTime = DEFAULT_ROCKET_TIME;
    private String rocketGrade = DEFAULT_ROCKET_GRADE;
    private String blastGrade = DEFAULT_BLAST_GRADE;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getGiftName() {
        return giftName;
    }

    public boolean isShowEgg() {
        return showEgg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setShowEgg(boolean showEgg) {
        this.showEgg = showEgg;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the raw field. After setRocketWater(null) this returns null, while
     * getRoomRocketWater falls back to the default.
     */
    public String getRocketWater() {
        return rocketWater;
    }

    public String getRocketTime() {
        return rocketTime;
    }

    public String getRocketGrade() {
        return rocketGrade;
    }

    public String getBlastGrade() {
        return blastGrade;
    }


    /**
     * Falls back to "0.0" when StringUtils.isEmpty reports the value empty. For example, if ""
     * counts as empty there, then after setRocketWater("") getRocketWater returns "" and this
     * method returns "0.0".
     */
    public String getRoomRocketWater() {
        if (StringUtils.isEmpty(rocketWater)) {
            return DEFAULT_ROCKET_WATER;
        }
        return rocketWater;
    }

    /**
     * Same fallback pattern as getRoomRocketWater, with "-1" for an empty rocket time.
     */
    public String getRoomRocketTime() {
        if (StringUtils.isEmpty(rocketTime)) {
            return DEFAULT_ROCKET_TIME;
        }
        return rocketTime;
    }

    /**
     * An empty rocket grade reads as "1" here.
     */
    public String getRoomRocketGrade() {
        if (StringUtils.isEmpty(rocketGrade)) {
            return DEFAULT_ROCKET_GRADE;
        }
        return rocketGrade;
    }

    /**
     * An empty blast grade reads as "-1" here.
     */
    public String getRoomBlastGrade() {
        if (StringUtils.isEmpty(blastGrade)) {
            return DEFAULT_BLAST_GRADE;
        }
        return blastGrade;
    }

    /**
     * The value is stored unchanged with no defaulting, so a null or empty value stays in the
     * field until it is read through getRoomRocketWater.
     */
    public void setRocketWater(String rocketWater) {
        this.rocketWater = rocketWater;
    }

    public void setRocketTime(String rocketTime) {
        this.rocketTime = rocketTime;
    }

    public void setRocketGrade(String rocketGrade) {
        this.rocketGrade = rocketGrade;
    }

    public void setBlastGrade(String blastGrade) {
        this.blastGrade = blastGrade;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // The rocket values printed are the raw fields, not the defaulted values the getRoom…
        // methods would return.
        return "LuckyPoundBannerInfo{" +
                "rocketWater='" + rocketWater + '\'' +
                ", rocketTime='" + rocketTime + '\'' +
                ", rocketGrade='" + rocketGrade + '\'' +
                ", blastGrade='" + blastGrade + '\'' +
                ", showEgg=" + showEgg +
                ", avatar='" + avatar + '\'' +
                ", grade='" + grade + '\'' +
                ", title='" + title + '\'' +
                ", time=" + time +
                ", roomId=" + roomId +
                ", roomUid=" + roomUid +
                ", roomType=" + roomType +
                ", type=" + type +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", giftName='" + giftName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
