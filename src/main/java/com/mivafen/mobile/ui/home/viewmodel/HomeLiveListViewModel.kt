/*
 * Loads the home live list and match data, sends like changes and flags room entries made from
 * recommendations. Each method launches a coroutine, starts from buildCommonParams, adds its own
 * fields and passes an api call to request or requestWithData. Results reach the UI through
 * liveListFlow or the LiveData fields.
 */
package com.mivafen.mobile.ui.home.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.HomeViewModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.flow.MutableSharedFlow

class HomeLiveListViewModel : HomeViewModel() {

    //直播list
    val liveListFlow = MutableSharedFlow<VideoInfoWrap?>()

    /**
     * Filled by getMatchInfo from the same getLiveList endpoint.
     */
    val matchInfoData = MutableLiveData<VideoInfoWrap?>()

    //点赞数据
    val praiseStateData = MutableLiveData<Pair<Long, Boolean>>()

    fun praiseStateChanged(uid: Long, type: Int) {
        launch {
            val params = buildCommonParams()
            params["type"] = type.toString()
            params["likedUid"] = uid
            // The praised call takes only string values, so each value is converted, e.g. the Long
            // uid becomes its decimal text.
            val arrayMap = ArrayMap<String, String>()
            params.forEach {
                arrayMap[it.key] = it.value.toString()
            }
            request(false) {
                val result = api.praised(arrayMap)
                if (result.isSuccess) {
                    // Set only on success: type 1 posts true, any other type posts false.
                    praiseStateData.value = uid to (type == 1)
                }
                result
            }
        }
    }

    //主页直播列表
    fun getLiveList(
        country: String,
        pageNum: Int,
        tagNum: Int,
        pageSize: Int,
        filerId: String? = null
    ) {
        launch {
            val params = buildCommonParams()
            params["country"] = country
            params["tagNum"] = tagNum
            params["pageNum"] = pageNum
            params["pageSize"] = pageSize
            // A missing filter is sent as an empty string rather than left out.
            params["filterId"] = filerId ?: ""
            params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            val result = requestWithData<VideoInfoWrap>(false) {
                api.getLiveList(params)
            }
            // Emits whatever requestWithData returns, with no success check here.
            liveListFlow.emit(result)
        }
    }


    //主页匹配信息
    fun getMatchInfo(
        country: String,
        pageNum: Int,
        tagNum: Int,
        pageSize: Int,
        filerId: String? = null
    ) {
        launch {
            val params = buildCommonParams()
            params["country"] = country
            params["tagNum"] = tagNum
            params["pageNum"] = pageNum
            params["pageSize"] = pageSize
            params["filterId"] = filerId ?: ""
            params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
            // Same endpoint and parameters as getLiveList; only where the result goes differs.
            val result = requestWithData<VideoInfoWrap>(false) {
                api.getLiveList(params)
            }
            matchInfoData.value = result
        }
    }

    /**
     * 标记下当前用户从热门推荐进入到房间，标记当前房间属于热门
     */
    fun markEntryRoomFromRecommend(roomId: Int, type: Int) {
        launch {
            val params = buildCommonParams()
            params["recommend"] = "1"
            params["roomId"] = roomId
            params["type"] = type
            request(false) {
                api.markEntryRoom(params).apply {
                    // The response is only logged; nothing is stored or published.
                    LogUtil.d("markEntryRoomFromRecommend", "${code} ${data}")
                }
            }
        }
    }

    companion object
}
