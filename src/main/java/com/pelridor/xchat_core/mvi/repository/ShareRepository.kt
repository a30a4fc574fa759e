/*
 * Loads pages of follower and friend share targets through ServerApi. The service can be injected
 * and by default is created by RxNet.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ShareRepository(private val _service: ServerApi = RxNet.create(ServerApi::class.java)) :
    BaseRepository() {

    suspend fun getFansList(page: Int, uid: String? = null): ServiceResult<List<ShareMemberInfo>?> {
        val defaultParams = getDefaultParams()
        defaultParams.put("pageNo", page.toString())
        defaultParams.put("pageSize", "20")
        // A null uid is sent as an empty name field rather than left out. The page size is always
        // 20, so a call with page 3 sends pageNo=3 and pageSize=20.
        defaultParams.put("name", uid ?: "")
        return _service.getShareFansList(defaultParams)
    }

    /**
     * Builds the same parameters as getFansList and differs only in the endpoint it calls.
     */
    suspend fun getShareFriendsList(page: Int, uid: String? = null): ServiceResult<List<ShareMemberInfo>?> {
        val defaultParams = getDefaultParams()
        defaultParams.put("pageNo", page.toString())
        defaultParams.put("pageSize", "20")
        defaultParams.put("name", uid ?: "")
        return _service.getShareFriendsList(defaultParams)
    }

}
