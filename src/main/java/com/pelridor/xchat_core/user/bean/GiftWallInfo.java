/*
 * Describes one entry on a gift wall: which gift, how many were received, its name and picture,
 * and the sending uid; the JSON key reciveCount fills receiveCount. As a MultiItemEntity it also
 * carries itemType, which a multi-type list adapter reads to pick a normal row or a divider.
 */
package com.pelridor.xchat_core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftWallInfo implements Serializable, MultiItemEntity {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DIVIDER = 1;

    /**
     * The only constructor; Gson, having no no-argument constructor to call, allocates parsed
     * items without running one, so they get itemType 0, which equals TYPE_NORMAL.
     */
    public GiftWallInfo(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    /**
     * 送礼物用户的uid
     */
    private long uid;
    /**
     * 礼物id
     */
    private int giftId;
    /**
     * 礼物数量
     */
    @SerializedName("reciveCount")
    private int receiveCount;
    private String giftName;
    private String picUrl;


    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public long getUid() {
        return uid;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    @Override
    public String toString() {
        // Includes itemType, so a divider row shows up in logs as itemType=1.
        return "GiftWallInfo{" +
                "uid=" + uid +
                ", giftId=" + giftId +
                ", receiveCount=" + receiveCount +
                ", giftName='" + giftName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
