package com.mivafen.mobile.model.message

import com.mivafen.mobile.ui.home.api.PushInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.f_2
import el.u_2

/**
 * All calls are suspend functions taking query parameters as a map, so callers must run them
 * inside a coroutine and unwrap ServiceResult.
 */
interface MessageApi {

    @f_2("/discovery/page/push/list")
    suspend fun getPushList(@u_2 params: HashMap<String, Any>): ServiceResult<List<PushInfo>>

    /**
     * Version
     */
    @f_2("/version/getInfo")
    suspend fun getVersionInfo(@u_2 params: HashMap<String, Any>): ServiceResult<VersionInfo>

    @f_2("/discovery/page/push/latest")
    suspend fun getLatestPush(@u_2 params: HashMap<String, Any>): ServiceResult<List<PushInfo>>

    @f_2("/room/getLevelUpTag")
    suspend fun getLevelUpTag(@u_2 params: HashMap<String, Any>): ServiceResult<LevelUpTag>
}
