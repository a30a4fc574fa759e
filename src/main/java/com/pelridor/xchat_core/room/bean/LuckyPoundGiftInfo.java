package com.pelridor.xchat_core.room.bean;

/**
 * The prize of a rocket blast: type -1 nothing won, 0 / 1 the prize; ty 1 item, 2 gold, other a
 * gift or car; num and name of the prize and its picture.
 */
public class LuckyPoundGiftInfo {

    private int type;
    private int ty;
    private int num;
    private String name;
    private String url;

    public static LuckyPoundGiftInfo createError() {
        LuckyPoundGiftInfo info = new LuckyPoundGiftInfo();
        info.type = -1;
        return info;
    }

    public int getType() {
        return type;
    }

    public int getTy() {
        return ty;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "LuckyPoundGiftInfo{type=" + type + ", ty=" + ty + ", num=" + num + ", name='" + name + "'}";
    }
}
