/*
 * Gets user info in two ways: from the in-memory cache of the user core, or from the server's user
 * endpoint. The request uses the default parameters plus queryUid.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class UserInfoRepository(private val _service: ServerApi = RxNet.create(ServerApi::class.java)) :
    BaseRepository() {

    /**
     * A synchronous cache lookup only; it never falls back to the network.
     */
    fun getCacheUserInfoByUid(uid: Long): UserInfo {
        return CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(uid)
    }

    /**
     * The return type is nullable, although the service method it returns from is declared as
     * non-null.
     */
    suspend fun requestUserInfoFromNetwork(queryUid: String): ServiceResult<UserInfo?>? {
        val defaultParams = getDefaultParams()
        defaultParams.put("queryUid", queryUid)
        return _service.requestUserInfo(defaultParams)
    }

}
