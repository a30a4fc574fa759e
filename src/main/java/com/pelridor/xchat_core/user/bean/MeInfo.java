/*
 * Describes one row of the "me" page list: its itemType picks the row layout, and the row can
 * carry an icon resource, a title, right-side tip text, a background resource and a divider flag.
 * Any row can also hold a UserInfo and a ranking list, set only through setters. The four
 * constructors fill different subsets of fields; whatever a constructor skips keeps the Java
 * default.
 */
package com.pelridor.xchat_core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.bean.RankingItemInfo;

import java.util.List;

public class MeInfo implements MultiItemEntity {

    /**
     * Row type codes returned by getItemType run from 0 to 23 with 5 unused; each code must stay
     * unique because the list maps one layout to each code.
     */
    public static final int TYPE_TOP = 0; //顶部
    public static final int TYPE_GIFT = 1; //礼物表情
    public static final int TYPE_NAME_VERIFY = 2; //实名认证
    public static final int TYPE_BROADCASTER_VERIFY = 3;//主播认证
    public static final int TYPE_FEEDBACK = 4; //意见反馈
    public static final int TYPE_HOST_RECORD = 6; //开播录像
    public static final int TYPE_ABOUT = 7;//关于我们
    public static final int TYPE_AGENCY = 8;
    public static final int TYPE_BADGE = 9; //贵族勋章
    public static final int TYPE_MALL = 10; //装扮商城
    public static final int TYPE_DIVIDER = 11; //分隔线
    public static final int TYPE_GRADE = 12; //我的等级
    public static final int TYPE_VIP = 13; //VIP
    public static final int TYPE_WATCH_HISTORY = 14;//观看历史
    public static final int TYPE_AUDIO_ROOM = 15;//开聊房间
    public static final int TYPE_MESSAGE = 16;//消息管理
    public static final int TYPE_LEVEL = 17; //我的等级
    public static final int TYPE_BALANCE = 18; //我的余额
    public static final int TYPE_PROFILE = 19; //我的档案
    public static final int TYPE_INCOME = 20;
    public static final int TYPE_CHAT_PRICE = 21; //聊天价格设置
    public static final int TYPE_SETTING = 22;//设置条目
    public static final int TYPE_FREE_CARD = 23;//免费卡


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<RankingItemInfo> getRankingXCInfo() {
        return rankingXCInfo;
    }

    public void setRankingXCInfo(List<RankingItemInfo> rankingXCInfo) {
        this.rankingXCInfo = rankingXCInfo;
    }

    /**
     * Both this and rankingXCInfo stay null unless their setters are called; no constructor takes
     * them.
     */
    private UserInfo userInfo;
    private List<RankingItemInfo> rankingXCInfo;

    private int itemType; //条目类型
    private int resDrawable;//条目左侧图片资源
    private String title; //条目标题
    private String tips; //条目右侧文字
    /**
     * When no constructor or setter sets it, this holds 0, which Android never assigns as a
     * resource id.
     */
    private int backDrawable; //条目背景
    private boolean showDivider; //是否显示分隔线

    /**
     * Short form: tips stays null, backDrawable 0 and showDivider false, e.g. new
     * MeInfo(TYPE_SETTING, icon, title) gives a row with no tip text, background or divider.
     */
    public MeInfo(int itemType, int resDrawable, String title) {
        this.itemType = itemType;
        this.resDrawable = resDrawable;
        this.title = title;
    }

    /**
     * The only constructor that sets tips; assignment order does not matter because each parameter
     * goes to its own field.
     */
    public MeInfo(int itemType, int resDrawable, String title, String tips, int backDrawable, boolean showDivider) {
        this.backDrawable = backDrawable;
        this.tips = tips;
        this.resDrawable = resDrawable;
        this.itemType = itemType;
        this.title = title;
        this.showDivider = showDivider;
    }


    /**
     * Sets a background but leaves tips null and showDivider false.
     */
    public MeInfo(int itemType, int resDrawable, String title, int backDrawable) {
        this.backDrawable = backDrawable;
        this.resDrawable = resDrawable;
        this.itemType = itemType;
        this.title = title;
    }


    /**
     * Like the four-argument form plus the divider flag; tips still stays null.
     */
    public MeInfo(int itemType, int resDrawable, String title, int backDrawable, boolean showDivider) {
        this.backDrawable = backDrawable;
        this.resDrawable = resDrawable;
        this.showDivider = showDivider;
        this.itemType = itemType;
        this.title = title;
    }

    public int getBackDrawable() {
        return backDrawable;
    }

    public void setBackDrawable(int backDrawable) {
        this.backDrawable = backDrawable;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getResDrawable() {
        return resDrawable;
    }

    public void setResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out tips, so two rows differing only in tip text print the same.
        return "MeInfo{" + "userInfo=" + userInfo +
                ", rankingXCInfo=" + rankingXCInfo +
                ", resDrawable=" + resDrawable +
                ", title='" + title + '\'' +
                ", itemType=" + itemType +
                ", backDrawable=" + backDrawable +
                ", showDivider=" + showDivider +
                '}';
    }

}
