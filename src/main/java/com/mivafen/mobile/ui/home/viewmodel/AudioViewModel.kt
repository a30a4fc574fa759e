/*
 * Fetches one page of voice-only video listings plus a banner and publishes the result on a shared
 * flow. getVideoList requests the banner first, then the video info, and copies the banner into
 * the video data only when the banner request succeeded. The wrapped result is emitted on
 * videoListFlow, which callers reach through getVideoListFlow.
 */
package com.mivafen.mobile.ui.home.viewmodel

import com.mivafen.mobile.ui.home.HomeViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.flow.MutableSharedFlow

class AudioViewModel : HomeViewModel() {

    /**
     * This flow has no replay and no buffer, so a result emitted while nothing is collecting is
     * lost; collectors must subscribe before getVideoList runs.
     */
    private val videoListFlow: MutableSharedFlow<VideoInfoWrap?> = MutableSharedFlow()
    companion object {
        val maxItems = 8
    }

    fun getVideoList(
        type: Int,
        country: String,
        pageNum: Int,
        tagId: Int
    ) {
        launch {
            val params = buildCommonParams().apply {
                put("app", "gimme")
                put("justVoice", true)
                put("type", type)
                put("country", country)
                put("tagId", tagId)
                put("pageNum", pageNum)
                put("pageSize", 20)
                put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            }

            val paramsMaster = buildCommonParams().apply {
                put("showType", 2)
            }


            getVideoListFlow().emit(requestWithData {
                val resultBranner = api.getBanner(paramsMaster)
                api.getVideoInfo(params)
                    .apply {
                        // If the banner call fails, masterBanner is left untouched, and a null
                        // data skips the assignment altogether.
                        if(resultBranner.isSuccess){
                            data?.masterBanner =resultBranner.data
                        }



                    }

            })

        }
    }

    fun getVideoListFlow(): MutableSharedFlow<VideoInfoWrap?> {
        return videoListFlow
    }
}
