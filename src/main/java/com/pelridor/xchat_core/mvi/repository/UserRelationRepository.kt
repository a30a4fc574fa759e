/*
 * Requests pages of the current user's fans and sends like-state changes through ServerApi. Both
 * calls start from the default uid and ticket parameters.
 */
package com.pelridor.xchat_core.mvi.repository

import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.mvi.base.BaseRepository
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.user.bean.FansListInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class UserRelationRepository(private val _service: ServerApi = RxNet.create(ServerApi::class.java)) : BaseRepository() {
    /**
     * Asks for 20 fans per page; for example, page 2 sends pageNo=2 and pageSize=20.
     */
    suspend fun getFansList(page: Int): ServiceResult<FansListInfo?> {
        val defaultParams = getDefaultParams()
        defaultParams.put("pageNo", page.toString())
        defaultParams.put("pageSize", "20")

        return _service.getFansList(defaultParams)
    }

    /**
     * newPraiseState is sent as the type field in decimal text, so 1 becomes "1", together with
     * the uid being liked.
     */
    suspend fun praiseStateChanged(likedUid: String, newPraiseState: Int): ServiceResult<Any> {
        val defaultParams = getDefaultParams()
        defaultParams.put("type", newPraiseState.toString())
        defaultParams.put("likedUid", likedUid)

        return _service.praised(defaultParams)
    }

}
