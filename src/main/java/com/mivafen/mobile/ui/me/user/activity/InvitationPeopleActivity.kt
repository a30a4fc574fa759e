/*
 * Shows the invitation cards the user has earned, with remaining and total counts, and a button
 * that shares an invitation link. The list base class drives paging through onLoadData and
 * onPageLoadStart, and both ask the presenter for cards on the current page. The presenter sends
 * its results back through showInvitationCard. The share button opens a ShareSheetDialog that
 * reports back to this activity, and shareToSocial then builds the link from the user id and
 * invitationInfo's code.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.ui.me.presenter.InvitationPresenter
import com.mivafen.mobile.ui.me.user.adapter.InvitationPeopleAdapter
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.invitation.InvitationCardInfo
import com.pelridor.xchat_core.invitation.InvitationCardResult
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.share.IShareCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.invitation.InvitationView
import app.roomdialog.ShareDelegate
import app.roomdialog.ShareSheetDialog
import share.SocialShare
import mvp.BindPresenter

@BindPresenter(InvitationPresenter::class)
class InvitationPeopleActivity : BaseMvpListActivity<InvitationPeopleAdapter, InvitationView, InvitationPresenter>(), InvitationView, ShareDelegate {

    /**
     * Comes from the INVITATION_INFO extra. While it is null, shareToSocial does nothing.
     */
    private var invitationInfo: InvitationInfo? = null
    private var inviteNumView: TextView? = null
    private var inviteTotalView: TextView? = null
    private var invitationFriendButton: DrawableTextView? = null

    override fun getLayoutId() = R.layout.activity_invitation_people

    override fun onBeforeListeners() {
        adapter.onItemClickListener = this
        // The ?. attaches the listener only if onBeforeInitToolbar has already found the button.
        // If the field is still null, the share button gets no handler.
        invitationFriendButton?.setOnClickListener { view -> onShareClicked(view) }
    }

    /**
     * Looks up the header views that showInvitationCard and onBeforeListeners depend on.
     */
    override fun onBeforeInitToolbar() {
        inviteNumView = findViewById(R.id.invite_num)
        invitationFriendButton = findViewById(R.id.invitation_fr)
        inviteTotalView = findViewById(R.id.invite_num_total)
    }

    /**
     * The analytics event is logged before the dialog is shown, so every tap is counted whether or
     * not a platform is then chosen.
     */
    private fun onShareClicked(view: View?) {
        FirebaseStatisticManager.logEvent("invitation_share")
        val shareDialog = ShareSheetDialog(this)
        shareDialog.setShareListener(this)
        shareDialog.show()
    }

    override fun handleIntent(intent: Intent?) {
        invitationInfo = intent?.getParcelableExtra("INVITATION_INFO")
    }

    override fun shareToSocial(platform: SocialShare) {
        invitationInfo?.let {
            val isRTL = LayoutDirectionUtils.isRtl(this)

            // Right-to-left layouts get lang=ar and all others get lang=en. For example, an RTL
            // user with id 42 and code K7 shares INVITATION_CONTENT?lang=ar&uid=42&code=K7.
            val link = "${BaseUrl.INVITATION_CONTENT}?lang=${if (isRTL) "ar" else "en"}&uid=${mvpPresenter.currentUserId}&code=${it.code}"
            CoreManager.getCore(IShareCore::class.java)?.shareInvitationH5(this, platform, getString(R.string.invitation_share_title), link)
        }
    }

    override fun onLoadData() {
        mvpPresenter.loadInvitationCards(currentPage)
    }

    override fun onPageLoadStart() {
        mvpPresenter.loadInvitationCards(currentPage)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result to SocialShare before calling super, so the share platforms see their
        // callback results.
        SocialShare.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The empty check and the null-item check both stop the tap from opening a profile. A valid
     * tap opens UserInfoActivity for that card's registerId.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!isAdapterEmpty) {
            this.adapter.data[position]?.let {
                UserInfoActivity.start(this, it.registerId)
            }
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.invitation_title)
    }

    override fun createAdapter() = InvitationPeopleAdapter()

    override fun showInvitationCard(result: InvitationCardResult?) {
        // For a non-null result, the list and both counts come from the result, and the return
        // skips the reset below.
        result?.let {
            setDataWithEmptyTip(result.couponList, getString(R.string.invitation_no_data))
            inviteNumView?.text = it.couponRemain.toString()
            inviteTotalView?.text = it.couponTotal.toString()
            return
        }
        // With no result, both counts show 0 and the list is cleared so the empty tip
        // invitation_no_data is shown.
        inviteNumView?.text = "0"
        inviteTotalView?.text = "0"
        setDataWithEmptyTip<InvitationCardInfo>(null, getString(R.string.invitation_no_data))
    }

    companion object {
        fun start(context: Context, invitationInfo: InvitationInfo) {
            context.startActivity(Intent(context, InvitationPeopleActivity::class.java).apply {
                putExtra("INVITATION_INFO", invitationInfo)
            })
        }
    }
}
