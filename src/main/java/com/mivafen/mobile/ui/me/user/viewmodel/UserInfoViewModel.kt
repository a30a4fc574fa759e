/*
 * Loads a target user's guild info and paged honor wall into LiveData. Each request starts from
 * the common parameters (default params, ticket and the current uid), adds its own keys, and runs
 * inside launch. A failed result sets the LiveData to null. Honor-wall paging is kept here:
 * pageNum moves forward with every call, and endOfListFlag is set once a page comes back short or
 * a request fails.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

class UserInfoViewModel : BaseViewModel() {

    private val userInfoApi = createService(UserInfoApi::class.java)

    fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    fun buildCommonParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(CommonParamUtil.getDefaultParam())
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        map["uid"] = "${CoreManager.getCore(IAuthCore::class.java).currentUid}"
        return map
    }

    val honorWall = MutableLiveData<List<HonorWallInfo>?>()

    val guildInfo = MutableLiveData<GuildInfo?>()

    fun getGuildInfo(tagUid: Long) {
        launch {
            val result = userInfoApi.fetchGuildInfo(
                buildCommonParams().also {
                    it["targetUid"] = tagUid
                }
            )
            if (result.isSuccess) {
                guildInfo.value = result.data ?: null
            } else {
                guildInfo.value = null
            }
        }
    }

    var pageNum = 1
    val pageSize = 12

    // Receives FIRST_TYPE once the honor wall has no further pages
    val endOfListFlag = MutableLiveData<Int>()

    fun getHonorWall(type: Int, tagUid: Long) {
        launch {
            val result = userInfoApi.fetchHonorWall(
                buildCommonParams().also { maps ->
                    maps["type"] = type
                    // This replaces the current user's uid from buildCommonParams with the target
                    // user's id, stored as a Long rather than a string.
                    maps["uid"] = tagUid
                    maps["pageSize"] = pageSize
                    // Post-increment: the first call sends page 1 and leaves pageNum at 2. The
                    // counter advances before the result is known, so it also moves on when a
                    // request fails.
                    maps["pageNum"] = pageNum++
                }
            )
            if (result.isSuccess) {
                honorWall.value = result.data
                // With pageSize 12, a page of 5 items sets the flag. A full page of exactly 12
                // does not, so the end is only detected when a later page comes back short or
                // empty.
                if ((result.data?.size ?: 0) < pageSize) {
                    endOfListFlag.value = FIRST_TYPE
                }
            } else {
                honorWall.value = null
                endOfListFlag.value = FIRST_TYPE
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 8
        private const val FIRST_TYPE = 1

        val firstTypeValue: Int
            get() = FIRST_TYPE
        private const val SECOND_TYPE = 2

        val secondTypeValue: Int
            get() = SECOND_TYPE
    }
}
