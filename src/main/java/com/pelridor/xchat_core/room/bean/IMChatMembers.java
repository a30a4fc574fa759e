package com.pelridor.xchat_core.room.bean;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * Holds a chat room member listing from JSON. The total and VIP counts arrive beside the two
 * member lists, and each has its own accessors. Nothing here checks that a count matches its
 * list's size. A list stays null if its key is missing, and the getters return the stored list
 * itself.
 */
public class IMChatMembers {
    /**
     * The JSON uses snake_case keys, and each annotation maps one key to a field. Renaming a Java
     * field is harmless, but changing an annotation string stops that key from being read.
     */
    @SerializedName("member_count")
    private int memberCount;

    @SerializedName("vip_member_count")
    private int vipMemberCount;

    /**
     * The lists are package-private, so classes in this package can also reach them without the
     * getters.
     */
    @SerializedName("member_list")
    List<IMChatRoomMember> memberList;

    @SerializedName("vip_member_list")
    List<IMChatRoomMember> vipMemberList;

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * Returns the stored list, not a copy. The result is null if no member_list was set.
     */
    public List<IMChatRoomMember> getMemberList() {
        return memberList;
    }

    public int getVipMemberCount() {
        return vipMemberCount;
    }

    public List<IMChatRoomMember> getVipMemberList() {
        return vipMemberList;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberList(List<IMChatRoomMember> memberList) {
        this.memberList = memberList;
    }

    public void setVipMemberCount(int vipMemberCount) {
        this.vipMemberCount = vipMemberCount;
    }

    public void setVipMemberList(List<IMChatRoomMember> vipMemberList) {
        this.vipMemberList = vipMemberList;
    }

    @Override
    public String toString() {
        return "IMChatMembers{" +
               "memberCount=" + memberCount +
               ", vipMemberCount=" + vipMemberCount +
               ", memberList=" + memberList +
               ", vipMemberList=" + vipMemberList +
               '}';
    }
}
