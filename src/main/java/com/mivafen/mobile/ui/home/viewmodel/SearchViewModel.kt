/*
 * Looks up a user by a numeric id and emits the whole ServiceResult to collectors of a shared
 * flow.
 */
package com.mivafen.mobile.ui.home.viewmodel

import com.mivafen.mobile.ui.home.HomeViewModel
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Classname: SearchViewModel
 *
 */
class SearchViewModel : HomeViewModel() {
    /**
     * The default settings keep no replay, so a result emitted before anyone collects is dropped.
     */
    val userInfoFlow = MutableSharedFlow<ServiceResult<UserInfo>>()

    fun loadUserInfo(id: Long) {
        launch {
            val map = buildCommonParams()
            map["erbanNo"] = id
            val result = request(false) {
                api.getUserInfo(map)
            }
            userInfoFlow.emit(result)
        }
    }
}
