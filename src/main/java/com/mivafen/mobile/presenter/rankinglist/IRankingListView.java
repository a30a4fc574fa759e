/*
 * Ranking screen callbacks carrying video-room, last-week and audio-room ranking lists, all
 * defaulting to no-ops.
 */
package com.mivafen.mobile.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.bean.RankingItemInfo;
import com.pelridor.xchat_core.rank.LastWeekInfo;
import com.pelridor.xchat_core.rank.RankItemInfo;
import com.pelridor.xchat_core.rank.RoomRankInfo;

import java.util.List;

public interface IRankingListView extends MvpView {

    default void onGetVideoRankListResult(List<RoomRankInfo> list) {

    }

    default void onGetLastWeekRankListResult(List<LastWeekInfo> list) {

    }

    default void onGetAudioRoomRankingListResult(List<RankingItemInfo> list) {

    }

    /**
     * Despite its getter-like name, this is a result callback. It delivers both weekly rank lists
     * together with the current user's own weekly sent and received amounts in a single call.
     */
    default void getRankListResult(List<RankItemInfo> weekConsumeRankList,
                                   List<RankItemInfo> weekReceiveRankList,
                                   long myWeekFlowAmount,
                                   long myWeekReceiveAmount) { }
}
