/*
 * Builds list requests for the room the user is currently in. Each method starts from
 * getDefaultParams, adds paging, room and search fields as strings, and hands the map, an endpoint
 * from UriProvider and the caller's callback to getRequest. Four of the five loaders read the
 * current room from AvRoomDataManager first and send nothing without one; the rank list needs no
 * room.
 */
package com.mivafen.mobile.room.model

import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback

class RoomListModel : BaseMvpModel() {

    fun loadContributeList(
            pageNum: Int,
            isMulti: Boolean,
            roomId: String,
            queryUid: String,
            callback: RequestCallback<MutableList<RankItemInfo>>
    ) {
        // Without a current room the callback gets onFailure with code -1, whereas the invite,
        // PK-recommend and search loaders below return without calling their callback at all.
        AvRoomDataManager.get().currentRoomInfo?.let { roomInfo ->
            val params = getDefaultParams()
            params["pageNum"] = pageNum.toString()
            params["pageSize"] = "20"
            // roomType is read again from the manager rather than taken from roomInfo, and it
            // falls back to 0 when no room is set by then.
            params["roomType"] = (AvRoomDataManager.get().currentRoomInfo?.roomType ?: 0).toString()
            params["roomId"] = roomId
            // queryUid is sent only when isMulti is true, and the same flag picks
            // multiContributeList over pkContributeList below.
            if (isMulti) {
                params["queryUid"] = queryUid
            }
            getRequest(
                if (isMulti) {
                    UriProvider.multiContributeList()
                } else {
                    UriProvider.pkContributeList()
                },
                params,
                callback
            )
        } ?: callback.onFailure(-1, "roomInfo is null")
    }

    fun loadRankList(callback: RequestCallback<RankInfo>) {
        // Sends fixed type, datetype and rankRegion values, so callers cannot ask for another
        // ranking; the callback gets the parsed RankInfo.
        val params = getDefaultParams()
        params["type"] = "1"
        params["datetype"] = "7"
        params["rankRegion"] = "-1"
        getRequest(UriProvider.getRankList(), params, callback)
    }

    /**
     * 加载邀请列表
     *
     * @param pageNum  页码
     * @param isFollow [true]关注的人，[false]家族
     * @param callBack 回调
     */
    fun loadInviteList(
            pageNum: Int,
            isFollow: Boolean,
            callBack: RequestCallback<List<HomeRoom>>
    ) {
        // roomId comes from the current room rather than a parameter, so the invite list always
        // targets the room the user is in, with pages of 20 entries.
        AvRoomDataManager.get().currentRoomInfo?.let {
            val params = getDefaultParams()
            params["roomId"] = it.roomId.toString()
            params["pageNum"] = pageNum.toString()
            params["pageSize"] = "20"
            params["roomType"] = (AvRoomDataManager.get().currentRoomInfo?.roomType ?: 0).toString()
            getRequest(
                if (isFollow) {
                    UriProvider.getInviteFollowList()
                } else {
                    UriProvider.getInviteAgencyList()
                },
                params, callBack
            )
        }
    }

    /** 获取PK推荐列表 */
    fun loadPkRecommendList(pageNum: Int, callBack: RequestCallback<ArrayList<HomeRoom>>) {
        AvRoomDataManager.get().currentRoomInfo?.let {
            val params = getDefaultParams()
            params["pageNum"] = "$pageNum"
            params["roomId"] = it.roomId.toString()
            params["pageSize"] = "20"
            params["roomType"] = (AvRoomDataManager.get().currentRoomInfo?.roomType ?: 0).toString()
            getRequest(UriProvider.getPkRecommendList(), params, callBack)
        }
    }

    fun searchRooms(searchKey: String, callBack: RequestCallback<List<HomeRoom>>) {
        AvRoomDataManager.get().currentRoomInfo?.let {
            val params = getDefaultParams()
            params["roomId"] = it.roomId.toString()
            params["searchText"] = searchKey
            params["roomType"] = (AvRoomDataManager.get().currentRoomInfo?.roomType ?: 0).toString()
            getRequest(UriProvider.getSearchList(), params, callBack)
        }
    }
}
