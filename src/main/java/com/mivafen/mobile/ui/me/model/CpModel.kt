/*
 * A view model that loads and changes CP and guardian data through the inherited launchRequest,
 * buildCommonParams and api, and publishes results in LiveData fields for observers. Each request
 * method starts from buildCommonParams, adds its own keys, calls one api method and writes the
 * outcome to one field. The list, rule and level loaders write only on success with non-null data.
 * guardianDetails, selectedGuardian and removeResult are written on every reply. fetchCpList alone
 * returns its result to a suspending caller instead of writing a field.
 */
package com.mivafen.mobile.ui.me.model

import androidx.lifecycle.MutableLiveData

import com.mivafen.mobile.ui.cp.CpInfo
import com.mivafen.mobile.ui.me.cp.bean.CpRuleInfo
import com.mivafen.mobile.ui.me.user.viewmodel.BaseUserViewModel
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CpModel : BaseUserViewModel() {

    val cpList = MutableLiveData<List<CpInfo>>()
    /**
     * Holds the success flag and the uid passed to removeCp, so an observer can tell which entry
     * the reply is for, even on failure.
     */
    val removeResult = MutableLiveData<Pair<Boolean, Long>>()
    val cpRules = MutableLiveData<List<CpRuleInfo>>()
    val guardianDetails = MutableLiveData<ServiceResult<UserGuardianInfo>>()
    val selectedGuardian = MutableLiveData<ServiceResult<UserGuardianInfo>>()
    val guardianLevels = MutableLiveData<ServiceResult<List<GuardianBeastsLevelConfig>>>()
    /**
     * Set only when loadGuardianDetails runs with checkUpStateChange true, and always to 0, 1 or
     * 2.
     */
    val upStateChange = MutableLiveData<Int>()

    companion object {
        private const val NOTICE_NONE = 0
        private const val NOTICE_TYPE_ONE = 1
        private const val NOTICE_TYPE_TWO = 2

        // Gives outside code the constants to compare with upStateChange; NOTICE_NONE has no
        // public accessor.
        val firstNoticeType: Int
            get() = NOTICE_TYPE_ONE
        val secondNoticeType: Int
            get() = NOTICE_TYPE_TWO
    }

    // Maps the guardian's notice flag to one of the notice state constants.
    private fun toNoticeState(info: UserGuardianInfo?): Int {
        if (info == null) return NOTICE_NONE
        // A null info, or any notice other than 1 or 2, maps to NOTICE_NONE; for example, notice 3
        // gives 0.
        return when (info.notice) {
            1 -> NOTICE_TYPE_ONE
            2 -> NOTICE_TYPE_TWO
            else -> NOTICE_NONE
        }
    }

    fun loadGuardianDetails(targetUid: Long, checkUpStateChange: Boolean = false) {
        launchRequest {
            val params = buildCommonParams()
            params["targetUid"] = targetUid

            val result = api.getUserGuardianInfo(params)
            // Written even when the request fails, so observers must check the result themselves.
            guardianDetails.value = result
            if (checkUpStateChange) {
                // On a failed reply, data may be null, which yields NOTICE_NONE.
                upStateChange.value = toNoticeState(result.data)
            }
        }
    }

    fun loadGuardianLevelConfig() {
        launchRequest {
            val params = buildCommonParams()
            val result = api.getGuardianLevelConfig(params)
            // A failure or a null payload leaves guardianLevels at its previous value, and
            // observers get no update.
            if (result.isSuccess && result.data != null) {
                guardianLevels.value = result
            }
        }
    }

    /**
     * Builds the same parameters as loadCpList but returns the reply to the caller's coroutine and
     * leaves cpList untouched.
     */
    suspend fun fetchCpList(uid: Long, pageNum: Int, pageSize: Int): ServiceResult<List<CpInfo>> {
        val params = buildCommonParams()
        // uid is added only when a current user exists; otherwise the request carries just
        // targetUid and paging.
        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
            params["uid"] = it.uid
        }
        params["targetUid"] = uid
        params["pageSize"] = pageSize
        params["pageNum"] = pageNum

        return api.getCpList(params)
    }

    fun removeCp(uid: Long) {
        launchRequest {
            val params = buildCommonParams()
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
                params["uid"] = it.uid
            }
            params["passiveUid"] = uid
            
            val result = api.removeCp(params)
            removeResult.value = Pair(result.isSuccess, uid)
        }
    }

    fun selectGuardian(guardianBeastsId: Int) {
        launchRequest {
            val params = buildCommonParams()
            params["guardianBeastsId"] = guardianBeastsId
            val result = api.selectGuardian(params)
            // The raw reply is posted whether or not it succeeded.
            selectedGuardian.value = result
        }
    }

    fun loadCpList(uid: Long, pageNum: Int, pageSize: Int) {
        launchRequest {
            val params = buildCommonParams()
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
                params["uid"] = it.uid
            }
            params["targetUid"] = uid
            params["pageSize"] = pageSize
            params["pageNum"] = pageNum

            val result = api.getCpList(params)
            if (result.isSuccess && result.data != null) {
                // On failure the earlier list stays in place rather than being cleared.
                cpList.value = result.data!!
            }
        }
    }

    fun loadCpRule() {
        launchRequest {
            val params = buildCommonParams()
            val result = api.getCpRule(params)
            if (result.isSuccess && result.data != null) {
                cpRules.value = result.data!!
            }
        }
    }
}
