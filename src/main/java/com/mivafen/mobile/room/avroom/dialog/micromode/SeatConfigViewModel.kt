/*
 * Loads the mic seat layout list, caches it, and publishes both the list and the entry that fits
 * the current room. The request sends the cached layout version. A non-empty reply is posted and
 * saved as the new cache. An empty reply falls back to the cached list. Both LiveData fields use
 * postValue, so they can be fed from background threads.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.SeatRes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import viewmodel.BaseViewModel

open class SeatConfigViewModel : BaseViewModel() {
    val api: MicRoomApi by lazy { createApi(MicRoomApi::class.java) }
    val seatListLiveData: MutableLiveData<List<SeatRes>> by lazy { MutableLiveData<List<SeatRes>>() }
    val seatLiveData: MutableLiveData<SeatRes> by lazy { MutableLiveData<SeatRes>() }

    /**
     * When justGetCache is true, only the stored cache is refreshed and neither LiveData changes.
     */
    fun getSeatRes(justGetCache: Boolean = false) {
        launchRequest {
            val version = DemoCache.readMicSeatLayoutVersion()
            val param = createParams()
            param["version"] = version
            val result = api.getAudioMicMenu(param)
            if (result.isSuccess) {
                result.data?.let {
                    if (!it.micTypeInfoList.isNullOrEmpty()) {
                        val labels = it.micTypeInfoList ?: emptyList()
                        if (!justGetCache) {//如果还是用缓存，不影响当前的UI
                            updateSeatList(labels)
                        }
                        //把布局缓存
                        viewModelScope.launch(Dispatchers.Default) {
                            DemoCache.saveMicSeatLayoutVersion(it.version) //把最新的version保存回去
                            DemoCache.saveMicSeatLayoutTypeList(
                                result.data?.micTypeInfoList
                            ) // 把最新的值保存回去
                        }
                    } else {
                        // An empty or null layout list in the reply reuses the last cached list. A
                        // failed result or null data does nothing.
                        viewModelScope.launch(Dispatchers.Default) {
                            if (!justGetCache) { // 这种情况才需要更新
                                //从缓存中读上一次的布局试图使用
                                DemoCache.readMicSeatLayoutTypeList()?.let { list -> updateSeatList(list) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every matching entry is posted, and postValue keeps only the latest. With two pattern-2
     * entries, seatLiveData ends on the second.
     */
    private fun dispatchSeats(list: List<SeatRes>?, roomPattern: Int, seatCount: Int) {
        list?.forEach {
            if (it.roomPattern == roomPattern) {
                // Pattern 1 also needs seatCount to equal the room's seats. Other patterns match
                // on the pattern alone.
                if (roomPattern == 1) {
                    if (it.seatCount == seatCount) {
                        seatLiveData.postValue(it)
                    }
                } else {
                    seatLiveData.postValue(it)
                }
            }
        }
    }

    private fun updateSeatList(list: List<SeatRes>) {
        seatListLiveData.postValue(list)
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // Without a current room, the full list is still posted but no single layout is picked.
        if (currentRoomInfo == null) {
            return
        }
        dispatchSeats(list, currentRoomInfo.roomPattern, currentRoomInfo.seats)
    }
}
