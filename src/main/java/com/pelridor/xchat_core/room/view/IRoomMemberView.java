/*
 * View callback reporting a manager mark for an account at a list position.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.MvpView;

/**
 * <p>房间成员设置</p>
 *
 */
public interface IRoomMemberView extends MvpView {

    default void markManagerListSuccess(int position, String account){}
}
