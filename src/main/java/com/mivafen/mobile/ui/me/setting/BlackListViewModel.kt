/*
 * Handles the blacklist for the settings screen: loadBlacklist returns one page of blocked users
 * for the caller to handle, and cancelBlacklist unblocks one user on the server and reports the
 * outcome through resultLiveData.
 */
package com.mivafen.mobile.ui.me.setting

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.me.setting.bean.BlackListInfo
import com.mivafen.mobile.ui.me.user.viewmodel.BaseUserViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class BlackListViewModel : BaseUserViewModel(){
    val resultLiveData = MutableLiveData<Pair<Boolean, Long>>()

    fun cancelBlacklist(blacklistUid: Long){
        val map = buildCommonParams().apply {
            put("blacklistUid", blacklistUid)
        }
        launch {
            val cancel = api.removeBlacklist(map)
            // The pair is posted before the NIM call and whatever the outcome, so observers learn
            // of failures too; the NIM blacklist changes only after the server reports success.
            resultLiveData.postValue(Pair(cancel.isSuccess, blacklistUid))
            if (cancel.isSuccess) {
                NIMClient.getService(FriendService::class.java).removeFromBlackList(blacklistUid.toString())
            }
        }
    }

    suspend fun loadBlacklist(pageNum: Int, pageSize: Int): ServiceResult<MutableList<BlackListInfo>> {
        val map = buildCommonParams().apply {
            put("pageSize", pageSize)
            put("pageNum", pageNum)
        }
        return api.getBlacklist(map)
    }

}
