/*
 * Runs the user's invitation screen. On create it shows loading and asks the presenter for
 * invitation info, and the presenter answers through showInvitationInfo, which fills the header,
 * builds the pager and, if the launch intent carried a code, opens the code-entry dialog prefilled
 * with it. Most tap handlers guard their view against repeat taps for a short time and then call a
 * private step on the activity. The copy, people and division actions read the stored
 * invitationInfo, and so do the share-sheet callbacks (copyLink, shareToSocial), so those steps
 * only do useful work after the info has loaded.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityUserInvitePageBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.me.presenter.InvitationPresenter
import com.mivafen.mobile.ui.me.user.widget.UserInviteTabListener
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.share.IShareCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import dialog.InviteCodeDialog
import app.invitation.InvitationView
import language.AppLanguage
import mvp.BindPresenter
import pager.InvitePagerAdapter
import app.roomdialog.ShareDelegate
import app.roomdialog.ShareSheetDialog
import share.SocialShare

@BindPresenter(InvitationPresenter::class)
class UserInvitePageActivity :
    BaseMvpActivity<InvitationView, InvitationPresenter>(),
    InvitationView,
    ShareDelegate,
    UserInviteTabListener {

    /**
     * Assigned in onCreate before any listener or callback touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ActivityUserInvitePageBinding
    /**
     * Read from the launch intent and used only by submitInitialCode once info has loaded.
     */
    private var invitationCode: String? = null
    /**
     * Stays null until the presenter delivers info; the people and division actions and copyLink
     * do nothing while it is null.
     */
    private var invitationInfo: InvitationInfo? = null
    /**
     * Holds the one dialog this screen tracks; showInviteCodeDialog dismisses the old one before
     * replacing it.
     */
    private var inputDialog: InviteCodeDialog? = null

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, UserInvitePageActivity::class.java))
        }

        /**
         * The extra key must match the one read in onCreate; a null or empty code means no dialog
         * opens after loading.
         */
        fun launch(context: Context, invitationCode: String?) {
            context.startActivity(
                Intent(context, UserInvitePageActivity::class.java)
                    .putExtra("invitationCode", invitationCode)
            )
        }
    }

    /**
     * Blank input such as "  " only closes the dialog. Other input goes to the presenter
     * untrimmed, with a loading indicator shown while it is checked.
     */
    private fun submitInvitationCode(code: String) {
        if (StringUtils.isNotEmpty(code.trim())) {
            dialogManager.showLoading()
            mvpPresenter.checkInvitationCode(code)
        } else {
            inputDialog?.dismiss()
        }
    }

    private fun copyInvitationCode() {
        // The toast shows whether or not info has loaded.
        ClipboardUtil.clipboardCopyText(this, invitationInfo?.code ?: "")
        toast(R.string.message_view_copy_success)
    }

    /**
     * Swiping is disabled, so pages change only through setCurrentPage, which the tab group
     * triggers. offscreenPageLimit 2 keeps two pages on each side of the current one alive.
     */
    private fun setupViewPager() {
        _binding.listViewPager.apply {
            offscreenPageLimit = 2
            isUserInputEnabled = false
            adapter = InvitePagerAdapter(this@UserInvitePageActivity)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires for programmatic changes too, keeping the tab group's selection in step
                // with the pager.
                override fun onPageSelected(position: Int) {
                    _binding.tabGroup.setSelectedTab(position)
                }
            })
        }
    }

    private fun openPeoplePage() {
        // Taps before the info loads are silently ignored.
        invitationInfo?.let {
            InvitationPeopleActivity.start(this, it)
        }
    }

    private fun openDivisionPage() {
        invitationInfo?.let {
            InvitationDivisionActivity.start(this, it)
        }
    }

    private fun shareInvitation() {
        // The event is logged when the sheet opens, before the user picks a target. The activity
        // registers as listener, so copyLink or shareToSocial receives the choice.
        FirebaseStatisticManager.logEvent("invitation_share")
        val shareDialog = ShareSheetDialog(this, showCopyLink = true).also {
            it.setShareListener(this)
        }
        shareDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupClickListeners, and the presenter result later writes
        // to it.
        _binding = ActivityUserInvitePageBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        invitationCode = intent.getStringExtra("invitationCode")

        setupClickListeners()
        dialogManager.showLoading()
        // The result comes back through showInvitationInfo.
        mvpPresenter.loadInvitationInfo()
    }

    private fun setupClickListeners() {
        _binding.apply {
            back(toolbar)
            // The views reached with ?. are nullable in the binding; when one is null, no listener
            // is attached.
            ruleText?.setOnClickListener(
                RuleClickListener(ruleText, activity = this@UserInvitePageActivity)
            )
            chatCardText?.setOnClickListener(
                PeopleClickListener(chatCardText, activity = this@UserInvitePageActivity)
            )
            friendsText?.setOnClickListener(
                ShareClickListener(friendsText, activity = this@UserInvitePageActivity)
            )
            fillCodeText?.setOnClickListener(
                CodeInputClickListener(fillCodeText, activity = this@UserInvitePageActivity)
            )
            incomeDetailedText?.setOnClickListener(
                DivisionClickListener(incomeDetailedText, activity = this@UserInvitePageActivity)
            )
            inviteCodeBackground?.setOnClickListener(
                CopyClickListener(inviteCodeBackground, activity = this@UserInvitePageActivity)
            )

            // Tab taps come back through setCurrentPage.
            tabGroup._delegate = this@UserInvitePageActivity
        }
    }

    override fun showInvitationInfo(invitationInfo: InvitationInfo) {
        // Stored first because the pager setup, the dialog and every tap handler read it
        // afterwards.
        this.invitationInfo = invitationInfo

        _binding.apply {
            incomeNumberText.text = invitationInfo.bonusTotal
            inviteCodeText.text = invitationInfo.code
            rewardList.setupUserInvitationRewardsLayout(
                invitationInfo.awardList
            )
        }

        setupViewPager()
        // Runs after the pager exists, so the dialog opens over populated content.
        submitInitialCode()
    }

    private fun submitInitialCode() {
        // invitationCode is never cleared, so each call with a non-empty code opens the dialog
        // again.
        invitationCode?.takeIf { it.isNotEmpty() }?.let { code ->
            showInviteCodeDialog(code)
        }
    }

    private fun showInviteCodeDialog(prefill: String? = null) {
        // Closes any earlier dialog so only one is tracked at a time. prefill is null when opened
        // from the fill-code tap.
        inputDialog?.dismissDialog()

        inputDialog = InviteCodeDialog(
            this,
            getString(R.string.input_invitation_code_tip),
            getString(R.string.ok),
            prefill
        ) { submitInvitationCode(it!!) }

        inputDialog?.apply {
            setOnDismissListener {
                inputDialog?.dismissDialog()
            }
            // Guards against calling show on a dialog that is already visible.
            if (!isShowing) show()
        }
    }

    override fun setCurrentPage(currentIndex: Int) {
        _binding.listViewPager.currentItem = currentIndex
    }

    override fun copyLink() {
        // Returns before copying anything when no code is loaded.
        val code = invitationInfo?.code ?: return
        val page = AppLanguage.getLanguage()
        // The link has the form INVITATION_CONTENT?lang=<language>&uid=<current user
        // id>&code=<code>.
        ClipboardUtil.clipboardCopyText(
            this,
            BaseUrl.INVITATION_CONTENT + "?lang=" + page + "&uid=" + mvpPresenter.currentUserId + "&code=" + code
        )
        toast(R.string.message_view_copy_success)
    }

    override fun shareToSocial(platform: SocialShare) {
        val page = AppLanguage.getLanguage()
        // Built the same way as in copyLink, but with no early return when invitationInfo is null.
        val h5Url =
            BaseUrl.INVITATION_CONTENT + "?lang=" + page + "&uid=" + mvpPresenter.currentUserId + "&code=" + invitationInfo?.code

        // If getCore returns null, the safe call means nothing is shared.
        val shareCore = CoreManager.getCore(IShareCore::class.java)
        shareCore?.shareInvitationH5(
            this,
            platform,
            getString(R.string.invitation_share_title),
            h5Url,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // SocialShare sees the result before the base class handles it.
        SocialShare.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Each listener disables its view for delayMillis to ignore repeated taps.
    class CopyClickListener(
        private val view: View,
        private val delayMillis: Long = 500,
        private val activity: UserInvitePageActivity
    ) : View.OnClickListener {

        /**
         * The view is disabled before the action and re-enabled delayMillis later (500 ms by
         * default, since callers pass only view and activity by name). A second tap within that
         * window is ignored.
         */
        override fun onClick(v: View?) {
            view.disabled()
            activity.copyInvitationCode()
            // Posting on the view runs the re-enable on the UI thread once the delay has passed.
            view.postDelayed(CopyReenableRunnable(view), delayMillis)
        }

        private class CopyReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    class DivisionClickListener(
        private val view: View,
        private val delayMillis: Long = 500,
        private val activity: UserInvitePageActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            view.disabled()
            // Does nothing while invitationInfo is null, but the view still goes through the
            // disable and re-enable cycle.
            activity.openDivisionPage()
            view.postDelayed(DivisionReenableRunnable(view), delayMillis)
        }

        private class DivisionReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    class CodeInputClickListener(
        private val view: View,
        private val delayMillis: Long = 500,
        private val activity: UserInvitePageActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            view.disabled()
            // Called with no prefill, so the dialog opens empty.
            activity.showInviteCodeDialog()
            view.postDelayed(CodeInputReenableRunnable(view), delayMillis)
        }

        private class CodeInputReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    class ShareClickListener(
        private val view: View,
        private val delayMillis: Long = 500,
        private val activity: UserInvitePageActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            view.disabled()
            // The sheet opens immediately; the 500 ms window only blocks a second sheet from
            // opening on a double tap.
            activity.shareInvitation()
            view.postDelayed(ShareReenableRunnable(view), delayMillis)
        }

        private class ShareReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    class PeopleClickListener(
        private val view: View,
        private val delayMillis: Long = 500,
        private val activity: UserInvitePageActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            view.disabled()
            // Like the division listener, this is a no-op for the activity until info has loaded.
            activity.openPeoplePage()
            view.postDelayed(PeopleReenableRunnable(view), delayMillis)
        }

        private class PeopleReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }

    class RuleClickListener(
        private val view: View,
        private val delayMillis: Long = 500,
        private val activity: UserInvitePageActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            view.disabled()
            // The language code is appended directly to INVITATION_RULE with no separator, so the
            // base URL must already end where the language goes.
            CommonWebViewActivity.start(
                activity,
                BaseUrl.INVITATION_RULE + AppLanguage.getLanguage()
            )
            view.postDelayed(RuleReenableRunnable(view), delayMillis)
        }

        private class RuleReenableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }
    }
}
