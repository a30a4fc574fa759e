/*
 * A bottom-anchored dialog fragment that shows one user's profile card, with follow/unfollow,
 * chat, video call, room entry and callbacks to a host listener. The uid passes from newInstance
 * through the arguments Bundle into userId. initView then sets up self-only visibility, width and
 * a guild child fragment. startLoading asks the presenter for the user and the praise core for
 * follow state. Both answers can arrive later through the CoreEvent handlers, which ignore events
 * for other uids and refresh the card and isFollowed. setType and setListener are read lazily,
 * when a card is applied or a button is tapped.
 */
package com.mivafen.mobile.room.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogUserInfoBinding
import app.image.loadBitmapResource
import app.image.loadSizedUrl
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import app.image.loadUrlDefault
import app.invitation.MineView
import mvp.BindPresenter
import app.vip.VipBadges
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.adapter.MedalUserInfoDialogAdapter
import com.mivafen.mobile.ui.me.user.fragment.UserInfoGuildFragment
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.netease.nim.uikit.NimUIKit
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

@BindPresenter(MinePresenter::class)
class UserInfoDialog : BaseMvpStatusDialogFragment<MineView, MinePresenter>(), MineView {

    companion object {
        /**
         * Caps the medal row: with 8 worn medals, bindMedals passes subList(0, 5), so only the
         * first five appear.
         */
        private const val MAX_SHOWN_MEDALS = 5
        /**
         * Bundle key written by newInstance and read back in onArgumentsParsed.
         */
        private const val USER_ID = "USER_ID"

        @JvmStatic
        fun newInstance(uid: Long): UserInfoDialog {
            val dialog = UserInfoDialog()
            val bundle = Bundle()
            bundle.putLong(USER_ID, uid)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var binding: DialogUserInfoBinding

    /**
     * Seeded from info.isFans in bindFollowState, then overwritten by praise events; it chooses
     * both the follow button's look and which branch onFollowToggle takes.
     */
    private var isFollowed = false
    /**
     * Stays 0 until onArgumentsParsed runs; every event handler compares incoming uids against it.
     */
    private var userId: Long = 0L
    /**
     * Last card applied; while it is null, the report, select and remove taps only dismiss, and
     * the call tap does nothing.
     */
    private var userInfo: UserInfo? = null
    /**
     * Chooses between the join-room button and the video-call/gift pair, applied in
     * configureActionVisibility.
     */
    private var type: TYPE = TYPE.TYPE_NORMAL
    /**
     * Cleared in onDestroyView so the host is not called back after the view is gone.
     */
    private var listener: UserActionListener? = null

    // region Lifecycle
    override fun getLayoutId(): Int = R.layout.dialog_user_info

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Relies on binding from onCreateView and on userId already being parsed, since
     * configureSelfPresence and attachGuildFragment both read it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        configureSelfPresence()
        widenRoot()
        attachGuildFragment()
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * A dim amount of 0 leaves the room behind undarkened; the window spans the full width and
     * wraps the card's height.
     */
    override fun setWindowSize(window: Window?) {
        window ?: return
        window.attributes.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The transparent window background lets the card's own background and transparent areas show;
     * gravity and size repeat setWindowSize so the window is bottom-anchored from creation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = DialogUserInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Besides dropping the listener, refreshes the logged-in user's info, passing 0 when no cached
     * login user exists.
     */
    override fun onDestroyView() {
        listener = null
        val userCore = CoreManager.getCore(IUserCore::class.java)
        val loginUser = userCore.cacheLoginUserInfo
        userCore.updateCurrentUserInfo(loginUser?.uid ?: 0)
        super.onDestroyView()
    }
    // endregion

    // region Data loading
    override fun startLoading() {
        // A non-null result from the presenter is applied at once; otherwise the card fills in
        // later through onRequestUserInfo.
        userInfo = mvpPresenter.requestUserInfo(userId, true)?.also { info ->
            applyUserInfo(info)
        }
        // Follow state is only queried for other users; the answer comes back through onIsLiked.
        if (!mvpPresenter.isMyself(userId)) {
            CoreManager.getCore(IPraiseCore::class.java)?.isPraised(userId.toString())
        }
    }

    override fun onArgumentsParsed(arguments: Bundle) {
        userId = arguments.getLong(USER_ID)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(info: UserInfo?) {
        // User-info events are broadcast for any user, so only the matching uid updates the card.
        info?.takeIf { it.uid == userId }?.let { updated ->
            applyUserInfo(updated)
            userInfo = updated
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(liked: Boolean, uid: String) {
        // Answers for any other uid are ignored; the button is refreshed to match the flag.
        if (uid != userId.toString()) return
        isFollowed = liked
        refreshFollowButton()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: String) {
        if (likedUid != userId.toString()) return
        dismissDialog()
        isFollowed = true
        toast(resources.getString(R.string.attention_success_tip))
        refreshFollowButton()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(uid: String, success: Boolean) {
        if (uid != userId.toString()) return
        isFollowed = false
        refreshFollowButton()
    }
    // endregion

    // region Presentation helpers
    private fun configureActionVisibility() {
        // PK anchors get only the join-room action; normal users get video call and gift instead.
        when (type) {
            TYPE.TYPE_PK_ANCHOR -> {
                binding.tvJoinRoom.visibility = View.VISIBLE
                binding.tvVideoCall.visibility = View.GONE
                binding.tvGift.visibility = View.GONE
            }

            TYPE.TYPE_NORMAL -> {
                binding.tvJoinRoom.visibility = View.GONE
                binding.tvVideoCall.visibility = View.VISIBLE
                binding.tvGift.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On your own card the operate and chat-to icons are hidden.
     */
    private fun configureSelfPresence() {
        val isSelf = mvpPresenter.isMyself(userId)
        binding.ivOperate.isVisible = !isSelf
        binding.ivChatTo.isVisible = !isSelf
    }

    /**
     * Forces the content width to the screen width in pixels.
     */
    private fun widenRoot() {
        val params = binding.contentLayout.layoutParams
        params.width = DensityUtils.getScreenWidth(requireContext())
        binding.contentLayout.layoutParams = params
    }

    /**
     * Hosts the guild section as a child fragment inside flGuildContainer, sharing this dialog's
     * userId.
     */
    private fun attachGuildFragment() {
        val fragment = UserInfoGuildFragment().apply {
            setUserId(userId)
            setBgAlpha(1f)
        }
        childFragmentManager.beginTransaction()
            .add(binding.flGuildContainer.id, fragment)
            .commit()
    }

    /**
     * Text and top drawable both follow isFollowed, so this must run after every change to that
     * flag.
     */
    private fun refreshFollowButton() {
        binding.tvFollow.apply {
            text = getString(if (isFollowed) R.string.followed else R.string.attention)
            val drawable = if (isFollowed) R.mipmap.ic_user_follow else R.mipmap.ic_user_unfollow
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyUserInfo(info: UserInfo) {
        // Posted to llBottom's queue, so the visibility switch runs after the current binding pass
        // and reads whatever type holds at that moment.
        binding.llBottom.post { configureActionVisibility() }
        bindAvatar(info)
        bindDiamondInfo(info)
        bindFollowState(info)
        bindBackground(info)
        bindVipGrade(info)
        bindXpBadge(info)
        bindMedals(info)
    }

    private fun bindAvatar(info: UserInfo) {
        binding.ivAvatar.loadUrlAsyncCore(info.avatar, true)
        binding.tvNick.text = info.nick
        binding.ivGender.setImageResource(if (info.gender == 1) R.mipmap.ic_male else R.mipmap.ic_female)

        // A non-empty headwearVggUrl selects the animated headwear, loaded from the decrypted URL.
        // The static ivHeadwear loads only without it, and the nick is drawn into the animation
        // only when showNickBySvga holds, in white unless a colour is given.
        val hasBubble = StringUtils.isNotEmpty(info.headwearVggUrl)
        val vggUrl = DESUtils.DESAndBase64DecryptByCar(info.headwearVggUrl)
        val textLayout = if (info.showNickBySvga()) {
            StaticLayoutUtils.createStaticLayout(info.nick ?: "", info.headwearTextColor ?: "#FFFFFF")
        } else {
            null
        }
        binding.svgaHeadwear.loadValue(vggUrl, hasBubble, 0, 0, textLayout)
        binding.ivHeadwear.loadByListValue(info.headwearUrl, !hasBubble)
        // Opens the shown user's room using their avatar as the cover, then closes the card.
        binding.tvJoinRoom.clickSkip {
            RoomEntryHelper.openRoomWithCover(mContext, info.uid, info.inRoomType, info.avatar)
            dismiss()
        }
    }

    private fun bindDiamondInfo(info: UserInfo) {
        // The operate button is hidden for outer-tube users and for whoever sits on mic position
        // 1, matched by parsing that member's account as a Long.
        if (info.isOuterTube()) {
            binding.ivOperate.gone()
        }
        // No operate button for the user sitting on mic position 1
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)
            ?.takeIf { it.mChatRoomMember != null }
            ?.let {
                if (info.uid == it.mChatRoomMember.account.toLong()) {
                    binding.ivOperate.gone()
                }
            }

        // Each level image is visible only when its picture URL is non-empty.
        binding.ivCharmLevel.loadUrlDefault(info.charmLevelPic)
        binding.ivCharmLevel.isVisible = !info.charmLevelPic.isNullOrEmpty()

        binding.ivExperLevel.isVisible = !info.experLevelPic.isNullOrEmpty()
        binding.ivExperLevel.loadUrlDefault(info.experLevelPic)

        // The price shows callDiamond, replaced by the free-call text for free-call users. A
        // userState of 2 hides both price views and shows tvState, the same state onCallClick
        // answers with a busy toast.
        binding.tvPrice.text = info.callDiamond.toString()
        if (info.isFreeCall()) {
            binding.tvPrice.text = getString(R.string.free_call)
            binding.tvPriceTitle.gone()
        }

        // The country icon is shown only when countryInfo is present.
        info.countryInfo?.let {
            binding.ivCountry.visible()
            binding.ivCountry.loadUrlByType(it.countryIcon, ImageSizeType.COUNTRY)
        }

        if (info.userState == 2) {
            binding.tvState.visible()
            binding.tvPrice.gone()
            binding.tvPriceTitle.gone()
        } else {
            binding.tvState.gone()
        }
    }

    private fun bindFollowState(info: UserInfo) {
        // On your own card the whole bottom action bar is hidden.
        if (CoreManager.getCore(IAuthCore::class.java).getCurrentUid() == userId) {
            binding.llBottom.gone()
        }
        binding.tvErbanNo.bindNumber(info.erbanNo, info.erbanPrettyLevel)
        // Gives the button an initial state that a later onIsLiked answer may override.
        isFollowed = info.isFans
        refreshFollowButton()
    }

    private fun bindBackground(info: UserInfo) {
        // Only a non-empty cardBgUrl applies: the VIP backgrounds are hidden, the content colour
        // is cleared, and after layout the card background is stretched to the dialog's height.
        val background = info.cardBgUrl?.takeIf { it.isNotEmpty() }
        background?.let {
            binding.ivCardBg.loadUrlByType(it, ImageSizeType.NONE)
            binding.ivTitleBgVip.visibility = View.GONE
            binding.ivVipBg.visibility = View.GONE
            binding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.root.post { adjustHeightAfterLayout() }
        }
    }

    private fun bindVipGrade(info: UserInfo) {
        info.vip?.let { vip ->
            val grade = vip.vipGrade
            binding.ivVipMedal.loadBitmapResource(VipBadges.resolveBadgeResourceId(grade))
            binding.ivVipMedal.visibility = View.VISIBLE
            binding.tvNick.setTextColor(VipBadges.resolveTextColor(grade))
        }
    }

    private fun bindXpBadge(info: UserInfo) {
        val levelPic = info.gloryLevelPic
        // The glory medal needs both a picture and a level above 0; it loads at 130 by 60.
        if (!levelPic.isNullOrEmpty() && info.gloryLevel > 0) {
            binding.ivGloryMedal.visibility = View.VISIBLE
            binding.ivGloryMedal.loadSizedUrl(info.gloryLevelPic, 130, 60)
        } else {
            binding.ivGloryMedal.visibility = View.GONE
        }
    }

    private fun bindMedals(info: UserInfo) {
        val medals = info.medalWearList
        // A null list hides the row; an empty list also hides it but still installs an empty
        // adapter.
        if (medals == null) {
            binding.rvMedal.visibility = View.GONE
            return
        }
        binding.rvMedal.visibility = if (medals.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rvMedal.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMedal.adapter = MedalUserInfoDialogAdapter().apply {
            if (medals.size > MAX_SHOWN_MEDALS) {
                setNewData(medals.subList(0, MAX_SHOWN_MEDALS))
            } else {
                setNewData(medals)
            }
        }
    }

    // Stretch the card background to the measured height of the whole dialog
    private fun adjustHeightAfterLayout() {
        // Run through post, so a measure pass has normally happened; otherwise measuredHeight is
        // 0.
        val measuredHeight = binding.root.measuredHeight
        binding.cardBgLayout.layoutParams = binding.cardBgLayout.layoutParams.apply { height = measuredHeight }
    }
    // endregion

    // region User interactions
    override fun onBindListeners() {
        // Only these six registrations are inside the try; the gift and follow buttons use
        // clickSkip below it.
        try {
            binding.ivOperate.setOnClickListener { onReportClick() }
            binding.ivAvatar.setOnClickListener { onProfileClick() }
            binding.ivClose.setOnClickListener { onCloseClick() }
            binding.tvChat.setOnClickListener { onMessageClick() }
            binding.tvVideoCall.setOnClickListener { onCallClick() }
            binding.ivChatTo.setOnClickListener { onSelectClick() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A tvGift tap reports the shown uid through onRemoveFriend to listener.onUidAction.
        binding.tvGift.clickSkip { onRemoveFriend() }
        binding.tvFollow.clickSkip { onFollowToggle() }
    }

    /**
     * When followed, asks for confirmation first, worded by whether the user is also a friend, and
     * OK calls cancelPraise with the result arriving in onCanceledPraise. When not followed, it
     * shows loading and calls praise, and onPraise updates the button.
     */
    private fun onFollowToggle() {
        if (isFollowed) {
            val messageRes = if (mvpPresenter.isFriend(userId)) {
                R.string.cancel_attention_tip
            } else {
                R.string.ensure_cancel_attention
            }
            dialogManager.showConfirmDialog(
                getString(messageRes),
                true,
                object : DialogManager.ClickListener {
                    override fun onCancel() {
                        dismissDialog()
                    }

                    override fun onOk() {
                        dismissDialog()
                        CoreManager.getCore(IPraiseCore::class.java)
                            ?.cancelPraise(userId.toString(), true)
                    }
                }
            )
        } else {
            dialogManager.showLoadingDialog()
            CoreManager.getCore(IPraiseCore::class.java)?.praise(userId.toString())
        }
    }

    private fun onReportClick() {
        // Hands the host both userId and the loaded card; the dialog closes even when no card was
        // loaded.
        userInfo?.let { listener?.onUserInfoAction(userId, it) }
        dismiss()
    }

    private fun onProfileClick() {
        UserInfoActivity.start(mContext, userId)
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onMessageClick() {
        // Opens a one-to-one chat keyed by the uid string; unlike the other actions, it leaves the
        // dialog open.
        NimUIKit.startP2PSession(requireContext(), userId.toString())
    }

    private fun onCallClick() {
        val current = userInfo
        when {
            current == null -> return
            current.userState == 2 -> toast("user is busy")
            else -> VideoCallManager.instance.callUser(current)
        }
    }

    private fun onSelectClick() {
        userInfo?.let { listener?.onInfoSelected(it) }
        dismiss()
    }

    private fun onRemoveFriend() {
        userInfo?.let { listener?.onUidAction(it.uid) }
        dismiss()
    }
    // endregion

    // region Listener + enum
    fun setListener(listener: UserActionListener?) {
        this.listener = listener
    }

    /**
     * Read on the next applyUserInfo, so set it before the user info arrives.
     */
    fun setType(type: TYPE) {
        this.type = type
    }

    /**
     * Implemented by the host to receive the report, select and gift-button actions; each is
     * called just before the dialog dismisses.
     */
    interface UserActionListener {
        fun onUserInfoAction(uid: Long, userInfo: UserInfo)

        fun onUidAction(uid: Long)

        fun onInfoSelected(userInfo: UserInfo)
    }

    /**
     * Selects the action set chosen in configureActionVisibility.
     */
    enum class TYPE {
        TYPE_NORMAL,
        TYPE_PK_ANCHOR
    }
    // endregion
}
