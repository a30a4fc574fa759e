/*
 * Carries what is shown once a room has closed: the room's id, title and avatar, the owner's uid
 * and user number, whether the viewer already follows it, and other rooms to recommend. It is
 * Serializable, so the recommends list and its HomeRoom entries are serialized with it.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.home.HomeRoom;

import java.io.Serializable;
import java.util.List;

public class RoomClosedInfo implements Serializable {

    private long uid;
    private long erbanNo; //用户号
    private String title; //房间名称
    private String avater; //房间头像
    private long roomId; //房间id
    private List<HomeRoom> recommends; //推荐房间列表
    private boolean attentions;//是否已经关注


    public boolean isAttentions() {
        return attentions;
    }

    public void setAttentions(boolean attentions) {
        this.attentions = attentions;
    }

    public String getAvater() {
        return avater;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    /**
     * Returns the stored list reference itself, which is null until set, so changes a caller makes
     * to it change this object's list.
     */
    public List<HomeRoom> getRecommends() {
        return recommends;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setRecommends(List<HomeRoom> recommends) {
        this.recommends = recommends;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Labels itself RoomClosedBean and prints only avater, erbanNo, title and recommends; uid,
     * roomId and attentions are left out.
     */
    @Override
    public String toString() {
        return "RoomClosedBean{" +
                "avater='" + avater + '\'' +
                ", erbanNo=" + erbanNo +
                ", title='" + title + '\'' +
                ", recommends=" + recommends +
                '}';
    }
}
