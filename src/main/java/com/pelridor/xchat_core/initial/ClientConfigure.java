/*
 * Holds the client configuration as a flat serializable bean: feature switches, payment channel
 * codes, lucky-bag amounts, feedback tiers, face-detection timings, jump-page targets and several
 * nested settings objects. JSON deserialization fills the fields, as the Gson @SerializedName
 * annotations in PublicScreenConf show. Field initializers supply defaults for keys the payload
 * omits. Most members are plain get/set pairs that store and return references as given. The
 * members with logic are isSearchUser, which turns a string flag into a boolean, and
 * getPublicScreenConf, which creates a default object on first use so it never returns null.
 */
package com.pelridor.xchat_core.initial;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 配置
 */
public class ClientConfigure implements Serializable {
    /**
     * Several flags here are kept as raw strings rather than parsed values, so each caller does
     * its own comparison; isSearchUser is the one place in this class where such a string becomes
     * a boolean.
     */
    private String isExchangeAwards;
    private String timestamps;
    private String micInListOption;
    private String lottery_box_option;
    private String word_draw_niu_dan_enable_option;
    private String greenRoomIndex;
    private String lotteryBoxBigGift;
    private String mcoinOption;
    private String lishi_flag;
    private String lishi_show_text;
    private String send_pic_left_level;
    /**
     * The initializer still applies after deserialization when the key is absent, because Gson
     * builds the object through the implicit no-arg constructor; an absent int without an
     * initializer, such as seed_melon_switch, stays 0.
     */
    private int lucky_treasure_chest_flag = 1; //开宝箱闪烁        1--闪烁 0--不闪烁
    private int seed_melon_switch;
    private int payChannel; // 支付渠道   1--汇潮
    private int alipayChannel; // 支付宝支付渠道   1--融宝
    private int joinpay_mobilePay;
    private int gift_preferential_switch;
    private int gift_preferential_watting_time;
    private int countryVersion; // 国外1  国内0
    private String roomGame;
    private LuckyPoundConfigure blastRocket;
    private boolean luckyBagSwitch;         // 是否开启礼物红包
    /**
     * The amount and count lists hold strings, not numbers, and stay null when the key is missing,
     * so callers must check for null before iterating or parsing.
     */
    private List<String> roomLuckyBagGolds; //红包房间金额（礼物红包使用）
    private List<String> allRoomLuckyBagGolds;      //红包房间金额（大房间礼物红包使用）
    private List<String> luckyBagNum;      //红包包数
    private String luckyBagMedalPic;      //领取清单勋章链接
    /**
     * A primitive double, so an absent value reads as 0.0 rather than null.
     */
    private double luckyBagFeeRatio; //手续费比例
    private BountyMission bountyMission; // 悬赏任务
    private boolean newDeviceStatus; // 新设备
    /**
     * A public field with no accessor, read directly by other code; it is null when the payload
     * has no accessKeys object.
     */
    public AccessKeys accessKeys;
    private int roomBeautyVersion; //房间方美化版本
    private int tupuType;
    private boolean tupuEnable;
    private int tupuInterval;
    /**
     * Both feedback lists use the same BoxBackConfDTO tier shape and keep the order of the payload
     * array.
     */
    private List<BoxBackConfDTO> boxBackConfDTO;    //宝箱回馈
    private List<BoxBackConfDTO> luckyBackConfDTO;    //幸运回馈


    /**
     * These are boxed Long values, so an absent key leaves null; auto-unboxing, as in long t =
     * getFaceunityCheckInterval(), then throws NullPointerException.
     */
    private Long faceunityCheckInterval;
    private Long faceunityMonitoringDuration;
    private Long faceunityMinimumPositivestateDuration;
    /**
     * Maps stay null when absent, and the getters return the stored instance itself, so a caller's
     * changes show through this object.
     */
    private Map<String, String> integralCatalog;
    private Map<String, String> floatingConf; //浮动标签
    private PublicScreenConf publicScreenConf; //公屏限制

    /**
     * No setter is declared, so outside deserialization this value stays false.
     */
    private boolean isFloating = false;

    private int startJumpPage; // 版本更新成功后启动APP跳转页
    private int startLandingPage; // 启动APP跳转页,如果startJumpPage有值，则startJumpPage优先

    public static class PublicScreenConf implements Serializable{

        @SerializedName("1")
        private int maxLines1 = 20;

        @SerializedName("2")
        private int maxLines2 = 20;

        public int getMaxLines1() {
            return maxLines1;
        }

        public int getMaxLines2() {
            return maxLines2;
        }
    }

    /**
     * One feedback tier: a level lv with a multiple range from startMultiple to endMultiple; the
     * setters store any values as given, with no ordering between start and end enforced.
     */
    public static class BoxBackConfDTO implements Serializable{
        //前端回馈结束倍数
        private int endMultiple;
        //等级
        private int lv;
        //前端回馈开始倍数
        private int startMultiple;

        public int getEndMultiple() {
            return endMultiple;
        }

        public int getLv() {
            return lv;
        }

        public int getStartMultiple() {
            return startMultiple;
        }

        public void setEndMultiple(int endMultiple) {
            this.endMultiple = endMultiple;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public void setStartMultiple(int startMultiple) {
            this.startMultiple = startMultiple;
        }
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Long getFaceunityCheckInterval() {
        return faceunityCheckInterval;
    }

    public void setFaceunityCheckInterval(Long faceunityCheckInterval) {
        this.faceunityCheckInterval = faceunityCheckInterval;
    }

    public Long getFaceunityMonitoringDuration() {
        return faceunityMonitoringDuration;
    }

    public void setFaceunityMonitoringDuration(Long faceunityMonitoringDuration) {
        this.faceunityMonitoringDuration = faceunityMonitoringDuration;
    }

    public Long getFaceunityMinimumPositivestateDuration() {
        return faceunityMinimumPositivestateDuration;
    }

    public void setFaceunityMinimumPositivestateDuration(Long faceunityMinimumPositivestateDuration) {
        this.faceunityMinimumPositivestateDuration = faceunityMinimumPositivestateDuration;
    }

    /**
     * Holds public string fields with no getters or setters; deserialization fills them under
     * their upper-case names, and other code reads them directly.
     */
    public static class AccessKeys implements Serializable {

        public String PIC_PROCESSING;
        public String BUCKET;
        public String SECRET_KEY;
        public String ACCESS_URL;
        public String ACCESS_KEY;

        @Override
        public String toString() {
            return "AccessKeys{" +
                    "PIC_PROCESSING='" + PIC_PROCESSING + '\'' +
                    ", BUCKET='" + BUCKET + '\'' +
                    ", SECRET_KEY='" + SECRET_KEY + '\'' +
                    ", ACCESS_URL='" + ACCESS_URL + '\'' +
                    ", ACCESS_KEY='" + ACCESS_KEY + '\'' +
                    '}';
        }
    }

    public double getLuckyBagFeeRatio() {
        return luckyBagFeeRatio;
    }

    public void setLuckyBagFeeRatio(double luckyBagFeeRatio) {
        this.luckyBagFeeRatio = luckyBagFeeRatio;
    }

    public BountyMission getBountyMission() {
        return bountyMission;
    }

    public void setBountyMission(BountyMission bountyMission) {
        this.bountyMission = bountyMission;
    }

    public int getTupuType() {
        return tupuType;
    }

    public void setTupuType(int tupuType) {
        this.tupuType = tupuType;
    }

    public boolean isTupuEnable() {
        return tupuEnable;
    }

    public void setTupuEnable(boolean tupuEnable) {
        this.tupuEnable = tupuEnable;
    }

    public int getTupuInterval() {
        return tupuInterval;
    }

    public void setTupuInterval(int tupuInterval) {
        this.tupuInterval = tupuInterval;
    }

    public int getRoomBeautyVersion() {
        return roomBeautyVersion;
    }

    public void setRoomBeautyVersion(int roomBeautyVersion) {
        this.roomBeautyVersion = roomBeautyVersion;
    }

    /**
     * Default false; this changes only if the payload supplies the value or
     * setSkipImageMemoryCache is called.
     */
    private boolean isSkipImageMemoryCache = false;

    private int captureInterval = 5;   // 指标数据上传时间间隔 单位秒 默认5s

    public int getCaptureInterval() {
        return captureInterval;
    }

    public void setCaptureInterval(int captureInterval) {
        this.captureInterval = captureInterval;
    }

    public int getJoinpay_mobilePay() {
        return joinpay_mobilePay;
    }

    public void setJoinpay_mobilePay(int joinpay_mobilePay) {
        this.joinpay_mobilePay = joinpay_mobilePay;
    }

    public boolean isLuckyBagSwitch() {
        return luckyBagSwitch;
    }

    public void setLuckyBagSwitch(boolean luckyBagSwitch) {
        this.luckyBagSwitch = luckyBagSwitch;
    }

    public List<String> getRoomLuckyBagGolds() {
        return roomLuckyBagGolds;
    }

    public void setRoomLuckyBagGolds(List<String> roomLuckyBagGolds) {
        this.roomLuckyBagGolds = roomLuckyBagGolds;
    }

    public List<String> getAllRoomLuckyBagGolds() {
        return allRoomLuckyBagGolds;
    }

    public void setAllRoomLuckyBagGolds(List<String> allRoomLuckyBagGolds) {
        this.allRoomLuckyBagGolds = allRoomLuckyBagGolds;
    }

    public List<String> getLuckyBagNum() {
        return luckyBagNum;
    }

    public void setLuckyBagNum(List<String> luckyBagNum) {
        this.luckyBagNum = luckyBagNum;
    }

    public String getLuckyBagMedalPic() {
        return luckyBagMedalPic;
    }

    public void setLuckyBagMedalPic(String luckyBagMedalPic) {
        this.luckyBagMedalPic = luckyBagMedalPic;
    }

    public String getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(String timestamps) {
        this.timestamps = timestamps;
    }

    public String getGreenRoomIndex() {
        return greenRoomIndex;
    }

    public void setGreenRoomIndex(String greenRoomIndex) {
        this.greenRoomIndex = greenRoomIndex;
    }

    public String getLotteryBoxBigGift() {
        return lotteryBoxBigGift;
    }

    public void setLotteryBoxBigGift(String lotteryBoxBigGift) {
        this.lotteryBoxBigGift = lotteryBoxBigGift;
    }

    public String getMcoinOption() {
        return mcoinOption;
    }

    public void setMcoinOption(String mcoinOption) {
        this.mcoinOption = mcoinOption;
    }

    public String getLishi_flag() {
        return lishi_flag;
    }

    public String getLishi_show_text() {
        return lishi_show_text;
    }

    public void setLishi_show_text(String lishi_show_text) {
        this.lishi_show_text = lishi_show_text;
    }

    public void setLishi_flag(String lishi_flag) {
        this.lishi_flag = lishi_flag;
    }

    public int getAlipayChannel() {
        return alipayChannel;
    }

    public void setAlipayChannel(int alipayChannel) {
        this.alipayChannel = alipayChannel;
    }

    public String getWord_draw_niu_dan_enable_option() {
        return word_draw_niu_dan_enable_option;
    }

    public void setWord_draw_niu_dan_enable_option(String word_draw_niu_dan_enable_option) {
        this.word_draw_niu_dan_enable_option = word_draw_niu_dan_enable_option;
    }

    public String getLottery_box_option() {
        return lottery_box_option;
    }

    public void setLottery_box_option(String lottery_box_option) {
        this.lottery_box_option = lottery_box_option;
    }

    public int getGift_preferential_watting_time() {
        return gift_preferential_watting_time;
    }

    public void setGift_preferential_watting_time(int gift_preferential_watting_time) {
        this.gift_preferential_watting_time = gift_preferential_watting_time;
    }

    public int getGift_preferential_switch() {
        return gift_preferential_switch;
    }

    public void setGift_preferential_switch(int gift_preferential_switch) {
        this.gift_preferential_switch = gift_preferential_switch;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getSend_pic_left_level() {
        return send_pic_left_level;
    }

    public void setSend_pic_left_level(String send_pic_left_level) {
        this.send_pic_left_level = send_pic_left_level;
    }

    public String getIsExchangeAwards() {
        return isExchangeAwards;
    }

    public void setIsExchangeAwards(String isExchangeAwards) {
        this.isExchangeAwards = isExchangeAwards;
    }

    public String getMicInListOption() {
        return micInListOption;
    }

    public void setMicInListOption(String micInListOption) {
        this.micInListOption = micInListOption;
    }

    public boolean isSkipImageMemoryCache() {
        return isSkipImageMemoryCache;
    }

    public void setSkipImageMemoryCache(boolean skipImageMemoryCache) {
        isSkipImageMemoryCache = skipImageMemoryCache;
    }

    /**
     * Defaults to false when the payload omits it.
     */
    private boolean auditedVersion = false;

    public boolean isAuditedVersion() {
        return auditedVersion;
    }

    public void setAuditedVersion(boolean auditedVersion) {
        this.auditedVersion = auditedVersion;
    }

    /**
     * A raw string flag; read it through isSearchUser, which reduces it to a boolean.
     */
    private String searchUser;

    /**
     * True only for exactly "1". TextUtils.isEmpty rejects null and "" before equals runs, and
     * values such as "0", "true" or " 1" fail the equals check.
     */
    public boolean isSearchUser() {
        return !TextUtils.isEmpty(searchUser) && searchUser.equals("1");
    }

    public void setSearchUser(String searchUser) {
        this.searchUser = searchUser;
    }

    public Map<String, String> getIntegralCatalog() {
        return integralCatalog;
    }

    public void setIntegralCatalog(Map<String, String> integralCatalog) {
        this.integralCatalog = integralCatalog;
    }

    /**
     * Only a getter exists, so the map comes from deserialization or stays null.
     */
    public Map<String, String> getFloatingConf() {
        return floatingConf;
    }

    public boolean isFloating() {
        return isFloating;
    }

    /**
     * Both page targets are primitive ints and read 0 when the payload omits them.
     */
    public int getStartJumpPage() {
        return startJumpPage;
    }

    public void setStartJumpPage(int startJumpPage) {
        this.startJumpPage = startJumpPage;
    }

    public int getStartLandingPage() {
        return startLandingPage;
    }

    public void setStartLandingPage(int startLandingPage) {
        this.startLandingPage = startLandingPage;
    }

    public int getCountryVersion() {
        return countryVersion;
    }

    public void setCountryVersion(int countryVersion) {
        this.countryVersion = countryVersion;
    }

    public String getRoomGame() {
        return roomGame;
    }

    public void setRoomGame(String roomGame) {
        this.roomGame = roomGame;
    }

    public LuckyPoundConfigure getBlastRocket() {
        return blastRocket;
    }

    public void setBlastRocket(LuckyPoundConfigure blastRocket) {
        this.blastRocket = blastRocket;
    }

    public int getSeed_melon_switch() {
        return seed_melon_switch;
    }

    public void setSeed_melon_switch(int seed_melon_switch) {
        this.seed_melon_switch = seed_melon_switch;
    }

    public int getLucky_treasure_chest_flag() {
        return lucky_treasure_chest_flag;
    }

    public void setLucky_treasure_chest_flag(int lucky_treasure_chest_flag) {
        this.lucky_treasure_chest_flag = lucky_treasure_chest_flag;
    }

    /**
     * isNewDeviceStatus and getNewDeviceStatus read the same field, so either accessor gives the
     * same result.
     */
    public boolean isNewDeviceStatus() {
        return newDeviceStatus;
    }

    public boolean getNewDeviceStatus() {
        return newDeviceStatus;
    }

    public void setNewDeviceStatus(boolean newDeviceStatus) {
        this.newDeviceStatus = newDeviceStatus;
    }

    public List<BoxBackConfDTO> getBoxBackConfDTO() {
        return boxBackConfDTO;
    }

    public void setBoxBackConfDTO(List<BoxBackConfDTO> boxBackConfDTO) {
        this.boxBackConfDTO = boxBackConfDTO;
    }

    public List<BoxBackConfDTO> getLuckyBackConfDTO() {
        return luckyBackConfDTO;
    }

    public void setLuckyBackConfDTO(List<BoxBackConfDTO> luckyBackConfDTO) {
        this.luckyBackConfDTO = luckyBackConfDTO;
    }

    /**
     * Prints only a subset of the fields. The tupu settings, feedback lists, faceunity durations,
     * maps, screen limits, page targets, accessKeys and bountyMission do not appear, so a log of
     * this string won't show them.
     */
    @Override
    public String toString() {
        return "ClientConfigure{" +
                "isExchangeAwards='" + isExchangeAwards + '\'' +
                ", timestamps='" + timestamps + '\'' +
                ", micInListOption='" + micInListOption + '\'' +
                ", lottery_box_option='" + lottery_box_option + '\'' +
                ", word_draw_niu_dan_enable_option='" + word_draw_niu_dan_enable_option + '\'' +
                ", greenRoomIndex='" + greenRoomIndex + '\'' +
                ", lotteryBoxBigGift='" + lotteryBoxBigGift + '\'' +
                ", mcoinOption='" + mcoinOption + '\'' +
                ", lishi_flag='" + lishi_flag + '\'' +
                ", lishi_show_text='" + lishi_show_text + '\'' +
                ", send_pic_left_level='" + send_pic_left_level + '\'' +
                ", lucky_treasure_chest_flag=" + lucky_treasure_chest_flag +
                ", seed_melon_switch=" + seed_melon_switch +
                ", payChannel=" + payChannel +
                ", alipayChannel=" + alipayChannel +
                ", joinpay_mobilePay=" + joinpay_mobilePay +
                ", gift_preferential_switch=" + gift_preferential_switch +
                ", gift_preferential_watting_time=" + gift_preferential_watting_time +
                ", countryVersion=" + countryVersion +
                ", roomGame='" + roomGame + '\'' +
                ", blastRocket=" + blastRocket +
                ", luckyBagSwitch=" + luckyBagSwitch +
                ", roomLuckyBagGolds=" + roomLuckyBagGolds +
                ", allRoomLuckyBagGolds=" + allRoomLuckyBagGolds +
                ", luckyBagNum=" + luckyBagNum +
                ", luckyBagMedalPic='" + luckyBagMedalPic + '\'' +
                ", luckyBagFeeRatio=" + luckyBagFeeRatio +
                ", newDeviceStatus=" + newDeviceStatus +
                ", roomBeautyVersion=" + roomBeautyVersion +
                '}';
    }

    /**
     * If no PublicScreenConf was deserialized, this creates one with both limits at 20 and stores
     * it in the field. Later calls therefore return that same instance, and the result is never
     * null.
     */
    public PublicScreenConf getPublicScreenConf() {
        if (null == publicScreenConf) {
            publicScreenConf = new PublicScreenConf();
        }
        return publicScreenConf;
    }

    public static class BountyMission implements Serializable{
        /**
         * WebView地址
         */
        private String url;/**
         * 是否展示悬赏红点
         */
        private Boolean isShowOpen;

        /**
         * isShowOpen is a boxed Boolean, so it is null when absent, and unboxing it in a condition
         * then throws NullPointerException.
         */
        public Boolean getIsShowOpen() {
            return isShowOpen;
        }

        public String getUrl() {
            return url;
        }

        public void setIsShowOpen(Boolean isShowOpen) {
            this.isShowOpen = isShowOpen;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
