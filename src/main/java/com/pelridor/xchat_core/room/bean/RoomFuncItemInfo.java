/*
 * Describes one entry in a room's function menu: a localized title, an icon, a type code from the
 * FUNC_TYPE_ constants, and an optional new badge. The badge is driven by a shared-preference key.
 * create marks the item new while the value stored under spKey is still 0, and changeSpState
 * writes 1 so that later create calls for the same key no longer mark it new. Items built without
 * a key never show as new.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomFuncItemInfo {
    private int iconId;
    private boolean isNew;
    private String spKey;
    private String title;
    private int type;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FuncItemType {

    }

    public static final int FUNC_TYPE_SEAT = 1;         //1、麦位开关
    public static final int FUNC_TYPE_FRUIT = 2;        //2、水果机
    public static final int FUNC_TYPE_FERRIS = 3;       //3、摩天轮
    public static final int FUNC_TYPE_CRAZY = 4;        //4、疯狂水果机
    public static final int FUNC_TYPE_FISH = 5;         //5、抓小鱼
    public static final int FUNC_TYPE_SLOT = 6;         //6、扭蛋机
    public static final int FUNC_TYPE_AIRCRAFT = 7;     //7.飞行棋
    public static final int FUNC_TYPE_SEED = 9;     //9.种子
    public static final int FUNC_TYPE_BEJEWELED = 8;       //8.开心消消
    public static final int FUNC_TYPE_LUCKY_BAG = 10;     //10.随机幸运礼物(锦鲤抽奖)
    public static final int FUNC_TYPE_LOTTERY_LUCKY = 11;  // 11.新人锦鲤
    public static final int FUNC_TYPE_ROULETTE = 12;  //12.幸运转盘

    /**
     * Passes an empty key, so the item never gets the new badge and changeSpState does nothing for
     * it.
     */
    public static RoomFuncItemInfo create(int title, int iconId, @FuncItemType int type) {
        return create(title, iconId, type, "");
    }

    public static RoomFuncItemInfo create(int title, int iconId, @FuncItemType int type, String spKey) {
        RoomFuncItemInfo roomFuncItemInfo = new RoomFuncItemInfo();
        // title is a string resource id resolved through the application context, so BasicConfig
        // must already hold that context and the id must exist.
        roomFuncItemInfo.setTitle(BasicConfig.INSTANCE.getAppContext().getResources().getString(title));
        // The stored preference is cast to Integer, so the key must hold an int. An absent key
        // reads as the default 0 and so counts as new.
        if (StringUtils.isNotEmpty(spKey)) {
            // 未记录过的功能项显示为新
            roomFuncItemInfo.setNew((Integer) SharedPrefsHelper.getPreference(spKey, 0) == 0);
        }
        roomFuncItemInfo.setIconId(iconId);
        roomFuncItemInfo.setSpKey(spKey);
        roomFuncItemInfo.setType(type);
        return roomFuncItemInfo;
    }

    /**
     * Writing 1 marks the key seen for later create calls; the isNew flag of this instance is not
     * changed here.
     */
    public void changeSpState() {
        if (StringUtils.isNotEmpty(spKey)) {
            SharedPrefsHelper.putPreference(spKey, 1);
        }
    }

    public int getIconId() {
        return iconId;
    }

    public String getSpKey() {
        return spKey;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }


    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RoomFuncItemInfo{" +
                "title='" + title + '\'' +
                ", iconId=" + iconId +
                ", isNew=" + isNew +
                ", type=" + type +
                ", spKey='" + spKey + '\'' +
                '}';
    }
}
