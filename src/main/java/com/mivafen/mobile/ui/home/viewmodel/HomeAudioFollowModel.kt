/*
 * Loads paged room attention and follow lists and posts each result to its own LiveData. Both
 * loaders add the same three paging fields to the common parameters and differ only in the
 * endpoint they call and the LiveData they post to.
 */
package com.mivafen.mobile.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.HomeViewModel
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.home.RoomFollowInfo

class HomeAudioFollowModel : HomeViewModel() {
    private val attentionLiveData: MutableLiveData<RoomAttentionInfo> = MutableLiveData()
    val followLiveData: MutableLiveData<RoomFollowInfo> = MutableLiveData()

    fun getAttentionLiveData(): MutableLiveData<RoomAttentionInfo> {
        return attentionLiveData
    }


    fun getAttentionList(
        pageNum: Int,
        pageSize: Int,
        justVoice: Boolean
    ) {
        launch {
            val params = buildCommonParams().apply {

                put("pageNum", pageNum)
                put("pageSize", pageSize)
                put("justVoice", justVoice)
            }
            // postValue hands the value to the main thread, so it can be called from inside the
            // coroutine; if several posts land before that thread runs, observers see only the
            // last one.
            getAttentionLiveData().postValue(requestWithData {
                api.getAttention(params)
            })
        }
    }

    fun getFollowList(
        pageNum: Int,
        pageSize: Int,
        justVoice: Boolean) {
        launch {
            val params = buildCommonParams().apply {
                put("pageNum", pageNum)
                put("pageSize", pageSize)
                put("justVoice", justVoice)
            }

            followLiveData.postValue(requestWithData() {
                api.getFollow(params)
            })
        }
    }
}
