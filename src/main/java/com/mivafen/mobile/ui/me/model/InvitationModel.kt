/*
 * Builds request parameter maps for the invitation and bonus screens and passes each one, with an
 * endpoint from UriProvider, to the base model's GET or POST helper. Every method starts from
 * defaultParams, adds its own keys as strings and hands the caller's RequestCallback straight
 * through, so replies and errors reach the caller unchanged.
 */
package com.mivafen.mobile.ui.me.model

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.invitation.InvitationCardResult
import com.pelridor.xchat_core.invitation.InvitationDivisionResult
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.invitation.InvitationListResult
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.user.bean.UserInvitationInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

class InvitationModel : BaseMvpModel() {

    fun loadInvitationInfo(callback: RequestCallback<InvitationInfo>) {
        val params = defaultParams
        getRequest(UriProvider.requestInvitationRewards(), params, callback)
    }

    fun loadInvitationRewards(callback: RequestCallback<MutableList<UserInvitationInfo>>) {
        val params = defaultParams
        getRequest(UriProvider.getInvitationReward(), params, callback)
    }

    /**
     * searchId defaults to an empty string and pageNum to 1, so callers that list only by type
     * send those values; pageSize has no default and must always be given.
     */
    fun loadInvitationRewardList(
        type: Int,
        searchId: String? = "",
        pageNum: Int = 1,
        pageSize: Int,
        callback: RequestCallback<InvitationListResult>
    ) {
        val params: MutableMap<String, String> = defaultParams
        params["type"] = type.toString()
        params["pageSize"] = pageSize.toString()
        params["pageNum"] = pageNum.toString()
        params["searchId"] = searchId.toString()
        getRequest(UriProvider.requestInvitationRewardsList(), params, callback)
    }

    fun loadBonusList(pageNum: Int, time: Long, callback: RequestCallback<InvitationDivisionResult>) {
        val params: MutableMap<String, String> = defaultParams
        params["pageSize"] = "20"
        params["pageNum"] = pageNum.toString()
        // The range runs from the date TimeUtils.lastWeek gives for time up to time itself, both
        // sent as yyyy-MM-dd with no clock part; pages are fixed at 20 rows.
        params["startTime"] = TimeUtils.getDateTimeString(TimeUtils.lastWeek(time), "yyyy-MM-dd")
        params["endTime"] = TimeUtils.getDateTimeString(time, "yyyy-MM-dd")
        getRequest(UriProvider.getBonusListV2(), params, callback)
    }

    fun loadInvitationCards(pageNum: Int, callback: RequestCallback<InvitationCardResult>) {
        val params: MutableMap<String, String> = defaultParams
        params["pageSize"] = "20"
        params["pageNum"] = pageNum.toString()
        getRequest(UriProvider.getInvitationCardLists(), params, callback)
    }

    fun checkInvitationCode(code: String, callback: RequestCallback<Any>) {
        val params: MutableMap<String, String> = defaultParams
        params["code"] = code
        // This is the only call here sent as POST; every other method issues a GET.
        postRequest(UriProvider.invitationCodeCheck(), params, callback)
    }
}
