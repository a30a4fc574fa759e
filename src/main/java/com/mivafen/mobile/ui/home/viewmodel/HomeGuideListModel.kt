/*
 * Fetches a short guide list for the signed-in user and publishes the result through the guideList
 * LiveData, which observers read after calling loadLiveListGuide.
 */
package com.mivafen.mobile.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.HomeViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_framework.coremanager.CoreManager

class HomeGuideListModel : HomeViewModel() {
    val guideList = MutableLiveData<VideoInfoWrap>()

    fun loadLiveListGuide() {
        launch {
            // Adds the first page of three entries, plus the current uid as a string, to the
            // shared parameters from buildCommonParams.
            val map = buildCommonParams().apply {
                put("tagNum", 2)
                put("pageNum", 1)
                put("pageSize", 3)
                put("filterId", "")
                put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            }
            guideList.value = requestWithData { api.fetchGuideList(map) }
        }
    }
}
