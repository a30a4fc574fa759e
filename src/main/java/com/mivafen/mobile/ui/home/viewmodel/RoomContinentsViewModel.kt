/*
 * Loads the room continent list through HomeViewModel's coroutine request helpers and posts it to
 * the continents LiveData, building the API service with RxNet.
 */
package com.mivafen.mobile.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.HomeViewModel
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.rxnet.RxNet

/**
 * Filename: RoomContinentsViewModel.kt
 * Desc: 房间大洲列表 ViewModel
 *
 */
class RoomContinentsViewModel : HomeViewModel() {
    val continents = MutableLiveData<List<ContinentsInfo>>()
    override fun <T> createService(service: Class<T>): T = RxNet.create(service)

    fun loadRoomContinents() = getRoomContinents()

    fun getRoomContinents() {
        launch {
            // Observers receive the list only once the request inside launch finishes.
            continents.value = requestWithData(false) {
                api.getRoomContinents(buildCommonParams())
            }
        }
    }
}
