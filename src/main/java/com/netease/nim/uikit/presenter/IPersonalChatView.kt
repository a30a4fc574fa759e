package com.netease.nim.uikit.presenter

import com.netease.nim.uikit.session.activity.PersonalChatDelegate
import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo
import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * A private chat screen (activity or in-room fragment), as its presenter sees it.
 */
interface IPersonalChatView : MvpView, PersonalChatDelegate {

    /** Whether the user follows the partner and whether the partner is online. */
    fun onGetAttentionByUidState(attentionInfo: NimAttentionInfo)

    /** The partner is followed now. */
    fun onPraiseByUidResult()

    /** The stored messages changed (e.g. an invitation was answered): the list is read again. */
    fun refreshLocalMessageList()

    /** The partner's profile, null when it could not be had. */
    fun requestUserInfoResult(userInfo: UserInfo?) {}
}
