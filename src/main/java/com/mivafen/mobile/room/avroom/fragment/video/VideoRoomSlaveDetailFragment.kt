/*
 * Runs the guest-side screen of a video room. createBinding copies the layout's views into
 * nullable fields, and the lifecycle callbacks (onFindViews, onSetListener, initiate,
 * onRoomEntered) then attach listeners, swipe-to-clear and observers to them. Room events and
 * render bundles arrive through onRoomEvent and onRenderBundle, and both lead to initBoxView,
 * handleVideoCall and handleRenderEvent. handleRenderEvent lifts the loading cover once the
 * owner's frame is reported rendered, and may start an automatic mic link. Most exits go through
 * quitRoom, which hangs up an auto-link call before finishing, while the GuidePolicy methods
 * choose guide dialogs by pageType, which follows the loading view's waiting state.
 */
package com.mivafen.mobile.room.avroom.fragment.video

import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import actionsheet.ActionSheetItem
import analytics.GuidePolicy
import analytics.GuideState
import click.SingleClickListener as ClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseDialogFragment
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.mivafen.mobile.room.avroom.activity.RoomSettingsByAudienceActivity
import com.mivafen.mobile.room.avroom.dialog.paid.SendFeeRoomGiftDialog
import com.mivafen.mobile.room.avroom.dialog.report.BanReportEditDialog
import com.mivafen.mobile.room.avroom.other.RoomActionListener
import com.mivafen.mobile.room.avroom.other.RoomHelper
import com.mivafen.mobile.room.avroom.other.RoomMemberActions
import com.mivafen.mobile.room.avroom.widget.bottom.BaseBottomView
import com.mivafen.mobile.room.avroom.widget.bottom.VideoSlaveBottomView
import com.mivafen.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionDialog
import com.mivafen.mobile.room.avroom.widget.enter.ClearScreenPointView
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView
import com.mivafen.mobile.room.avroom.widget.enter.EnterTransitionView
import com.mivafen.mobile.room.avroom.widget.enter.LoadTransitionView
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner
import com.mivafen.mobile.room.avroom.widget.lucky.RoomSettingType
import com.mivafen.mobile.room.avroom.widget.micro.MicroItemView
import com.mivafen.mobile.room.avroom.widget.micro.VideoMicroView
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.mivafen.mobile.room.avroom.widget.pk.PkPageDetailView
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.mivafen.mobile.room.avroom.widget.room.ActionListView
import com.mivafen.mobile.room.avroom.widget.room.BoxView
import com.mivafen.mobile.room.avroom.widget.room.RechargeAdView
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.mivafen.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.mivafen.mobile.room.avroom.widget.room.VideoCallFeeView
import com.mivafen.mobile.room.dialog.LianMicroDialogFactory
import com.mivafen.mobile.room.dialog.RoomBannerSettingDialog
import com.mivafen.mobile.room.dialog.RoomSettingListener
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector
import com.mivafen.mobile.room.mining.MiningBottomDialog
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.mivafen.mobile.room.viewmodel.RoomEventViewModel
import com.mivafen.mobile.room.viewmodel.RoomOperateViewModel
import com.mivafen.mobile.ui.guide.dialog.CallGuideEnterRoomDialog
import com.mivafen.mobile.ui.guide.dialog.CallGuidePrivateChatDialog
import com.mivafen.mobile.ui.guide.dialog.CallGuidePrivateChatInviteDialog
import com.mivafen.mobile.ui.guide.dialog.CallGuidePrivateChatInviteView
import com.mivafen.mobile.ui.guide.model.PageType
import com.mivafen.mobile.ui.me.setting.activity.FeedbackActivity
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.ui.web.dialog.WebViewStatusDialog
import com.mivafen.mobile.view.TouchRootLayout
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.screen.ConstraintRootView
import com.qualerix.screen.ScreenClearHelper
import com.qualerix.screen.ScreenClearListener
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.res.getDrawable
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.binding.VideoSlaveRoomDetailBinding
import mvp.BindPresenter
import render.RenderBundleObserver

/**
 * The annotation names VideoRoomDetailPresenter, whose methods this class calls through
 * mvpPresenter. The GuidePolicy overrides below supply the handler, runnable, page type and
 * readiness checks that the guide logic queries.
 */
@BindPresenter(VideoRoomDetailPresenter::class)
class VideoRoomSlaveDetailFragment : VideoRoomDetailFragment<VideoSlaveRoomDetailBinding>(),
    GuidePolicy {


    /**
     * View fields from here through mMicroUserInfoView are assigned in createBinding. Most getters
     * read them with !!, so calling those getters before binding throws. Getters typed as nullable
     * (messages, input, PK detail, minimize, service banner) return the field as it is.
     */
    private var comingMsgView: ComingMsgView? = null
    private var giftPagerSelector: GiftPagerSelector? = null
    private var mRoomBannerPager: RoomBannerViewPager? = null
    private var mLoadingLayout: LoadTransitionView? = null
    private var mSvgaPlayer: SVGAImageView? = null
    private var mContainerLayout: ConstraintRootView? = null
    private var mScreenClearView: ClearScreenPointView? = null
    private var mBackView: AppCompatImageView? = null
    private var mTaskIcon: AppCompatImageView? = null
    private var mTransitionView: EnterTransitionView? = null
    private var mRoomMissionView: RoomMissionUpdateView? = null
    private var mLuckyPoundView: LuckyPoundView? = null
    private var ludoView: LudoGameView? = null
    private var onlineMembersView: VideoOnlineMembersView? = null
    private var tvPkDetail: PkPageDetailView? = null
    private var tvRoomTime: DrawableTextView? = null
    private var openRedView: LuckyBagFloatView? = null
    private var tvCallInfo: VideoCallFeeView? = null
    private var tvNext: TextView? = null
    private var tvBox: BoxView? = null
    private var tvReport: ImageView? = null
    private var rechargeAdView: RechargeAdView? = null
    private var tvGame: AppCompatImageView? = null
    private var tvGameWord: View? = null
    private var actionListView: ActionListView? = null
    private var gameContainerView: TouchRootLayout? = null
    private var ivMinimizeGame: AppCompatImageView? = null
    private var ivMinimizeClose: AppCompatImageView? = null
    private var fullServiceBannerView: RoomFullServiceBanner? = null
    private var tvRecord: AppCompatImageView? = null
    private var tvRecordWord: View? = null
    private var mLabMicListView: VideoMicroView? = null
    private var messageView: MessageViewGroup? = null
    private var giftView: GiftLazyView? = null
    private var mRoomBottomView: VideoSlaveBottomView? = null
    private var mBackViewUnused: Unit? = null
    private var tvRecvCoin: DrawableTextView? = null
    private var inputMsgView: InputMsgView? = null
    private var mMicroUserInfoView: MicroUserInfoView? = null
    /**
     * Created in onFindViews and tied to viewLifecycleOwner. Every bundle it delivers goes to
     * onRenderBundle.
     */
    private var mRenderBundleObserver: RenderBundleObserver? = null
    /**
     * Created lazily by ensureRoomOperateViewModel. Only showResetCoverDialog uses it.
     */
    private var mRoomViewModel: RoomOperateViewModel? = null
    /**
     * Holds the mic-link dialog last opened by showLianMicroStatus. hideLianMicroDialog dismisses
     * it and nulls it, and room event 41 reports whether it is still showing.
     */
    private var currentDialog: BaseDialogFragment? = null
    /**
     * Exists only when the room is not auto-link, because initiate creates it only in that case.
     * onDestroyView releases it and sets it back to null.
     */
    private var mScreenClearHelper: ScreenClearHelper? = null
    /**
     * Both values are pixels and are filled in initiate. Only the threshold in onTranslate reads
     * them.
     */
    private var screenMarginPx = 0
    private var screenWidthPx = 0
    /**
     * Read from the ROOM_COVER argument. When it stays null, showRoomCover passes an empty string
     * instead.
     */
    private var roomCover: String? = null
    /**
     * Latch for handleVideoCall. Event 66 and every render bundle call that method, but the call
     * view is set up at most once for each fragment instance.
     */
    private var isHandleCallSuccess = false


    /**
     * Only used to report enterRoomEventHandle(2) after a render failure in onIndexSelected.
     */
    private val roomEventViewModel = RoomEventViewModel()
    /**
     * Given to the mic list view as its render-mode listener in onSetListener. onDestroyView
     * detaches it from the view and then sets this field to null.
     */
    private var actionListener: RoomActionListener? = object : RoomActionListener {


        // Handles a render failure reported by the mic view. Nothing happens while
        // isRoomOwnerBackground is true. Otherwise a failure toast is always shown. With no PK
        // member the room is left. With a PK member the room is left only when pos is -1; any
        // other position keeps the user in the room.
        override fun onIndexSelected(pos: Int) {
            if (!AvRoomDataManager.get().isRoomOwnerBackground()) {
                LogUtil.i(
                    "room_log ---> IM",
                    "exit room -- onRtcRenderError。"
                )

                // This value chooses the branch. A room with a PK member tolerates failures at
                // individual positions.
                val hasMemberInPk = AvRoomDataManager.get().hasMemberInPk()
                toast(getString(R.string.loading_failed))
                if (!hasMemberInPk) {
                    // Only auto-link calls notify VideoCallManager and report the render error to
                    // the presenter. An ordinary room just logs the event and quits.
                    if (AvRoomDataManager.get().isAutoLink()) {
                        VideoCallManager.instance.notifyCallEvent(3002)
                        FirebaseStatisticManager.logEvent("exit_by_render_video_fail_of_one_to_one")
                        mvpPresenter.reportRenderError(false)
                    }
                    FirebaseStatisticManager.logEvent("exit_by_render_video_fail")
                    quitRoom()
                    // Runs right after quitRoom. It still runs when quitRoom returned early
                    // because room or owner info was missing.
                    roomEventViewModel.enterRoomEventHandle(2)
                } else {
                    if (pos == -1) {
                        FirebaseStatisticManager.logEvent("exit_by_pk_render_video_fail")
                        quitRoom()
                    }
                }
            }
        }

        // When the mic view dismisses, the room cover goes back onto the loading layout.
        override fun onDismiss() {
            showRoomCover()
        }
    }

    /**
     * Without room info no dialog is shown. On confirm, the shared dialog is dismissed first, and
     * then the argument and the room id go to inviteMicroUser.
     */
    private fun showBlockDialog(uid: Int) {
        val roomInfo = mvpPresenter.getRoomInfo() ?: return
        dialogManager.showConfirm(
            getString(R.string.outer_block_anchor),
            true
        ) {
            dialogManager.dismiss()
            mvpPresenter.inviteMicroUser(uid, roomInfo.roomId)
        }
    }

    /**
     * Needs room info only as a guard. The dialog itself gets just the uid and opens in
     * childFragmentManager.
     */
    private fun showBanReportDialog(uid: Long) {
        if (mvpPresenter.getRoomInfo() == null) return
        BanReportEditDialog.newInstance(uid).show(childFragmentManager, "BanReportEditDialog")
    }

    /**
     * Each choice dismisses dialogManager's current dialog before calling the presenter: audio
     * starts the link with 0 and video with 1. showLianMicroStatus and startAutoLinkIfNeeded also
     * take the video path directly.
     */
    private val lianMicroListener = object : LianMicroDialogFactory.LianMicroActionListener {
        override fun onCancelWait() {
            dialogManager.dismiss()
            mvpPresenter.cancelLianMicro()
        }

        override fun onAudioSelected() {
            dialogManager.dismiss()
            mvpPresenter.startLianMicro(0)
        }

        override fun onVideoSelected() {
            dialogManager.dismiss()
            mvpPresenter.startLianMicro(1)
        }
    }

    /**
     * Main-thread handler that getHandler returns to the guide logic. onDestroyView and onDestroy
     * both clear all its callbacks, so a guide posted late cannot run after teardown.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Returned by getDismissRunnable. When it runs it shows a guide dialog for the current
     * pageType.
     */
    private val dismissRunnable = Runnable { showGuideDialog() }
    /**
     * Starts as ROOM_LIVE. onWaitingChanged changes it, and so does the private-chat guide dialog
     * through onPageSelected.
     */
    private var pageType: PageType = PageType.ROOM_LIVE

    /**
     * The value is stored first, and only then is the guide asked whether it may show. When
     * canShowGuide is false, nothing is scheduled for the new page.
     */
    private fun setPageType(pageType: PageType) {
        this.pageType =pageType
        if (canShowGuide()) {
            scheduleHide()
        }
    }

    /**
     * Video-type rooms never show a guide. Each page type picks its own dialog or view, and all
     * but the recommend-list case call saveShowTime. The ROOM_LIVE dialog can report another page
     * through onPageSelected, which calls setPageType and may schedule a further round.
     */
    private fun showGuideDialog() {
        if (canShowGuide()&&roomType!=RoomInfo.ROOM_TYPE_VIDEO) {
            when (pageType) {
                PageType.ROOM_LIVE_SMALL -> {
                    // The small-page guide is an in-activity invite view rather than a dialog, so
                    // it needs requireActivity and not the fragment manager.
                    CallGuidePrivateChatInviteView.showInviteToast(requireActivity())
                    saveShowTime()
                }

                PageType.ROOM_LIVE -> {
                    CallGuidePrivateChatDialog.newInstance().apply {
                        onPageSelected = { page ->
                            setPageType(page)
                        }
                        show(
                            this@VideoRoomSlaveDetailFragment.childFragmentManager,
                            CallGuidePrivateChatDialog::class.java.name
                        )
                    }
                    saveShowTime()
                }

                PageType.ROOM_LIVE_BIG -> {
                    CallGuidePrivateChatInviteDialog.newInstance().show(
                        childFragmentManager,
                        CallGuidePrivateChatDialog::class.java.name
                    )
                    saveShowTime()
                }

                PageType.ROOM_RECOMMEND_LIST -> {
                    // The recommend-list guide is limited by a count kept under the enum's name.
                    // It shows only while isWithinLimit allows it for that key with 3. Each
                    // showing records a timestamp under the same key and 3, so repeated waits stop
                    // showing it once the limit is reached.
                    val pageKey = pageType.name
                    if (isWithinLimit(pageKey, 3)) {
                        CallGuideEnterRoomDialog.newInstance().show(
                            childFragmentManager,
                            CallGuideEnterRoomDialog::class.java.name
                        )
                        recordTimestamp(System.currentTimeMillis(), pageKey, 3)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Not eligible while the loading layout is waiting, unless the page is the recommend list;
     * otherwise eligibility depends only on isResumed. Example: waiting on ROOM_LIVE gives false,
     * and waiting on ROOM_RECOMMEND_LIST gives isResumed.
     */
    override fun isEligible(): Boolean {
        // A LiveData that is missing or holds null counts as not waiting.
        val waiting = mLoadingLayout?.waiting?.value == true
        if (waiting && pageType != PageType.ROOM_RECOMMEND_LIST) return false
        return isResumed
    }

    override fun getDismissRunnable(): Runnable = dismissRunnable

    override fun getHandler(): Handler = handler

    override fun getPageType(): PageType = pageType

    /** The guide's show-time cache must have expired before it shows again. */
    override fun isGuideReady(): Boolean = super.isCacheExpired()

    /**
     * Stores the uid, type and cover under fixed keys. In this class only ROOM_COVER is read back,
     * in onInitArguments.
     */
    companion object {
        fun newInstance(roomUid: Long, roomType: Int, roomCover: String?): VideoRoomSlaveDetailFragment {
            val fragment = VideoRoomSlaveDetailFragment()
            val args = Bundle()
            args.putLong("ROOM_UID", roomUid)
            args.putInt("ROOM_TYPE", roomType)
            args.putString("ROOM_COVER", roomCover)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copies each binding view into its field. Where a binding property has the same name as a
     * field, the this@ qualifier makes the fragment field the target of the assignment. The two
     * word labels are not binding properties, so they are found by id under the binding root.
     */
    override fun createBinding(view: View): VideoSlaveRoomDetailBinding {
        return VideoSlaveRoomDetailBinding.bind(view).apply {
            mLabMicListView = microContainer
            this@VideoRoomSlaveDetailFragment.messageView = messageView
            this@VideoRoomSlaveDetailFragment.giftView = giftView
            mRoomBottomView = bottomView
            mBackView = ivClose
            inputMsgView = inputLayout
            tvRecvCoin = tvContributeNum
            mMicroUserInfoView = mivInfo
            this@VideoRoomSlaveDetailFragment.comingMsgView = comingMsgView
            giftPagerSelector = giftSelector
            mRoomBannerPager = icRoomBanner
            mLoadingLayout = ltView
            mSvgaPlayer = icRoomSendGift
            mContainerLayout = rootLayout
            mScreenClearView = clearScreenView
            mTaskIcon = ivMission
            mTransitionView = enterTransitionView
            mRoomMissionView = roomMissionView
            mLuckyPoundView = luckyPound
            this@VideoRoomSlaveDetailFragment.ludoView = ludoView
            onlineMembersView = onlineView
            tvPkDetail = pkPageInfo
            tvRoomTime = tvHour
            openRedView = luckyBag
            tvCallInfo = videoCallLayout
            tvNext = tvMatchNext
            tvBox = boxView
            tvReport = ivReport
            rechargeAdView = rechargeView
            tvGame = ivRoomGameIcon
            tvGameWord = root.findViewById(R.id.tv_words_rooms_games)
            this@VideoRoomSlaveDetailFragment.actionListView = actionListView
            gameContainerView = ivMinimizeGameIcon
            ivMinimizeGame = cvMinimizeGame
            ivMinimizeClose = cvMinimizeGameClose
            fullServiceBannerView = roomFullServiceBanner
            tvRecord = ivRoomCall
            tvRecordWord = root.findViewById(R.id.tv_words_rooms_call)
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_video_slave_room_detail
    }

    /**
     * Adds nothing unless the cached login user isOuterTube and the target is not the room owner.
     * Permission code 2 adds a block entry that opens the ban report, and code 3 adds a
     * reset-cover entry, both in the same red colour.
     */
    override fun onBuildUserMenu(uid: Long, items: MutableList<ActionSheetItem>) {
        val loginUserInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        if (loginUserInfo == null || !loginUserInfo.isOuterTube) {

            return
        }
        if (AvRoomDataManager.get().isRoomOwner(uid)) return
        if (mvpPresenter.isOuterTubePermissionLegal(2)) {
            items.add(
                ActionSheetItem(
                    ContextCompat.getColor(mContext, R.color.color_D8281F),

                    getString(R.string.user_block)
                ) { showBanReportDialog(uid) })
        }

        if (mvpPresenter.isOuterTubePermissionLegal(3)) {
            items.add(
                ActionSheetItem(
                    ContextCompat.getColor(mContext, R.color.color_D8281F),
                    getString(R.string.reset_cover)
                ) { showResetCoverDialog(uid) })
        }
    }

    /**
     * The room time label serves as the action view for the base class.
     */
    override fun getActionView(): View {
        return tvRoomTime!!
    }

    override fun getMicroUserInfoView(): MicroUserInfoView = mMicroUserInfoView!!

    override fun getOnlineMembersView(): VideoOnlineMembersView = onlineMembersView!!

    override fun getPkPageDetailView(): PkPageDetailView? = tvPkDetail

    /**
     * Clones the root's current constraints and attaches space_top to the top of the parent,
     * pushed down by the status bar height. Because the set is cloned first, applyTo keeps every
     * other constraint of the layout.
     */
    override fun initViews() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mContainerLayout)
        constraintSet.connect(
            R.id.space_top,
            ConstraintSet.TOP,
            mContainerLayout!!.id,
            ConstraintSet.TOP,
            DensityUtils.getStatusBarHeight(mContext)
        )
        constraintSet.applyTo(mContainerLayout)
    }

    /**
     * Back handling is consumed only while resumed: an open gift panel is closed first, and
     * otherwise the exit dialog appears. When not resumed it returns false, and the caller handles
     * the key.
     */
    override fun checkRoomState(): Boolean {
        if (isResumed) {
            if (getGiftSelector().isGiftPanelShowing()) getGiftSelector().hidePanel() else showExitRoomDialog()
            return true
        }
        return false
    }

    override fun getReceiveText(): DrawableTextView {
        return tvRecvCoin!!
    }

    override fun setVisible(visible: Boolean) {
    }


    override fun getBannerPager(): RoomBannerViewPager {
        return mRoomBannerPager!!
    }

    /**
     * User-initiated exit. Auto-link calls notify the call manager with 4003 before quitRoom runs.
     */
    override fun exitRoom() {
        if (AvRoomDataManager.get().isAutoLink()) {
            VideoCallManager.instance.notifyCallEvent(4003)
        }
        LogUtil.i("room_log ---> IM", "Room guest exit room.")
        FirebaseStatisticManager.logEvent("exit_by_my_self")
        quitRoom()
    }

    override fun getPrimaryIcon(): AppCompatImageView = mBackView!!

    override fun getBottomView(): BaseBottomView {
        return mRoomBottomView!!
    }

    override fun getHostTaskIcon(): AppCompatImageView {
        return mTaskIcon!!
    }

    override fun getComingMsgView(): ComingMsgView {
        return comingMsgView!!
    }

    /**
     * Dismisses and forgets the tracked mic-link dialog, so that a later event 41 reports it as
     * not showing.
     */
    override fun hideLianMicroDialog() {
        if (currentDialog != null) {
            currentDialog?.dismiss()
            currentDialog = null
        }
    }

    override fun getGiftSelector(): GiftPagerSelector {
        return giftPagerSelector!!
    }

    /**
     * super runs first so that base room state exists before the fee check, the clear-screen state
     * and the mic view refresh. An owner in the background hides the enter transition. Auto-link
     * rooms hide the report button and swap the coin label's side icons.
     */
    override fun onRoomEntered(roomInfo: RoomInfo) {
        super.onRoomEntered(roomInfo)
        checkFeeRoomStatus(roomInfo)
        mScreenClearView!!.updateState()
        updateLianMicroView()
        if (AvRoomDataManager.get().isRoomOwnerBackground()) {
            mTransitionView!!.setupEnterTransitionView(false)
        }
        if (AvRoomDataManager.get().isAutoLink()) {
            tvReport!!.setVisibility(View.GONE)
            var drawableFlag =
                getDrawable(R.mipmap.mall_ic_cons)
            var drawable:Drawable? = getDrawable(R.mipmap.ic_room_video_contribute)
            if (drawableFlag != null && drawable != null) {
                // setCompoundDrawables draws with the bounds already set on each drawable, so both
                // icons get square 14dp bounds first. For example, at density 3 each becomes 42 by
                // 42 px.
                drawableFlag.setBounds(
                    0,
                    0,
                    DensityUtils.dpToPx(
                        requireContext(),
                        14f
                    ),
                    DensityUtils.dpToPx(
                        requireContext(),
                        14f
                    )
                )
                drawable.setBounds(
                    0,
                    0,
                    DensityUtils.dpToPx(
                        requireContext(),
                        14f
                    ),
                    DensityUtils.dpToPx(
                        requireContext(),
                        14f
                    )
                )
            }
            tvRecvCoin!!.setCompoundDrawables(drawableFlag, null, drawable, null)
        }

        // The action list is observed only after entry. observeActionList drops earlier observers,
        // so entering again does not stack them.
        RoomHelper.instance.updateRoomOwner(roomInfo.uid)
        observeActionList()
    }

    /**
     * Cancelling leaves the room. Confirming opens the wallet URL in a web page when the pay core
     * has a non-empty one, and otherwise opens WalletActivity with a refresh. Either way the user
     * stays in the room.
     */
    override fun onInsufficientBalance() {
        dialogManager.showConfirmWithCancel(
            "",
            getString(R.string.coin_tip_not_enough),
            getString(R.string.to_recharge),
            getString(R.string.next_time),
            true,
            object : DialogManager.ClickListener {
                override fun onCancel() {
                    quitRoom()
                }

                override fun onOk() {
                    val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
                    if (walletInfo != null && !TextUtils.isEmpty(walletInfo.url)) {
                        CommonWebViewActivity.start(requireContext(), walletInfo.url)
                        return
                    }
                    WalletActivity.startWithRefresh(mContext, true)
                }
            })
    }


    override fun getMessageViewGroup(): MessageViewGroup? {
        return messageView
    }

    override fun getGiftLazyView(): GiftLazyView {
        return giftView!!
    }

    override fun getInputMsgView(): InputMsgView? {
        return inputMsgView
    }

    /**
     * Codes are handled only when the presenter exists. super.onRoomEvent always runs afterwards,
     * including for codes already handled here, such as 2, which has already called finish.
     */
    override fun onRoomEvent(roomEvent: RoomEvent) {
        if (mvpPresenter != null) {
            when (roomEvent.event) {
                2 -> {
                    toast(roomEvent.reason_msg)
                    // Ends the screen directly with the event's message, without quitRoom, so no
                    // hang-up or fetchRoomData happens on this path.
                    finish()
                }

                4,
                6 -> {
                    mvpPresenter.setLianMicroApplying(false)
                }

                // Tells the presenter whether the tracked mic-link dialog is on screen at this
                // moment.
                41 -> {
                    mvpPresenter.syncLianMicroDialogState(
                        currentDialog != null && currentDialog!!.isShowing()
                    )
                }

                // The steps run in order: clear the applying flag, set the in-link flag from the
                // agree value, close the dialog, rebuild the bottom link view with the new state,
                // and toast the reason.
                54 -> {
                    val isAgree = roomEvent.isLianMicroAgree
                    val toastMsg = roomEvent.reason_msg
                    mvpPresenter.setLianMicroApplying(false)
                    mvpPresenter.setInLianMicroFlag(isAgree)
                    hideLianMicroDialog()
                    updateLianMicroView()
                    toast(toastMsg)
                }

                // Repeats the steps of onRenderBundle, but uses the event's own render bundle and
                // does not change the mic view's render mode.
                66 -> {
                    initBoxView()
                    handleVideoCall()
                    handleRenderEvent(roomEvent)
                }

                90 -> {
                    handleFeeRoomGift(roomEvent)
                }

                // Shows the loading-failure toast and leaves through quitRoom.
                105 -> {
                    LogUtil.i("room_log ---> IM", "exit room -- AGORA_VIDEO_RENDER_ERROR")
                    toast(getString(R.string.loading_failed))
                    quitRoom()
                }
            }
        }
        super.onRoomEvent(roomEvent)
    }

    override fun getLuckyBagFloatView(): LuckyBagFloatView {
        return openRedView!!
    }

    override fun getLuckyPoundView(): LuckyPoundView {
        return mLuckyPoundView!!
    }



    override fun getMicroView(): MicroItemView {
        return mLabMicListView!!
    }

    /**
     * Does nothing before room info exists. Otherwise the bottom view is rebuilt with the base
     * class's videoCallClickListener.
     */
    override fun updateLianMicroView() {
        if (mvpPresenter.getRoomInfo() == null) {
            return
        }
        mRoomBottomView!!.setupLianMicroView(videoCallClickListener)
    }

    /**
     * A null status throws at !!, so the presenter must always send a value.
     */
    override fun onSwitchResult(status: Boolean?) {
        setAttentionState(status!!)
    }

    override fun getMinimizeView(): AppCompatImageView? {
        return ivMinimizeClose
    }

    override fun showFinishRoom() {
    }

    fun getMinimizeGameView(): AppCompatImageView {
        return ivMinimizeGame!!
    }

    fun getGameContainerView(): TouchRootLayout {
        return gameContainerView!!
    }

    override fun getServiceBanner(): RoomFullServiceBanner? {
        return fullServiceBannerView
    }

    fun getLudoView(): LudoGameView = ludoView!!


    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun feeRoomRecharged(success: Boolean) {
    }

    /**
     * Stores the margin and width used by onTranslate. Swipe-to-clear is set up only outside
     * auto-link rooms. collectClearViews reads bound views with !!, so this must run after
     * createBinding.
     */
    override fun initiate() {
        super.initiate()
        screenMarginPx = DensityUtils.dpToPx(mContext, 8f)
        screenWidthPx = resources.displayMetrics.widthPixels
        if (!AvRoomDataManager.get().isAutoLink()) {
            mScreenClearHelper = ScreenClearHelper(mContext, mContainerLayout)
            mScreenClearHelper!!.setClearDirection(1)
            mScreenClearHelper!!.addClearViews(*collectClearViews())
            mScreenClearHelper!!.setClearListener(object : ScreenClearListener {
                // After a full clear, the clear-screen flag is reset and the gift animation is
                // shown and restarted.
                override fun onClearEnd() {
                    mScreenClearView!!.updateState()
                    AvRoomDataManager.get().setNotClearScreen(false)
                    LogUtil.d("RelativeRootView", "onClearEnd")
                    mSvgaPlayer!!.visibility = View.VISIBLE
                    mSvgaPlayer!!.startAnimation()
                }

                override fun onTranslate(offset: Int) {
                    // Both sides are pixels: 50 is a raw pixel slack next to the 8dp margin. At
                    // 1080px width and density 3 (margin 24px), offsets of 1006 or more count as
                    // fully cleared and show the gift animation; anything less hides it and calls
                    // stopAnimation() on it.
                    if (offset >= screenWidthPx - screenMarginPx - 50) {
                        mSvgaPlayer!!.visibility = View.VISIBLE
                        mSvgaPlayer!!.startAnimation()
                        return
                    }
                    mSvgaPlayer!!.visibility = View.GONE
                    mSvgaPlayer!!.stopAnimation()
                }

                // Swipe-to-clear is suppressed while the gift selector or the ludo game is showing,
                // the lucky pound is touched or the online member list scrolls.
                override fun isInterceptTouch(): Boolean {
                    return getGiftSelector().isGiftPanelShowing() || getLuckyPoundView().isTouching()
                            || getLudoView().isGameShowing() || getOnlineMembersView().isScrolling
                }

                // Restoring the views sets the flag back. The gift animation keeps whatever state
                // the last onTranslate left it in.
                override fun onRecovery() {
                    AvRoomDataManager.get().setNotClearScreen(true)
                    LogUtil.d("RelativeRootView", "onRecovery")
                }
            })
        }
    }

    /**
     * Starts the render observer before anything else, so that bundles arriving early reach
     * onRenderBundle. Auto-link rooms hide the call icon and label with INVISIBLE, which keeps
     * their layout space.
     */
    override fun onFindViews() {
        super.onFindViews()
        mRenderBundleObserver =
            RenderBundleObserver(viewLifecycleOwner, { onRenderBundle(it) })
        mRenderBundleObserver!!.start()
        mTransitionView!!.setupEnterTransitionView(true)
        showRoomCover()

        if (AvRoomDataManager.get().isAutoLink()) {
            tvRecord?.setVisibility(View.INVISIBLE)
            tvRecordWord?.setVisibility(View.INVISIBLE)
        }

        if (AvRoomDataManager.get().isShowMatchNext()) {
            tvNext!!.setVisibility(View.VISIBLE)
            // The matching flags are set before quitRoom, so they are already true when the room
            // closes.
            tvNext!!.setOnClickListener(object : ClickListener() {
                override fun singleClick(v: View) {
                    //重新连接下一个
                    VideoCallManager.instance.matching = true
                    VideoCallManager.instance.autoMatching = true
                    FirebaseStatisticManager.logEvent("exit_by_match_another")
                    quitRoom()
                }
            })
        }
        tvReport!!.setOnClickListener(object : ClickListener() {
            override fun singleClick(v: View) {
                // Checks the room owner's uid against the blacklist, passing null as the second
                // argument. Without room info the tap does nothing.
                mvpPresenter.getRoomInfo()?.let { roomInfo ->
                    mvpPresenter.checkUserBlacklistForRoom(roomInfo.uid, null, roomInfo)
                }
            }
        })
        // Hides the game icon and label when the gift core reports an audited version. The click
        // listener is still attached below.
        if (CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) {
            tvGame?.visibility = View.INVISIBLE
            tvGameWord?.visibility = View.INVISIBLE
        }

        tvGame!!.setOnClickListener { showGameDialog() }

        tvRecord!!.setOnClickListener(videoCallClickListener)

        // Each change of the waiting value re-picks the guide page through onWaitingChanged.
        mLoadingLayout?.waiting?.observe(this) {
            onWaitingChanged(it)
        }
    }

    /**
     * A null bundle leaves roomCover null, and showRoomCover then falls back to an empty string.
     */
    override fun onInitArguments(bundle: Bundle?) {
        super.onInitArguments(bundle)
        if (bundle == null) return
        roomCover = bundle.getString("ROOM_COVER")


    }

    /**
     * Waiting moves the guide to the recommend-list page. When waiting ends, only video-live rooms
     * return to ROOM_LIVE; other room types keep the recommend-list page.
     */
    private fun onWaitingChanged(waiting: Boolean) {
        if (waiting) {
            setPageType(PageType.ROOM_RECOMMEND_LIST)
        } else {
            val roomInfo = AvRoomDataManager.get()?.currentRoomInfo
            if (roomInfo != null && roomInfo.roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
                setPageType(PageType.ROOM_LIVE)
            }
        }
    }

    /**
     * Reacts only to user info for the current room's uid. isOpenCall true shows the call icon and
     * label, and any other info for that uid hides them. This is separate from the auto-link check
     * in onFindViews, so a later matching info can make them visible again.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(info: UserInfo?) {
        val uid = info?.uid
        val selfRoomUid = AvRoomDataManager.get()?.roomUid
        if (uid == selfRoomUid) {
            if (info != null && info.isOpenCall) {
                tvRecord?.visibility = View.VISIBLE
                tvRecordWord?.visibility = View.VISIBLE
                return
            }
            tvRecord?.visibility = View.INVISIBLE
            tvRecordWord?.visibility = View.INVISIBLE
        }
    }

    /**
     * The render mode is applied only when the micro view is a VideoMicroView. A null bundle
     * throws, because it is also wrapped in a RoomEvent for handleRenderEvent.
     */
    private fun onRenderBundle(renderBundle: Bundle?) {
        if (getMicroView() is VideoMicroView) {
            (getMicroView() as VideoMicroView).applyRenderMode(renderBundle!!)
        }
        initBoxView()
        handleVideoCall()
        val roomEvent = RoomEvent().setRenderBundle(renderBundle!!)
        handleRenderEvent(roomEvent)

    }

    /**
     * Restarts the mic views each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        mLabMicListView?.resumeAll()

    }

    /**
     * Routes render errors and dismissals from the mic list to actionListener. Tapping the gift
     * animation opens the current user card.
     */
    override fun onSetListener() {
        super.onSetListener()
        mLabMicListView!!.setOnVideoSwitchRenderModeListener(actionListener)
        mSvgaPlayer!!.setOnClickListener(object : ClickListener() {
            override fun singleClick(v: View) {
                showCurrentUserCard()
                LogUtil.d("GiftDialog", mLabMicListView!!.visibility.toString() + "")
            }
        })
    }

    /**
     * A core event asking for the gift selector opens the current user card, the same as tapping
     * the gift animation.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onShowGiftSelector() {
        showCurrentUserCard()
    }

    protected fun showFaceUnityDialog() {
        val dialogFactory = LiveRoomFaceUnityDialog.newInstance()
        showDialogFragment(dialogFactory)
    }

    /**
     * Clears the guide handler a second time in case something was posted after onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        getHandler().removeCallbacksAndMessages(null)
    }

    /**
     * Teardown runs in order: release swipe-to-clear, stop and clear the gift animation, and
     * detach the listener from the mic view before nulling it. Then the mic-link dialog is
     * dismissed and pending guide posts are cleared, all before super destroys the view.
     */
    override fun onDestroyView() {
        mScreenClearHelper?.release()
        mScreenClearHelper = null

        if (mSvgaPlayer != null) {
            mSvgaPlayer!!.clear()
            mSvgaPlayer!!.stopAnimation()
            mSvgaPlayer!!.clearAnimation()
        }
        mLabMicListView!!.setOnVideoSwitchRenderModeListener(null)
        actionListener = null
        hideLianMicroDialog()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun setAttentionState(isAttention: Boolean) {
        mMicroUserInfoView!!.setAttention(isAttention)
    }

    /**
     * Reverses the paid-room lock set in checkFeeRoomStatus and onSendRoomGift: the cover comes
     * off and remote audio is unmuted.
     */
    override fun onMicInviteSent() {
        mLoadingLayout!!.setCoverAvatar(mContext, false)
        RtcEngineManager.get().setRemoteMute(false)
    }

    /**
     * A null status is ignored. Status 1 starts a video link directly without a dialog. Any other
     * status replaces the tracked dialog with a new one from the factory.
     */
    override fun showLianMicroStatus(statusInfo: LianMicroStatusInfo?) {
        statusInfo ?: return
        if (statusInfo.status == 1) {
            lianMicroListener.onVideoSelected()
            return
        }
        hideLianMicroDialog()
        val dialog = LianMicroDialogFactory.create(statusInfo, lianMicroListener)
        showDialogFragment(dialog)
        currentDialog = dialog
    }

    /**
     * The view model is created even when room info is missing and the method returns. After
     * confirming, resetCover runs with the owner uid and room id, and its callback closes the
     * dialog.
     */
    private fun showResetCoverDialog(uid: Long) {
        ensureRoomOperateViewModel()
        val roomInfo = mvpPresenter.getRoomInfo() ?: return
        dialogManager.showConfirm(
            getString(R.string.s_1105_do_you_want_to_reset_the_hosts_cover),
            true
        ) {
            dialogManager.dismiss()
            mRoomViewModel!!.resetCover(uid, roomInfo.roomId) {
                dismissDialog()
            }
        }
    }

    /**
     * After confirming, the warning goes to the presenter with the current room id. Without room
     * info there is no dialog.
     */
    private fun showWarnAnchorDialog() {
        val roomInfo = mvpPresenter.getRoomInfo() ?: return
        dialogManager.showConfirm(
            getString(R.string.outer_warn_anchor),
            true
        ) {
            dialogManager.dismiss()
            mvpPresenter.warnAnchor(roomInfo.roomId)
        }
    }

    /**
     * After confirming, removeMicroUser is called with the room id only. Without room info there
     * is no dialog.
     */
    private fun showKickOutDialog() {
        val roomInfo = mvpPresenter.getRoomInfo() ?: return
        dialogManager.showConfirm(
            getString(R.string.outer_kick_out_anchor),
            true
        ) {
            dialogManager.dismiss()
            mvpPresenter.removeMicroUser(roomInfo.roomId)
        }
    }

    /**
     * Shows the room cover as the loading layout's avatar. The true flag distinguishes this from
     * the false call in handleRenderEvent.
     */
    private fun showRoomCover() {
        mLoadingLayout!!.setAvatar(mContext, true, roomCover ?: "")
    }

    /**
     * Outer-tube users get an action sheet whose entries depend on permission codes 1, 6, 5, 2 and
     * 3, followed by an exit entry that is always added. Other users get the base exit dialog.
     */
    override fun showExitRoomDialog() {
        if (mvpPresenter.isOuterTube) {
            val items = ArrayList<ActionSheetItem>()

            if (mvpPresenter.isOuterTubePermissionLegal(1)) {
                items.add(
                    ActionSheetItem(
                        ContextCompat.getColor(mContext, R.color.color_D8281F),
                        getString(R.string.s_1041_ban_live_for_6_hours, "6")
                    ) { showBlockDialog(6) })
                items.add(
                    ActionSheetItem(
                        ContextCompat.getColor(mContext, R.color.color_D8281F),
                        getString(R.string.live_prohibit, "3")
                    ) { showBlockDialog(72) })
            }
            // 警告主播
            if (mvpPresenter.isOuterTubePermissionLegal(6)) {
                items.add(
                    ActionSheetItem(
                        ContextCompat.getColor(mContext, R.color.color_D8281F),
                        getString(R.string.warn_anchor)
                    ) { showWarnAnchorDialog() })
            }
            if (mvpPresenter.isOuterTubePermissionLegal(5)) {
                items.add(
                    ActionSheetItem(
                        ContextCompat.getColor(mContext, R.color.color_D8281F),
                        getString(R.string.kick_out_room)
                    ) { showKickOutDialog() })
            }
            //封禁用户
            if (mvpPresenter.isOuterTubePermissionLegal(2)) {
                items.add(
                    ActionSheetItem(
                        ContextCompat.getColor(mContext, R.color.color_D8281F),
                        getString(R.string.user_block)
                    ) {
                        // The ban entry looks up room info when tapped. The reset-cover entry
                        // below is added only if room info exists while the sheet is being built.
                        val roomInfo = mvpPresenter.getRoomInfo()
                        if (roomInfo != null) {
                            showBanReportDialog(roomInfo.uid)
                        }
                    })
            }
            // 重置封面
            if (mvpPresenter.isOuterTubePermissionLegal(3)) {
                val roomInfo = mvpPresenter.getRoomInfo()
                if (roomInfo != null) {
                    items.add(
                        ActionSheetItem(
                            ContextCompat.getColor(mContext, R.color.color_D8281F),
                            getString(R.string.reset_cover)
                        ) { showResetCoverDialog(roomInfo.uid) })
                }
            }
            items.add(ActionSheetItem(getString(R.string.exit_the_room)) {
                exitRoom()
            })
            dialogManager.showActionSheet(items, getString(R.string.cancel), true)
        } else {
            super.showExitRoomDialog()
        }
    }

    /**
     * Opens function category 3. Each report rule calls reportUser with 2, a rule number from 1 to
     * 4 in the order shown, and the room uid. loadData runs after show.
     */
    override fun showRoomSettings() {
        val functionDialog = RoomFunctionDialog(mContext)
        functionDialog.setCategory(3)
        functionDialog.setListener(object : RoomFunctionDialog.OnFunctionSelectedListener {
            override fun onFunctionSelected(function: RoomFunctionBean?) {
                if (function != null) {
                    if (function.functionType == RoomFunctionEnum.ROOM_REPORT) {
                        val items = ArrayList<ActionSheetItem>()
                        items.add(
                            ActionSheetItem(getString(R.string.report_rule_political)) {
                                RoomMemberActions.reportUser(
                                    mContext,
                                    2,
                                    1,
                                    roomUid
                                )
                            })
                        items.add(
                            ActionSheetItem(getString(R.string.report_rule_vulgar)) {
                                RoomMemberActions.reportUser(
                                    mContext,
                                    2,
                                    2,
                                    roomUid
                                )
                            })
                        items.add(
                            ActionSheetItem(getString(R.string.report_rule_adv)) {
                                RoomMemberActions.reportUser(
                                    mContext,
                                    2,
                                    3,
                                    roomUid
                                )
                            })
                        items.add(
                            ActionSheetItem(getString(R.string.report_rule_attack)) {
                                RoomMemberActions.reportUser(
                                    mContext,
                                    2,
                                    4,
                                    roomUid
                                )
                            })
                        dialogManager.showActionSheet(items, getString(R.string.cancel))
                    } else if (function.functionType == RoomFunctionEnum.ROOM_FEEDBACK) {
                        // 反馈
                        FeedbackActivity.start(mContext)
                    } else if (function.functionType == RoomFunctionEnum.ROOM_SHARE) {
                        //分享
                        showShareDialog()
                    } else if (function.functionType == RoomFunctionEnum.ROOM_QUIT) {
                        //退出房间
                        LogUtil.i(
                            "room_log ---> IM",
                            "exit room -- VideoRoomSlaveDetailFragment ROOM_QUIT"
                        )
                        quitRoom()
                    } else if (RoomFunctionEnum.ROOM_PRIVATE_CHAT == function.functionType) {
                        RoomPersonalChatDialog.launch(mContext)
                    } else if (RoomFunctionEnum.ROOM_SETTING == function.functionType) {
                        RoomSettingsByAudienceActivity.start(mContext)
                    } else if (RoomFunctionEnum.ROOM_POKER == function.functionType) {
                        showDialogFragment(
                            WebViewStatusDialog.newInstanceWithLoading(
                                BaseUrl.SEAT, true
                            )
                        )
                    } else if (RoomFunctionEnum.ROOM_FRUIT == function.functionType) {
                        showDialogFragment(
                            WebViewStatusDialog.newInstanceWithLoading(
                                BaseUrl.LUCK_FRUIT, false
                            )
                        )
                    } else if (RoomFunctionEnum.ROOM_WHEEL == function.functionType) {
                        showDialogFragment(
                            WebViewStatusDialog.newInstanceWithLoading(
                                BaseUrl.LUCK_WHEEL, true
                            )
                        )
                    } else if (RoomFunctionEnum.ROOM_BEAUTY == function.functionType) {
                        showFaceUnityDialog()
                    } else if (RoomFunctionEnum.ROOM_ROULETTE == function.functionType) {
                        showDialogFragment(
                            WebViewStatusDialog.newInstanceWithLoading(
                                BaseUrl.ROULETTE, true
                            )
                        )
                    } else if (RoomFunctionEnum.ROOM_MINING == function.functionType) {
                        //挖矿
                        showDialogFragment(MiningBottomDialog())
                    } else if (RoomFunctionEnum.ROOM_BANNER_SETTING == function.functionType) {
                        //幻灯片设置
                        val dialog = createBannerSettingDialog()
                        // Preview mode is turned on before the banner dialog opens. The dialog's
                        // cancel callback turns it off again.
                        fullServiceBannerView?.settingPreviewModel(true)
                        showDialogFragment(dialog)
                    }
                }
            }
        })
        functionDialog.show()
        functionDialog.loadData()
    }

    /**
     * Forwards each setting choice to the service banner so it previews live, and leaves preview
     * mode when the user cancels.
     */
    private fun createBannerSettingDialog(): RoomBannerSettingDialog {
        val dialog = RoomBannerSettingDialog()
        dialog.settingListener = (object : RoomSettingListener {
            override fun onRoomSettingSelected(settingType: RoomSettingType, index: Int) {
                fullServiceBannerView?.onSettingChange(settingType, index)
            }

            override fun onRoomSettingCancelled() {
                fullServiceBannerView?.settingPreviewModel(false)
            }
        })

        return dialog
    }

    /**
     * Skipped for outer-tube users and for rooms not in the paid-ticket state. Otherwise the video
     * is covered and remote audio muted until onMicInviteSent undoes both. The gift dialog either
     * quits the room or sends a mic invite with the room uid.
     */
    private fun checkFeeRoomStatus(roomInfo: RoomInfo) {
        if (mvpPresenter.isOuterTube) return
        if (!roomInfo.isPaidRoomTicketState) return

        mLoadingLayout!!.setCoverAvatar(mContext, true)
        RtcEngineManager.get().setRemoteMute(true)
        val giftInfo = roomInfo.enterRoomGift
        val dialog =
            SendFeeRoomGiftDialog.newInstance(giftInfo.giftId, giftInfo.giftUrl, giftInfo.goldPrice)
        dialog.setOnFeeGiftListener(object : SendFeeRoomGiftDialog.OnFeeGiftListener {
            override fun onExitRoom() {
                LogUtil.i(
                    "room_log ---> IM",
                    "exit room -- checkFeeRoomStatus : onExitRoom"
                )
                quitRoom()
            }

            override fun onSendGift(uid: Int) {
                dialogManager.dismiss()
                mvpPresenter.sendMicInvite(uid, roomUid)
            }
        })
        showDialogFragment(dialog)

    }

    /**
     * Applies the same paid-room lock as checkFeeRoomStatus, but for a gift delivered from
     * handleFeeRoomGift. A null gift does nothing, and the send callback passes its own count
     * together with the uid argument.
     */
    override fun onSendRoomGift(uid: Long, enterRoomGift: GiftInfo?) {
        enterRoomGift ?: return
        mLoadingLayout!!.setCoverAvatar(mContext, true)
        RtcEngineManager.get().setRemoteMute(true)
        val dialog = SendFeeRoomGiftDialog.newInstance(
            enterRoomGift.giftId,
            enterRoomGift.giftUrl,
            enterRoomGift.goldPrice
        )
        dialog.setOnFeeGiftListener(object : SendFeeRoomGiftDialog.OnFeeGiftListener {
            override fun onExitRoom() {
                LogUtil.i(
                    "room_log ---> IM",
                    "exit room -- onCheckPaidLiveRoomTicketsState ROOM_QUIT"
                )
                quitRoom()
            }

            override fun onSendGift(giftCount: Int) {
                dialogManager.dismiss()
                mvpPresenter.sendMicInvite(giftCount, uid)
            }
        })
        showDialogFragment(dialog)
    }

    /**
     * Called after each successful owner render. It starts a video link (1) only for auto-link
     * rooms and only while the base click listener is set.
     */
    private fun startAutoLinkIfNeeded() {
        if (AvRoomDataManager.get().isAutoLink() && videoCallClickListener != null) {
            mvpPresenter.startLianMicro(1)
        }
    }



    /**
     * Creates the view model on first use and reuses it afterwards.
     */
    private fun ensureRoomOperateViewModel() {
        if (mRoomViewModel == null) {
            mRoomViewModel = RoomOperateViewModel()
        }
    }

    /**
     * If either room info or owner info is missing, nothing happens, including no finish.
     * Auto-link rooms report the call end with tvCallInfo's seconds and finish only inside the
     * hang-up callback. Other rooms fetch and finish at once. The exit type is set right away in
     * both cases, before any callback runs.
     */
    private fun quitRoom() {
        val roomInfo = mvpPresenter.getRoomInfo()
        val ownerUserInfo = AvRoomDataManager.get().getRoomOwnerUserInfo()
        if (roomInfo == null || ownerUserInfo == null) return

        if (AvRoomDataManager.get().isAutoLink()) {
            toast(getString(R.string.video_chat_end))
            RoomHelper.instance.reportCallEnd(ownerUserInfo.uid, viewLifecycleOwner, tvCallInfo!!.second)
            VideoCallManager.instance.hangUpWithCallback(roomInfo.roomId) {
                mvpPresenter.fetchRoomData(null)
                finish()
            }
        } else {
            mvpPresenter.fetchRoomData(null)
            finish()
        }

        // Video-live rooms record exit type 1 and video rooms type 3. Any other room type leaves
        // the exit type as it was.
        when (roomInfo.roomType) {
            RoomInfo.ROOM_TYPE_VIDEO_LIVE -> {
                GuideState.get().setExitType(1)
            }

            RoomInfo.ROOM_TYPE_VIDEO -> {
                GuideState.get().setExitType(3)
            }
        }

    }

    /**
     * Skipped for auto-link rooms. Otherwise each call, on every render bundle and every event 66,
     * reattaches the box listener and fetches box info again.
     */
    private fun initBoxView() {
        if (AvRoomDataManager.get().isAutoLink()) {
            return
        }
        tvBox!!.playGameListener = (object : BoxView.PlayGameListener {
            override fun onBoxOpened() {
                showDialogFragment(
                    WebViewStatusDialog.newInstanceWithLoading(
                        BaseUrl.SEAT, true
                    )
                )
            }
        })
        tvBox!!.getBoxInfo()
    }


    /**
     * These views slide away on a swipe-to-clear. Every entry is taken from bound fields, so this
     * may only run after createBinding.
     */
    private fun collectClearViews(): Array<View> = arrayOf(
        mRoomBottomView!!,
        mMicroUserInfoView!!,
        onlineMembersView!!,
        tvRecvCoin!!,
        mRoomBannerPager!!,
        messageView!!,
        tvRoomTime!!,
        mScreenClearView!!,
        mTaskIcon!!,
        mContainerLayout!!.findViewById(R.id.tv_words_rooms_tasks),
        getLuckyPoundView(),
        tvReport!!,
        mContainerLayout!!.findViewById(R.id.tv_words_rooms_report),
        rechargeAdView!!,
        tvBox!!
    )



    /**
     * Requests the list, then replaces any earlier observers with one tied to the fragment. Each
     * emission updates the list view and gives it a provider of childFragmentManager.
     */
    private fun observeActionList() {
        val actionModel = roomInfoModel
        actionModel.getActionList()
        actionModel.actionListLiveData.removeObservers(this)
        actionModel.actionListLiveData.observe(this) { list ->
            actionListView!!.setActionInfo(list)
            actionListView!!.getFragmentManager = { childFragmentManager }
        }
    }


    /**
     * Missing keys default to uid 0, frame type 1 and source 1, which never meet the success test.
     * Example: owner uid with frame type 2 and source 2 removes the transition and cover and may
     * start the auto link, while frame type 1 changes nothing.
     */
    private fun handleRenderEvent(roomEvent: RoomEvent) {
        val renderBundle: BaseBundle = roomEvent.renderBundle
        val uid = renderBundle.getLong("KEY_UID", 0L)
        val frameType = renderBundle.getInt("KEY_FRAME_TYPE", 1)
        val renderSource = renderBundle.getInt("KEY_RENDER_RESOURCE", 1)
        // 渲染成功
        if (AvRoomDataManager.get().isRoomOwner(uid) &&
            frameType == 2 &&
            renderSource == 2
        ) {
            mTransitionView!!.setupEnterTransitionView(false)
            mLoadingLayout!!.setAvatar(mContext, false)
            startAutoLinkIfNeeded()
        }
    }

    /**
     * Outer-tube users are skipped. An unknown gift id or missing room info also stops here.
     * Otherwise the gift and the status are written onto the room info first, so isOpenFeeRoom is
     * evaluated with the new status before the gift is sent.
     */
    private fun handleFeeRoomGift(roomEvent: RoomEvent) {
        val userInfo = mvpPresenter.currentUserInfo
        if (userInfo != null && userInfo.isOuterTube) return

        val room = mvpPresenter.getRoomInfo()
        val giftInfo = CoreManager.getCore(IGiftCore::class.java)
            .findGiftInfoById(roomEvent.giftId)
        if (giftInfo == null || room == null) return

        room.enterRoomGift = giftInfo
        room.feeRoomStatus = roomEvent.status
        if (room.isOpenFeeRoom) {
            mvpPresenter.sendRoomGift(room, giftInfo)
        }
    }

    /**
     * Outside auto-link the call view is hidden on every call. Inside auto-link the flag is set
     * before the setup work, so an exception there is only logged and is not retried on later
     * calls.
     */
    private fun handleVideoCall() {
        try {
            if (!AvRoomDataManager.get().isAutoLink()) {
                tvCallInfo!!.visibility = View.GONE
                return
            }
            if (isHandleCallSuccess) return

            isHandleCallSuccess = true
            VideoCallManager.instance.linkTime = AvRoomDataManager.get().getCurrentRoomInfo()!!.roomId
            tvCallInfo!!.handleVideoCall()
            tvCallInfo!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            LogUtil.i("VideoRoomSlaveDetailFragment", "->handleVideoCall->" + e.message)
        }
    }

}
