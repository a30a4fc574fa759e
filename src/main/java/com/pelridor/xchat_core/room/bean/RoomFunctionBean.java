/*
 * Data for one button in a room's function panel: which RoomFunctionEnum action it triggers, its
 * title, an image given as a resource id or a URL, and whether a tag is shown, plus public fields
 * for status and game links.
 */
package com.pelridor.xchat_core.room.bean;

public class RoomFunctionBean {
    public String statusUrl = "";
    /**
     * 1 真图 0 假图
     */
    public int type = 1;
    public String ratio;
    public int gameMark = 0;
    public String gameUrl = "";
    /**
     * Defaults to ROOM_QUIT, so a bean whose function type is never set acts as the quit entry.
     */
    private RoomFunctionEnum functionType = RoomFunctionEnum.ROOM_QUIT;
    private String title;
    private int imgRes;
    private String imgUrl;
    private boolean tagEnable;


    public RoomFunctionEnum getFunctionType() {
        return functionType;
    }

    public void setFunctionType(RoomFunctionEnum functionType) {
        this.functionType = functionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isTagEnable() {
        return tagEnable;
    }

    public void setTagEnable(boolean tagEnable) {
        this.tagEnable = tagEnable;
    }

    /**
     * Prints only the private fields; statusUrl, type, ratio, gameMark and gameUrl are left out.
     */
    @Override
    public String toString() {
        return "RoomFunctionBean{" +
                "functionType=" + functionType +
                ", title='" + title + '\'' +
                ", imgRes=" + imgRes +
                ", imgUrl='" + imgUrl + '\'' +
                ", tagEnable=" + tagEnable +
                '}';
    }
}
