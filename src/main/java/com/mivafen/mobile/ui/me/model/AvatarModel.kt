/*
 * Handles the current user's avatars and covers: uploading, deleting, selecting, and fetching the
 * list. Each request map starts from prepareBaseParams. Upload, delete and select run inside
 * launchRequest and post their outcome to one of three LiveData fields. getAvatarList is a suspend
 * call that returns its result straight to the caller.
 */
package com.mivafen.mobile.ui.me.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.me.user.bean.AvatarListInfo
import com.mivafen.mobile.ui.me.user.viewmodel.BaseUserViewModel
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class AvatarModel : BaseUserViewModel() {
    companion object

    /** Ids that were asked to be deleted, and whether the deletion succeeded. */
    val avatarDeleteLiveData = MutableLiveData<Pair<List<String>, Boolean>>()

    /** Id of the selected avatar, or -1 when the selection failed. */
    val avatarSelectLiveData = MutableLiveData<Int>()

    /** Result code and message of an avatar upload. */
    val uploadAvatarLiveData = MutableLiveData<Pair<Int, String>>()

    /**
     * Both uid and targetUid get the current user's uid, and both are left out when no user info
     * is loaded; paging is fixed to page 0 with 10 items.
     */
    private fun buildListParams(): HashMap<String, Any> {
        val map: HashMap<String, Any> = prepareBaseParams()
        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid?.let {
            map["uid"] = it
            map["targetUid"] = it
        }
        map["pageSize"] = 10
        map["pageNum"] = 0
        return map
    }

    fun uploadAvatar(uid: Long, photoUrl: String) {
        val map: HashMap<String, Any> = prepareBaseParams()
        map["uid"] = uid
        map["avatar"] = photoUrl
        launchRequest {
            val result = api.uploadAvatar(map)
            uploadAvatarLiveData.postValue(Pair(result.code, result.message ?: ""))
        }
    }

    fun avatarDelete(list: List<String>) {
        val map: HashMap<String, Any> = prepareBaseParams()
        // Comma-separated list of ids
        val buffer = StringBuffer()
        for (s in list) {
            buffer.append(s)
            buffer.append(",")
        }
        // Drops the trailing comma, so ["3","7"] gives "3,7"; an empty list sends an empty string.
        if (buffer.length > 0) {
            buffer.deleteCharAt(buffer.length - 1)
        }
        map["ids"] = buffer.toString()
        launchRequest {
            val result = api.deleteAvatar(map)
            avatarDeleteLiveData.postValue(Pair(list, result.isSuccess))
        }
    }

    fun avatarSelect(id: Int, isCover: Int?) {
        val map: HashMap<String, Any> = prepareBaseParams()
        map["id"] = id
        // Only 0, 1 and 2 are sent as isCover; null or any other value leaves the key out.
        when (isCover) {
            0 -> map["isCover"] = 0
            1 -> map["isCover"] = 1
            2 -> map["isCover"] = 2
        }
        launchRequest {
            // Only isCover 0 goes to selectAvatar; 1, 2, null and any other value go to
            // selectCover.
            val result = if (isCover == 0) {
                api.selectAvatar(map)
            } else {
                api.selectCover(map)
            }
            if (result.isSuccess) {
                avatarSelectLiveData.postValue(id)
            } else {
                // Observers get -1 on failure, and the server message is shown as a toast.
                avatarSelectLiveData.postValue(-1)
                toast(result.message ?: "")
            }
        }
    }

    suspend fun getAvatarList(isCover: Int?): ServiceResult<MutableList<AvatarListInfo>> {
        buildListParams().let {
            // Filters isCover the same way as avatarSelect before requesting the first page.
            when (isCover) {
                0 -> it["isCover"] = 0
                1 -> it["isCover"] = 1
                2 -> it["isCover"] = 2
            }
            return api.getAvatarList(it)
        }
    }

}
