/*
 * Callbacks a home presenter invokes with lists of live, followed, tagged and country rooms, room
 * tags and continents. Every method has an empty default, so an implementer overrides only the
 * results its screen actually shows.
 */
package com.mivafen.mobile.presenter.home;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.bean.VideoRoomTagInfo;
import com.pelridor.xchat_core.home.ContinentsInfo;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public interface IHomeView extends MvpView {

    default void onLiveVideoRoomSucceed(List<HomeRoom> rooms) {

    }

    default void onHomeAttentionListSuccess(List<HomeRoom> rooms) {

    }

    default void onGetHomeRoomTagListResult(List<VideoRoomTagInfo> list) {}

    default void onGetTagVideoRoomListResult(List<HomeRoom> list) {}

    default void onGetCountryVideoRoomListResult(List<HomeRoom> list) {}

    default void onGetVideoRoomContinentsResult(List<ContinentsInfo> list) {}
}
