/*
 * View callback that receives room members with an int tag; the empty default makes overriding
 * optional.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * <p> 语音房房间用户列表显示的基础view </p>
 *
 */
public interface IHomePartyUserListView extends MvpView {

    default void onGetVideoRoomMembersListResult(List<IMChatRoomMember> data, int tag){}
}
