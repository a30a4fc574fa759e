/*
 * Shows the current user's invitation screen: their code, bonus total, invite count and a list of
 * rewards, with actions to share, copy the code, open detail screens and enter someone else's
 * code. onCreate shows a progress dialog and asks the presenter for the invitation info and the
 * reward list, and the presenter answers through showInvitationInfo and showUserInvitations. The
 * loaded InvitationInfo is shared state: sharing, copying and both detail screens do nothing until
 * it arrives. Code entry goes from InviteCodeDialog to submitInvitationCode and then to the
 * presenter's checkInvitationCode, and onLoadingChanged drives the open dialog while that runs.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserInvitationBinding
import app.invitation.InvitationView
import app.roomdialog.ShareDelegate
import app.roomdialog.ShareSheetDialog
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.me.presenter.InvitationPresenter
import com.mivafen.mobile.ui.me.user.adapter.UserInvitationRewardAdapter
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.share.IShareCore
import com.pelridor.xchat_core.user.bean.UserInvitationInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import language.AppLanguage
import share.SocialShare
import mvp.BindPresenter
import dialog.InviteCodeDialog

@BindPresenter(InvitationPresenter::class)
class UserInvitationActivity : BaseMvpActivity<InvitationView, InvitationPresenter>(),
    InvitationView, ShareDelegate {

    companion object {}

    /**
     * Holds the most recently created code dialog, so keyboard hiding, dismissal and input
     * clearing act on that one only.
     */
    private var invitationDialog: InviteCodeDialog? = null
    /**
     * Code passed in through the intent; a non-empty value opens the entry dialog already filled
     * in.
     */
    private var invitationCode: String? = null
    private var rewardAdapter: UserInvitationRewardAdapter? = null
    private var listAdapter: UserInvitationRewardAdapter? = null
    private var invitationInfo: InvitationInfo? = null
    private lateinit var binding: UserInvitationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserInvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the launching intent carries no "invitationCode" extra, and then no prefilled
        // dialog is shown.
        invitationCode = intent.getStringExtra("invitationCode")

        setupViews()
        // The progress dialog covers both loads started on the next two lines.
        dialogManager.showProgressDialog()

        mvpPresenter.loadInvitationInfo()
        mvpPresenter.loadInvitationRewards()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Loading true dismisses the open code dialog and loading false clears its input; with no
        // dialog created yet, nothing happens.
        invitationDialog?.apply {
            if (isLoading) {
                dismiss()
            } else {
                clearInput()
            }
        }
    }

    override fun shareToSocial(platform: SocialShare) {
        invitationInfo?.also {
            // The link carries the language, the current user id and the loaded code. Before
            // showInvitationInfo has run, invitationInfo is null and the share is skipped.
            val shareUrl = BaseUrl.INVITATION_CONTENT + "?lang=" + AppLanguage.currentLanguage() + "&uid=" +
                    mvpPresenter.currentUserId + "&code=" + it.code
            CoreManager.getCore(IShareCore::class.java)?.shareInvitationH5(
                this, platform, getString(R.string.invitation_share_title), shareUrl
            )
        }
    }

    private fun setupViews() {
        back(binding.toolbar)

        //按钮事件
        binding.invitationFriend.setOnClickListener { onShareClicked(this,it) }
        binding.invitationLayout.setOnClickListener { onPeopleClicked(this,it) }
        binding.bonusLayout.setOnClickListener { onDivisionClicked(this,it) }
        binding.invitationCodeInput.setOnClickListener { onInputCodeClicked(this,it) }
        binding.toolbar.setOnRightTitleClickListener { onRuleClicked(this) }
        binding.myInvitationCode.setOnClickListener { onCopyCodeClicked(this,it) }

        //初始化列表
        listAdapter = UserInvitationRewardAdapter()
        // Both fields point to one adapter instance, and showUserInvitations fills it through
        // rewardAdapter.
        rewardAdapter = listAdapter
        binding.rewardList.layoutManager = LinearLayoutManager(this)
        binding.rewardList.adapter = rewardAdapter
    }

    private fun onShareClicked(
        context: UserInvitationActivity,
        view: View
    ) {
            FirebaseStatisticManager.logEvent("invitation_share")
            val dialog = ShareSheetDialog(context)
            // The activity is the ShareDelegate, so the chosen platform comes back through
            // shareToSocial.
            dialog.setShareListener(context)
            dialog.show()
    }

    private fun onPeopleClicked(
        context: UserInvitationActivity,
        view: View
    ) {
            // A tap before the invitation info has loaded does nothing; the same holds for the
            // division and copy handlers.
            context.invitationInfo?.also {
                InvitationPeopleActivity.start(context, it)
            }
    }

    private fun onDivisionClicked(
        context: UserInvitationActivity,
        view: View
    ) {
            context.invitationInfo?.also {
                InvitationDivisionActivity.start(context, it)
            }
    }

    private fun onInputCodeClicked(
        context: UserInvitationActivity,
        view: View
    ) {
            // Passing null opens an empty dialog, unlike the intent path, which fills in the saved
            // code.
            context.showInvitationCodeDialog(null)
    }

    private fun onRuleClicked(context: UserInvitationActivity) {
            CommonWebViewActivity.start(context,
                BaseUrl.INVITATION_RULE + AppLanguage.currentLanguage())
    }

    private fun onCopyCodeClicked(
        context: UserInvitationActivity,
        view: View
    ) {
            context.invitationInfo?.also {
                ClipboardUtil.clipboardCopyText(context, it.code)
                context.toast(context.getString(R.string.message_view_copy_success))
            }
    }

    private fun showSavedCodeDialog() {
        // Runs each time the reward list is delivered, so a saved code reopens the dialog on every
        // delivery.
        invitationCode?.also {
            if (it.isNotEmpty()) {
                showInvitationCodeDialog(invitationCode)
            }
        }
    }

    private fun showInvitationCodeDialog(code: String?) {
        // The old dialog's keyboard is hidden before it is replaced, because invitationDialog is
        // reassigned just below.
        invitationDialog?.hideKeyboard()

        val context = this
        InviteCodeDialog(context,
            context.getString(R.string.input_invitation_code_tip),
            getString(R.string.ok), code) { submitInvitationCode(it) }
            .apply {
                // The listener reads context.invitationDialog when dismissal happens, so it acts
                // on whichever dialog is current at that moment.
                setOnDismissListener { onDialogDismissed(context, it) }
                invitationDialog = this
                if (!isShowing) {
                    show()
                }
            }
    }

    private fun onDialogDismissed(
        context: UserInvitationActivity,
        dialogInterface: DialogInterface
    ) {
        context.invitationDialog?.hideKeyboard()
    }

    private fun submitInvitationCode(code: String) {
        // The empty check runs on a trimmed copy, but the code is passed on unchanged. Input such
        // as "  " only dismisses the dialog and does not reach the presenter.
        if (StringUtils.isNotEmpty(code.trim())) {
            dialogManager.showProgressDialog()
            mvpPresenter.checkInvitationCode(code)
        } else {
            invitationDialog?.dismiss()
        }
    }

    override fun showUserInvitations(list: List<UserInvitationInfo?>?) {
        // The saved-code dialog opens only after the reward list arrives, not directly from
        // onCreate.
        showSavedCodeDialog()
        rewardAdapter?.setNewData(list)
    }

    override fun showInvitationInfo(invitationInfo: InvitationInfo) {
        // Storing the info here enables the share, copy and detail-screen handlers.
        this.invitationInfo = invitationInfo

        binding.invitationNum.text = invitationInfo.bonusTotal
        binding.myInvitationCode.text = invitationInfo.code
        binding.invitationPrompt.text = invitationInfo.numberTotal.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // SocialShare receives the result before the superclass does, so results from a share flow
        // reach the sharing SDK.
        SocialShare.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
