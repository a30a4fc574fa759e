/*
 * Runs a room-number search and hands the result list straight to the view. A failed request is
 * passed on as null, so the view sees a failure and a null result the same way.
 */
package com.mivafen.mobile.presenter.home

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.home.HomeRoom
import homeroom.RoomSearchModel
import kotlin.LazyThreadSafetyMode

class SearchRoomPresenter : BaseMvpPresenter<IRoomSearchView>() {

    private val searchModel by lazy(LazyThreadSafetyMode.NONE) { RoomSearchModel() }

    fun roomSearch(key: String) {
        searchModel.searchRoomsByNo(key, object : RequestCallback<List<HomeRoom>> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onSearchRoomListResult(null)
            }

            override fun onSuccess(s: String?, homeRooms: List<HomeRoom>?) {
                mvpView?.onSearchRoomListResult(homeRooms)
            }
        })
    }
}
