/*
 * A view model that fetches room activities, room actions, rocket rank, rocket water and fame-gift
 * state through one RoomActivityApi service built by RxNet. Each fetch publishes its result into
 * its own MutableLiveData for observers. Every request method builds its fields with
 * getCommonParams, adds its own fields and calls the service inside launch from BaseViewModel. On
 * failure, getBoomRankList, getRocketWater and getRoomActivityInfo publish null, while
 * getActionList and getFameGiftInfo leave the old value. subscribeRoom instead edits the
 * ActRoomInfo it is given and publishes it as a one-item list.
 */
package com.mivafen.mobile.room.model

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.room.action.bean.ActionBean
import com.mivafen.mobile.room.boom.bean.ActRoomInfo
import com.mivafen.mobile.room.boom.bean.BoomRankInfo
import com.mivafen.mobile.room.boom.bean.BoomWaterInfo
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.CelebrityStateInfo
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.xchat_framework.util.config.BasicConfig

class RoomInfoModel : BaseViewModel() {
    /**
     * Created once when the model is built and reused by every request; getRoomService hands out
     * this same instance.
     */
    private val roomService: RoomActivityApi =
        createService(RoomActivityApi::class.java)

    fun <T> createService(service: Class<T>): T = RxNet.create(
        service
    )

    fun getRoomService(): RoomActivityApi {
        return roomService
    }

    fun getCommonParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params.putAll(CommonParamUtil.getDefaultParam())
        // Ticket and uid are read from the auth core on each call, so every request carries the
        // current login and overrides any same keys from the defaults.
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid
        return params
    }

    fun subscribeRoom(type: Int, actId: Long, info: ActRoomInfo) {
        launch {
            val params = getCommonParams()
            params["type"] = type
            params["actId"] = actId
            val response = roomService.subscribeRoomActivity(params)
            if (response.isSuccess()) {
                // subCount changes only when it is non-null: type 1 adds one (5 becomes 6), any
                // other type subtracts one (5 becomes 4).
                info.subCount = info.subCount?.plus(if (type == 1) 1 else -1)
                info.isSub = type == 1
                // This replaces any list that getRoomActivityInfo published with just this one
                // item.
                roomActivityLiveData.setValue(listOf(info))
            }else{
                LogUtil.d("subscribeRoom fail")
                Toast.makeText(BasicConfig.INSTANCE.appContext, "subscribeRoom fail",Toast.LENGTH_SHORT).show()
            }
        }
    }

    val actionListLiveData = MutableLiveData<List<ActionBean>>()

    fun getActionList() {
        launch {
            val params = getCommonParams()
            // Falls back to room type 6 when there is no current room
            params["type"]  =  AvRoomDataManager.get()?.currentRoomInfo?.roomType?: 6
            val response = roomService.getRoomActions(params = params)
            if (response.isSuccess()) {
                // postValue is used here, unlike the setValue in the rank and water fetches.
                actionListLiveData.postValue(response.data)
            }
        }
    }


    val boomRankListLiveData = MutableLiveData<List<BoomRankInfo>>()

    fun getBoomRankList(roomType: Int, uid: Long) {
        launch {
            val params = getCommonParams()
            params["roomType"] = roomType
            params["roomUid"] = uid
            val response = roomService.getRocketRank(params = params)
            if (response.isSuccess()) {
                boomRankListLiveData.setValue(response.data)
            }else{
                // Failure publishes null, so observers of this list must handle null.
                boomRankListLiveData.setValue(null)
            }
        }
    }


    private val rocketWaterLiveData = MutableLiveData<BoomWaterInfo>()

    fun getRocketWaterLiveData(): MutableLiveData<BoomWaterInfo> {
        return rocketWaterLiveData
    }

    /**
     * Starts as null, so observers see null until the first successful getFameGiftInfo.
     */
    private val celebrityStateLiveData = MutableLiveData<List<CelebrityStateInfo>?>(null)

    fun getFameGiftInfo() {
        launch {
            val params = getCommonParams()
            val response = roomService.getFameGiftInfo(params)
            if(response.isSuccess){
                celebrityStateLiveData.postValue(response.data)
            }
        }
    }
    fun getCelebrityStateLiveData(): MutableLiveData<List<CelebrityStateInfo>?> {
        return celebrityStateLiveData
    }

    fun getRocketWater(roomType: Int, roomUid: Long) {
        launch {
            val params = getCommonParams()
            params["roomType"] = roomType
            params["roomUid"] = roomUid
            val response = roomService.postRocketWater(params = params)
            if (response.isSuccess()) {
                rocketWaterLiveData.setValue(response.data)
            }else{
                // Failure clears the value to null rather than keeping the last water info.
                rocketWaterLiveData.setValue(null)
            }
        }
    }

    private val roomActivityLiveData = MutableLiveData<List<ActRoomInfo>>()

    fun getRoomActivityLiveData(): MutableLiveData<List<ActRoomInfo>> {
        return roomActivityLiveData
    }

    fun getRoomActivityInfo(roomType: Int, roomUid: Long) {
        launch {
            val params = getCommonParams()
            params["roomType"] = roomType
            params["roomUid"] = roomUid
            val response = roomService.getUpcomingRooms(params = params)

            if (response.isSuccess()) {
                roomActivityLiveData.setValue(response.data)
            }else{
                // A failed fetch also publishes null, replacing any item subscribeRoom posted.
                roomActivityLiveData.setValue(null)
            }
        }
    }

}
