package com.pelridor.xchat_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Describes one room background as an item in a multi-type list. getItemType returns the itemType
 * field, and the adapter uses that value to choose a layout, with TYPE_NORMAL and TYPE_CUSTOM as
 * named values. Most fields are public and are read directly. Selection uses isSelect, where only
 * 1 means selected, and ownership goes through isHave.
 */
public class ChatSelectBackgroundInfo implements MultiItemEntity {

    /**
     * itemType starts at 0 unless setItemType is called, so items default to TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CUSTOM = 1;

    /**
     * id : 1
     * name : 背景一
     * showUrl : http://media.example/upload/background.jpeg
     * mp4OrVapUrl : http://media.example/upload/background.mp4
     * isSelect : 1
     */

    public String id;
    public String showUrl;
    public String mp4OrVapUrl;

    /**
     * isSelect : 1 1标记为已选中，非1标记为未选中
     */
    public int isSelect;

    /**
     * picUrl : xxxx_4_3.png
     * gold : 3
     * beginDate : 0
     * endDate : 0
     * name : 早茶
     */
    public String picUrl;
    /**
     * gold, beginDate and endDate all start at 0 when the payload leaves them out.
     */
    public long gold = 0;

    // 生效的开始时间(时间戳)
    public long beginDate = 0;
    // 生效的失效时间(时间戳)
    public long endDate = 0;
    /**
     * Unlike most fields here, name is private and can only be reached through getName and
     * setName.
     */
    private String name;
    private int itemType;

    public int status;
    public int have;
    public int day;

    public int type;
    public int roomBgMallId;

    public String getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Only the exact value 1 counts as owned. For example, 0, 2 or -1 all return false.
     */
    public boolean isHave() {
        return have == 1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        // The output leaves out showUrl, type and roomBgMallId, so log lines will not show them.
        return "ChatSelectBackgroundInfo{" +
                "id='" + id + '\'' +
                ", isSelect=" + isSelect +
                ", picUrl='" + picUrl + '\'' +
                ", mp4OrVapUrl='" + mp4OrVapUrl + '\'' +
                ", gold=" + gold +
                ", beginDate=" + beginDate +
                ", endDate=" + endDate +
                ", name='" + name + '\'' +
                ", itemType=" + itemType +
                ", status=" + status +
                ", have=" + have +
                ", day=" + day +
                '}';
    }
}
