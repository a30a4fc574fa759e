/*
 * Hosts a one-to-one chat with the user whose id arrives as "account". It embeds the UI kit's
 * MessageFragment and routes that fragment's delegate calls to PersonalChatPresenter. initiate()
 * sets up the session with image and video-call actions and stickers, attaches the child fragment,
 * sets the title, asks the presenter for the follow state, and registers this fragment as
 * NimUIKit's delegate. The presenter answers through the IPersonalChatView callbacks: the
 * attention result shows a follow prompt with an SVGA animation, and a successful praise hides it
 * again. Activity results are passed on to both the child fragment and the session customization.
 */
package com.mivafen.mobile.room.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.FragmentPrivateChatBinding
import app.roomdialog.P2pGiftDialog
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpFragment
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.presenter.IPersonalChatView
import com.netease.nim.uikit.presenter.PersonalChatPresenter
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nim.uikit.router.Router
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.actions.BaseAction
import com.netease.nim.uikit.session.actions.ImageAction
import com.netease.nim.uikit.session.actions.VideoCallAction
import com.netease.nim.uikit.session.activity.PersonalChatDelegate
import com.netease.nim.uikit.session.fragment.MessageFragment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper
import svga.SvgaLoader as SvgaHelper
import mvp.BindPresenter

/**
 * 个人聊天页面
 */
@BindPresenter(PersonalChatPresenter::class)
class PersonalChatFragment: BaseMvpFragment<
        IPersonalChatView,
        PersonalChatPresenter>(), IPersonalChatView, PersonalChatDelegate {

    private lateinit var _binding: FragmentPrivateChatBinding
    /**
     * Empty until onInitArguments fills it; every presenter call and the title lookup use this id.
     */
    private var account = ""

    /**
     * Both are kept after initiate() so activity results can be forwarded to them.
     */
    private var messageFragment: MessageFragment? = null
    private var customization: SessionCustomization? = null

    companion object {
        fun newInstance() = PersonalChatFragment()
    }

    private fun observeGiftRejected() {
        // Every event posted under this key opens the gift dialog for the current chat partner.
        observe<Any>("KEY_SEED_GIFT_REJECTED") {
            showSeedGiftDialog(it as Int)
        }
    }

    private fun showSeedGiftDialog(reason: Int) {
        val dialog = requireActivity()
        P2pGiftDialog(dialog, account).apply {
            // Gives the gift dialog a reference back to this fragment, for example so it can reach
            // sendLocalMessage.
            chatFragment = this@PersonalChatFragment
        }.show()
    }

    private fun onPraiseClick(view: View) {
        mvpPresenter.praiseByUid(account)
    }

    private fun onJoinAgencyConfirmed(guildId: Long, message: IMMessage) {
        // Closes the confirm dialog before the presenter starts the join request.
        dialogManager.dismissDialog()
        mvpPresenter.joinAgency(guildId, message)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_private_chat
    }

    override fun initiate() {
        // Reuses this fragment's own arguments, so the child sees the same entries, including
        // "account", plus the customization and session type added below. With no arguments, it
        // gets only those two.
        val bundle = arguments ?: Bundle()

        val actions = ArrayList<BaseAction>(1)
        actions.add(ImageAction())
        actions.add(VideoCallAction())

        customization = SessionCustomization()
        customization?.let {
            it.actions = actions
            it.withSticker = true
        }
        // The child fragment reads these two keys to build a P2P session with the actions chosen
        // above.
        bundle.putSerializable("customization", customization)
        bundle.putSerializable("type", SessionTypeEnum.P2P)

        messageFragment = MessageFragment().apply {
            arguments = bundle
            setContainerId(R.id.fl_room_msg_container)
        }

        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_room_msg_container, messageFragment!!)
            commit()
        }

        updateRoomTitle()

        // Robot accounts skip the follow-state query, so the follow prompt and its animation are
        // never set up for them.
        if (!RobotChecker.isRobotUid(account)) {
            mvpPresenter.checkAttentionByUid(account)
        }

        // Makes calls through NimUIKit._delegate reach the personalChatDelegate methods below.
        NimUIKit._delegate = this

        observeGiftRejected()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded to both receivers, since image picking may be started by either the message
        // view or a session action.
        messageFragment?.onActivityResult(requestCode, resultCode, data)
        customization?.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentPrivateChatBinding.inflateWithParent(inflater, container, false)
        return _binding.root
    }

    override fun onDestroy() {
        // Clears the global delegate only if it still points here, so a chat opened later keeps
        // its registration.
        if (NimUIKit._delegate === this) {
            NimUIKit._delegate = null
        }
        super.onDestroy()
    }

    override fun onGetAttentionByUidState(attentionInfo: NimAttentionInfo) {
        // The follow prompt shows only while the partner is not yet liked.
        _binding.groupContent.isVisible = !attentionInfo.isLike
        SvgaHelper.load("microredwave.svga", object : SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                _binding.svgaGift.apply {
                    setVideoItem(videoItem)
                    // When the partner is online, the animation plays, and a running animation is
                    // not restarted.
                    if (attentionInfo.isOnline) {
                        if (!isAnimating)
                            startAnimation()
                    } else {
                        stopAnimation()
                        // When the partner is offline, the animation stops and holds the frame at
                        // 50% without playing.
                        stepToPercentage(50.0,false)
                    }
                }

            }

            // Load failures are ignored, leaving the animation view as it was.
            override fun onError() {
            }

        })
    }

    override fun onInitArguments(bundle: Bundle?) {
        // A missing bundle or key leaves the account as an empty string.
        this.account = bundle?.getString("account", "") ?: ""
    }

    /**
     * After a successful praise, the prompt is hidden and the SVGA view is emptied and stopped, so
     * nothing keeps playing.
     */
    override fun onPraiseByUidResult() {
        _binding.apply {
            groupContent.isVisible = false
            svgaGift.apply {
                setVideoItem(null)
                clear()
                stopAnimation()
                clearAnimation()
            }
        }
    }

    override fun onSetListener() {
        // Tapping the title sends a praise for the current account.
        _binding.tvTitle.setOnClickListener(::onPraiseClick)
    }

    override fun personalChatDelegateCheckSendImage(type: Int) {
        mvpPresenter.checkMessageImagePermission(type)
    }

    override fun personalChatDelegateEnterAgency(guildId: Long) {
        Router.startCommonWebViewActivity(mContext, BaseUrl.ANCHOR_AUTHENTICATION)
    }

    override fun personalChatDelegateInputPanel(view: View, text: String) {
        mvpPresenter.getCheckBlacklist(view, text)
    }

    override fun personalChatDelegateInviteAgencySelected(guildId: Long, presidentUid: Long, anchor: IMMessage) {
        // Joining happens only after the user confirms; the message is passed along to the join
        // request.
        dialogManager.showConfirmDialog(getString(R.string.join_guild_tips), true) { onJoinAgencyConfirmed(guildId, anchor) }
    }

    override fun personalChatDelegateTextOperation(view: View, text: String, targetUid: String) {
        // check user operation text.
        mvpPresenter.checkUserOperation(view, text, targetUid, "send_text")
    }

    override fun refreshLocalMessageList() {
        messageFragment?.refreshMessageList()
    }

    /**
     * Does nothing before initiate() has created the child fragment.
     */
    fun sendLocalMessage(message: IMMessage) {
        messageFragment?.sendMessage(message)
    }

    /**
     * The title is set only when the hosting context is a RoomPersonalChatDialog; in any other
     * host, this does nothing.
     */
    private fun updateRoomTitle() {
        val title: String = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P)
        (mContext as? RoomPersonalChatDialog)?.setToolbarTitle(title)
    }
}
