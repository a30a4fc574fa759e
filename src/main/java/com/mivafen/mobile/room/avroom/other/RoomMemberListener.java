/*
 * Callbacks from the room's member, mic seat and contribution views to their host. Each method is
 * an empty default, so an implementer overrides only the events it handles.
 */
package com.mivafen.mobile.room.avroom.other;

import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;

public interface RoomMemberListener {

    default void onMemberAction(int position, IMChatRoomMember member) {

    }

    default void onMicSeatAction(int position) {
    }

    default void onUserIdAction(long uid) {

    }

    default void onSeatLocked(int position) {

    }

    default void onSeatUnlocked(int position) {

    }

    default void onContributeAction(ContributeInfo contributeInfo, IMChatRoomMember member) {

    }

    default void onMicMemberAction(int action, IMChatRoomMember member) {

    }

    default void onSeatMuted(int position) {

    }

    default void onSeatUnmuted(int position) {

    }

}
