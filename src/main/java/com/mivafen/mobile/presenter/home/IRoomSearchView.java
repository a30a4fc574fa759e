/*
 * View contract receiving room search results; the empty default lets implementers ignore it.
 */
package com.mivafen.mobile.presenter.home;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public interface IRoomSearchView extends MvpView {

    default void onSearchRoomListResult(List<HomeRoom> list) {}
}
