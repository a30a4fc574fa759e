/*
 * Builds query parameters for ranking requests on top of defaultParams and sends each one through
 * getRequest, delivering the result to the caller's RequestCallback.
 */
package app.rank

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rank.LastWeekInfo
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RoomRankInfo

class RankModel : BaseMvpModel() {
    /**
     * When the caller omits them, dateType 5, pageSize 3 and rankRegion -1 are sent.
     */
    fun loadLastWeekRankList(
            dateType: Int = 5, pageSize: Int = 3, rankRegion: Int = -1,
            callback: RequestCallback<List<LastWeekInfo>>) {
        val params = defaultParams
        params["dateType"] = dateType.toString()
        params["pageSize"] = pageSize.toString()
        params["rankRegion"] = rankRegion.toString()
        getRequest(UriProvider.getLastWeekRankList(), params, callback)
    }

    fun loadRankList(type: Int, dateType: Int, levelType: Int?, callback: RequestCallback<RankInfo>) {
        val params = defaultParams
        params["datetype"] = dateType.toString()
        // A non-zero levelType replaces the type parameter with "10" and adds levelType; a null or
        // zero levelType sends the caller's type, e.g. type 2 with levelType 0 sends type "2".
        if (levelType != null && levelType != 0) {
            params["levelType"] = levelType.toString()
            params["type"] = "10"
        } else {
            params["type"] = type.toString()
        }
        getRequest(UriProvider.getRankList(), params, callback)
    }

    fun loadAudioRoomContribute(type: Int, rankType: Int, dateType: Int, callBack: RequestCallback<List<RankingItemInfo>>) {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo

        // Room ids come from the room AvRoomDataManager currently holds; with none, the callback
        // fails with code -1 and an empty message and no request is made.
        if (roomInfo != null) {
            val params = defaultParams
            params["type"] = type.toString()
            params["rankType"] = rankType.toString()
            params["dateType"] = dateType.toString()
            params["roomUid"] = roomInfo.uid.toString()
            params["roomId"] = roomInfo.roomId.toString()
            getRequest(UriProvider.getAudioRoomContributeList(), params, callBack)
        } else {
            callBack.onFailure(-1, "")
        }
    }

    /**
     * roomUid comes from the caller instead of the current room.
     */
    fun loadRoomRanking(dateType: Int, roomUid: Long,
            callBack: RequestCallback<List<RoomRankInfo>>) {
        val params = defaultParams
        params["dateType"] = dateType.toString()
        params["roomUid"] = roomUid.toString()
        getRequest(UriProvider.getRankingList(), params, callBack)
    }
}
