/*
 * Loads the last PK record for the room currently held by AvRoomDataManager and publishes it
 * through pkRecordLiveData. If no room is set, nothing is posted, and a failed response posts
 * null, which PKRecordDialog ignores. postValue passes the value to the main thread, so the
 * coroutine does not have to run there.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import viewmodel.BaseViewModel

class PKRecordViewModel : BaseViewModel() {

    val repository: PkLastRecordApi = createApi(PkLastRecordApi::class.java)

    val pkRecordLiveData: MutableLiveData<PkResultInfo> = MutableLiveData()

    fun loadPkRecord() {
        launch {
            val params = getRequestParams()
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return@launch
            params["roomId"] = roomInfo.roomId.toLong()
            params["roomType"] = roomInfo.roomType
            val pkResultInfoResult = repository.lastRecord(params)
            if (pkResultInfoResult.isSuccess) {
                pkRecordLiveData.postValue(pkResultInfoResult.data)
            } else {
                pkRecordLiveData.postValue(null)
            }
        }
    }
}
