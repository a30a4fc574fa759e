/*
 * Fetches ranking lists through RankModel and hands each one to the attached IRankingListView. A
 * failed request reaches the view as null. The audio-room list is passed on unchanged. The
 * video-room list is reshaped so that its first element is a header item of type 1, and that
 * header's topList holds the leading entries. The model is created on first use, without locking.
 */
package com.mivafen.mobile.presenter.rankinglist

import app.rank.RankModel
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.rank.RoomRankInfo
import kotlin.LazyThreadSafetyMode

class RankingListPresenter : BaseMvpPresenter<IRankingListView>() {

    private val dataSource by lazy(mode = LazyThreadSafetyMode.NONE) { RankModel() }

    fun getRoomRankingList(rankType: Int, pageNum: Int, pageSize: Int) {
        dataSource.loadAudioRoomContribute(rankType, pageNum, pageSize, object : RequestCallback<List<RankingItemInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onGetAudioRoomRankingListResult(null)
            }

            override fun onSuccess(msg: String?, rankList: List<RankingItemInfo>?) {
                mvpView?.onGetAudioRoomRankingListResult(rankList)
            }
        })
    }

    fun getVideoRankList(rankType: Int, roomId: Long) {
        dataSource.loadRoomRanking(rankType, roomId, object : RequestCallback<List<RoomRankInfo>> {
            override fun onSuccess(msg: String?, rankList: List<RoomRankInfo>?) {
                mvpView?.let {
                    if (!rankList.isNullOrEmpty()) {
                        // Exactly three entries take the else branch. With five entries, slice
                        // keeps entries 2 to 4, so the view gets three items. The first of these,
                        // entry 2, gets entries 0 to 2 in its topList, so the header also appears
                        // among its own top three. slice copies references, so setting itemType
                        // changes the original entry object.
                        if (rankList.size > 3) {
                            // The item at index 2 becomes the header that carries the top three entries
                            val data = rankList.slice(2 until rankList.size)
                            data[0].itemType = 1
                            data[0].topList = rankList.slice(0 until 3)
                            it.onGetVideoRankListResult(data)
                        } else {
                            // With one to three entries, a blank item becomes the header and
                            // carries all of them.
                            // a growable list: the list page clears its adapter's data when its view goes
                            val data = arrayListOf(RoomRankInfo())
                            data[0].itemType = 1
                            data[0].topList = rankList
                            it.onGetVideoRankListResult(data)
                        }
                    } else {
                        it.onGetVideoRankListResult(null)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // Failure reuses the success path with null, so the view gets null both for an
                // error and for an empty list.
                onSuccess(msg, null)
            }
        })
    }
}
