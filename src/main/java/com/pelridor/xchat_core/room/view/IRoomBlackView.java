/*
 * View callbacks for a member list result and an account's blacklist change; both default to doing
 * nothing.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * <p> 房间黑名单页面</p>
 *
 */
public interface IRoomBlackView extends MvpView {
    default void queryNormalListResult(List<IMChatRoomMember> list){}

    default void makeBlackListSuccess(String account, boolean blackList){}

}
