/*
 * Holds five separate HomeRoom lists, each with a plain getter and setter; nothing here merges,
 * filters or copies them.
 */
package com.pelridor.xchat_core.home;

import java.util.List;

public class RoomAttentionInfo {

    /**
     * Each list stays null until it is set, and each setter keeps the caller's reference.
     */
    private List<HomeRoom> attentions;
    private List<HomeRoom> roomAttentionRecList;
    private List<HomeRoom> videoRoomList;
    private List<HomeRoom> offLineAttentions;
    private List<HomeRoom> userWatched;

    public List<HomeRoom> getAttentions() {
        return attentions;
    }

    public List<HomeRoom> getOffLineAttentions() {
        return offLineAttentions;
    }

    public List<HomeRoom> getRoomAttentionRecList() {
        return roomAttentionRecList;
    }

    public List<HomeRoom> getUserWatched() {
        return userWatched;
    }

    public List<HomeRoom> getVideoRoomList() {
        return videoRoomList;
    }

    public void setAttentions(List<HomeRoom> attentions) {
        this.attentions = attentions;
    }

    public void setOffLineAttentions(List<HomeRoom> offLineAttentions) {
        this.offLineAttentions = offLineAttentions;
    }

    public void setRoomAttentionRecList(List<HomeRoom> roomAttentionRecList) {
        this.roomAttentionRecList = roomAttentionRecList;
    }

    public void setUserWatched(List<HomeRoom> userWatched) {
        this.userWatched = userWatched;
    }

    public void setVideoRoomList(List<HomeRoom> videoRoomList) {
        this.videoRoomList = videoRoomList;
    }

    @Override
    public String toString() {
        // userWatched is not included, so only four of the five lists are printed. Each list
        // prints through List.toString, so its elements' own toString decides the detail.
        return "RoomAttentionInfo{" +
                "attentions=" + attentions +
                ", roomAttentionRecList=" + roomAttentionRecList +
                ", videoRoomList=" + videoRoomList +
                ", offLineAttentions=" + offLineAttentions +
                '}';
    }
}
