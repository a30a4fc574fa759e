/*
 * Callbacks from RoomManagerPresenter: the manager list, or null when the query fails, and the row
 * position and account of a changed manager mark.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * The room's manager list.
 */
public interface IRoomManagerView extends MvpView {

    void queryManagerListSuccess(List<IMChatRoomMember> data);

    void markManagerListSuccess(int position, String uid);
}
