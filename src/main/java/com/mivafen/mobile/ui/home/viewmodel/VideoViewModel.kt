/*
 * Fetches home-screen video and live-room lists, with each request run inside launch over a
 * parameter map built on buildCommonParams. getVideoList and getMorePeopleVideoList both emit into
 * the shared videoFlow, so a collector cannot tell which call produced a given emission. The live
 * recommendation list goes to recommendList LiveData instead.
 */
package com.mivafen.mobile.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.HomeViewModel
import com.mivafen.mobile.ui.home.filter.LiveType
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.flow.MutableSharedFlow

class VideoViewModel : HomeViewModel() {

    /**
     * Created with the default replay of zero, so a result emitted while nothing is collecting is
     * dropped.
     */
    val videoFlow = MutableSharedFlow<VideoInfoWrap?>()

    fun getVideoList(
        type: Int,
        country: String,
        pageNum: Int,
        tagId: Int,
        mLanguageShort: String,
        liveType: LiveType
    ) {
        launch {
            val params = buildCommonParams().apply {
                put("type", type)
                put("country", country)
                // A tagId of 1 changes both the parameter key (tagNum) and the endpoint used below
                // (getTagVideoList). Any other value is sent as tagId to getVideoList.
                if (tagId == 1) {
                    put("tagNum", tagId)
                } else {
                    put("tagId", tagId)
                }
                if (mLanguageShort.isNotEmpty()) {
                    put("languageShort", mLanguageShort)
                }
                // The codes do not follow the enum's order: Live sends 1 and Call sends 2.
                put(
                    "openStatus", when (liveType) {
                        LiveType.All -> 0
                        LiveType.Call -> 2
                        LiveType.Live -> 1
                    }
                )
                put("pageNum", pageNum)
                put("pageSize", 20)
                put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            }
            videoFlow.emit(requestWithData { if (tagId == 1) api.getTagVideoList(params) else api.getVideoList(params) })
        }
    }

    //请求直播推荐列表
    val recommendList = MutableLiveData<List<HomeRoom>?>()
    fun getLiveRecommendList(country: String, pageNum: Int = 1, pageSize: Int = 5) {
        launch {
            val params = buildCommonParams().apply {
                put("country", country)
                put("pageNum", pageNum)
                put("pageSize", pageSize)
            }
            // postValue hands the list to the main thread, so if several values are posted
            // quickly, observers may see only the latest.
            recommendList.postValue(
                api.getLiveRecommendList(params).data as List<HomeRoom>?
            )
        }
    }

    //加载更多真人
    fun getMorePeopleVideoList(country: String, pageNum: Int) {
        launch {
            val params = buildCommonParams().apply {
                put("country", country)
                put("pageNum", pageNum)
                // The page size is fixed at 20, the same as in getVideoList.
                put("pageSize", 20)
            }
            videoFlow.emit(requestWithData {
                api.getPeopleVideoList(params)
            })
        }
    }

    companion object
}
