/*
 * Connects the invitation screens to InvitationModel: each public method fires one request and
 * turns its callback into calls on the attached InvitationView. Results arrive only through the
 * callbacks, which go through mvpView with a null check, so a detached view is skipped. Several
 * callbacks route onFailure into onSuccess with a null result, so the view sees an error and an
 * empty reply the same way.
 */
package com.mivafen.mobile.ui.me.presenter

import app.invitation.InvitationView
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.model.InvitationModel
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.invitation.InvitationCardResult
import com.pelridor.xchat_core.invitation.InvitationDivisionResult
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.invitation.InvitationListResult
import com.pelridor.xchat_core.user.bean.UserInvitationInfo
import kotlin.LazyThreadSafetyMode

class InvitationPresenter : BaseMvpPresenter<InvitationView>() {

    /**
     * The model is built on first use, and NONE drops the lazy lock, so that first access is not
     * synchronized.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) { createModel() }

    private fun createModel(): InvitationModel = InvitationModel()

    fun checkInvitationCode(code: String) {
        model.checkInvitationCode(code, object : RequestCallback<Any> {
            // On success the dialog closes, the fixed check_invitation_code text is shown and
            // onLoadingChanged gets true; failure instead shows the server message and reports
            // false.
            override fun onSuccess(message: String?, response: Any?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(getString(R.string.check_invitation_code))
                    onLoadingChanged(true)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.apply {
                    toast(msg)
                    dismissDialog()
                    onLoadingChanged(false)
                }
            }
        })
    }

    fun loadInvitationCards(pageNum: Int) {
        model.loadInvitationCards(pageNum, object : RequestCallback<InvitationCardResult> {
            override fun onSuccess(message: String?, result: InvitationCardResult?) {
                mvpView?.showInvitationCard(result)
            }

            override fun onFailure(code: Int, msg: String?) {
                // Failure is folded into the success path, so showInvitationCard gets null both
                // for an empty reply and for a failed request.
                onSuccess(msg, null)
            }
        })
    }

    fun loadBonusList(pageNum: Int, time: Long) {
        model.loadBonusList(pageNum, time, object : RequestCallback<InvitationDivisionResult> {
            override fun onSuccess(message: String?, result: InvitationDivisionResult?) {
                result?.let {
                    mvpView?.showBonus(result.bonusList, result.getBonusNew(), result.getBonusTotal())
                } ?: let {
                    // A missing result, including a failure routed here from onFailure, still
                    // calls showBonus with a null list and "0" for both the new and the total
                    // bonus, so the view always gets amounts it can display.
                    mvpView?.showBonus(null, "0", "0")
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadInvitationRewards() {
        model.loadInvitationRewards(object : RequestCallback<MutableList<UserInvitationInfo>> {
            override fun onSuccess(error: String?, infoList: MutableList<UserInvitationInfo>?) {
                mvpView?.apply {
                    dismissDialog()
                    showUserInvitations(infoList)
                }
            }

            // Unlike the card and list loaders, a failure here never reaches showUserInvitations;
            // it only closes the dialog and shows the message.
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(msg)
                }
            }

        })
    }

    fun loadInvitationInfo() {
        model.loadInvitationInfo(object : RequestCallback<InvitationInfo> {

            override fun onSuccess(error: String?, invitationInfo: InvitationInfo?) {
                mvpView?.apply {
                    dismissDialog()
                    // An empty success body is treated like a failure: the returned message is
                    // shown and the screen is finished, the same outcome as onFailure below.
                    invitationInfo?.let { showInvitationInfo(it) } ?: let {
                        toast(error)
                        finish()
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.apply {
                    dismissDialog()
                    toast(msg)
                    finish()
                }
            }

        })
    }

    /**
     * //加载邀请记录列表
     *
     * @param type 为 0 时请求类型 4，其他值请求类型 3
     */
    fun loadInvitationRecords(type: Int, searchId: String?, pageNum: Int = 1) {
        // Records always load 20 per page, and searchId is passed on unchanged.
        model.loadInvitationRewardList(
            if (type == 0) 4 else 3,
            searchId,
            pageNum,
            20,
            object : RequestCallback<InvitationListResult> {
                override fun onSuccess(message: String?, result: InvitationListResult?) {
                    mvpView?.showInvitationList(result)
                }

                override fun onFailure(code: Int, msg: String?) {
                    onSuccess(msg, null)
                }
            })
    }

    fun loadInvitationList(type: Int) {
        // Here type 0 maps to 2 and any other value to 1, with a page size of 50 and the model's
        // defaults of an empty searchId and page 1, so only the first page is ever requested from
        // this method.
        model.loadInvitationRewardList(
            if (type == 0) 2 else 1,pageSize = 50,
            callback = object : RequestCallback<InvitationListResult> {
                override fun onSuccess(message: String?, result: InvitationListResult?) {
                    mvpView?.showInvitationList(result)
                }

                override fun onFailure(code: Int, msg: String?) {
                    onSuccess(msg, null)
                }
            })
    }

}
