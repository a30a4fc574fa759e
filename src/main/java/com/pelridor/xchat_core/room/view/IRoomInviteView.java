package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * <p> 语音房房间邀请管理 </p>
 *
 */
public interface IRoomInviteView extends IHomePartyUserListView {
    /**
     * Empty defaults, like the inherited member-list callback; each does nothing unless
     * overridden.
     */
    default void onRequestMemberListResult(List<IMChatRoomMember> data){}

    default void onInviteUserUpMicroStateChanged(IMChatRoomMember member, int position){}

    /** A page failed to load; loadType 0 is the first page. */
    default void onLoadError(int loadType){}
}
