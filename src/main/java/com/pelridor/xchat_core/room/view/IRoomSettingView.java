/*
 * View callback receiving the updated RoomInfo after a room settings change succeeds; the default
 * does nothing.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.room.bean.RoomInfo;

/**
 * <p> 房间基本设置 </p>
 *
 */
public interface IRoomSettingView extends MvpView {
    default void updateRoomInfoSuccess(RoomInfo roomInfo){}
}
