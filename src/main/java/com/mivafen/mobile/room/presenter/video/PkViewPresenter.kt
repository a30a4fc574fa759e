/*
 * Fetches contribution, ranking, invite, recommended and search room lists through one
 * RoomListModel and passes each result to the attached PkView. Each request takes an anonymous
 * RequestCallback. On failure the view gets null, or null with zero counters, so it handles
 * success and failure through the same show method. When getMvpView() returns null, the result is
 * dropped.
 */
package com.mivafen.mobile.room.presenter.video

import com.mivafen.mobile.room.model.RoomListModel
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import kotlin.LazyThreadSafetyMode
import pkview.PkView

class PkViewPresenter : BaseMvpPresenter<PkView>() {
    /**
     * Created on first use with no locking, so two threads reaching it first at once could each
     * build a model.
     */
    private val roomModel: RoomListModel by lazy(LazyThreadSafetyMode.NONE) {
        createRoomModel()
    }

    private fun createRoomModel(): RoomListModel {
        return RoomListModel()
    }

    fun loadRankList(page: Int, isRefresh: Boolean, roomId: String, queryUid: String) {
        roomModel.loadContributeList(page, isRefresh, roomId, queryUid, object : RequestCallback<MutableList<RankItemInfo>> {

            override fun onSuccess(message: String?, data: MutableList<RankItemInfo>?) {
                getMvpView()?.showRankList(data)
            }

            override fun onFailure(code: Int, message: String?) {
                getMvpView()?.showRankList(null)
            }
        })
    }

    fun loadRankInfo() {
        roomModel.loadRankList(object : RequestCallback<RankInfo> {
            override fun onSuccess(message: String?, data: RankInfo?) {
                // A successful call with no data is shown the same way as a failure.
                if (data != null) getMvpView()?.showRankInfo(data.rankVoList, data.countdown, data.now)
                else getMvpView()?.showRankInfo(null, 0, 0)
            }

            override fun onFailure(code: Int, message: String?) {
                getMvpView()?.showRankInfo(null, 0, 0)
            }
        })
    }

    fun loadRoomList(page: Int, isRefresh: Boolean) {
        roomModel.loadInviteList(page, isRefresh, object : RequestCallback<List<HomeRoom>> {
            override fun onSuccess(message: String?, data: List<HomeRoom>?) {
                // The view gets its own mutable copy of the rooms, and a null result stays null.
                getMvpView()?.showRoomList(data?.toMutableList())
            }

            override fun onFailure(code: Int, message: String?) {
                getMvpView()?.showRoomList(null)
            }
        })
    }

    fun loadRooms(type: Int) {
        roomModel.loadPkRecommendList(type, object : RequestCallback<ArrayList<HomeRoom>> {
            override fun onSuccess(message: String?, data: ArrayList<HomeRoom>?) {
                // With no view attached, the list is neither changed nor shown.
                val view = getMvpView() ?: return
                var list = data
                // The title is inserted into the callback's own list at index 0, so three rooms
                // become four items. With a null result, the view still gets a list holding only
                // the title.
                if (type == 1) {
                    // Type 1 lists start with a title item
                    if (list == null) list = ArrayList(1)
                    val tittle = HomeRoom()
                    tittle.itemType = 1
                    list.add(0, tittle)
                }
                view.showRooms(list)
            }

            override fun onFailure(code: Int, message: String?) {
                val view = getMvpView() ?: return
                // For type 1, a failure still yields the lone title item. Other types get null.
                var list: ArrayList<HomeRoom>? = null
                if (type == 1) {
                    list = ArrayList(1)
                    val tittle = HomeRoom()
                    tittle.itemType = 1
                    list.add(0, tittle)
                }
                view.showRooms(list)
            }
        })
    }

    fun searchRooms(searchKey: String) {
        roomModel.searchRooms(searchKey, object : RequestCallback<List<HomeRoom>> {
            override fun onSuccess(message: String?, data: List<HomeRoom>?) {
                // Search results go to the view unchanged.
                getMvpView()?.showSearchRooms(data)
            }

            override fun onFailure(code: Int, message: String?) {
                getMvpView()?.showSearchRooms(null)
            }
        })
    }
}
