/*
 * Shows a user's profile page, identified by the USER_ID extra, and keeps it in step with core
 * events. The cached UserInfo is drawn in onCreate. onRequestUserInfo and onCurrentUserInfoUpdate
 * later redraw the page through updateUserInfo and updateGloryLevel, and both methods ignore info
 * for any other uid. Follow state changes through IPraiseCore calls, whose results return as
 * IPraiseClient events, while CP and guardian data come from CpModel LiveData and flows. When the
 * user is live, onResume schedules a delayed preview that joins a channel through
 * PreviewLiveManage; the resumed and channelJoined flags track it, and onPause leaves the channel.
 * Two tagged fragments, honor wall and photos, share fl_content and are switched by hiding and
 * showing them.
 */
package com.mivafen.mobile.ui.me.user.activity

import actionsheet.ActionSheetItem
import activity.ActivityStack
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.room.avroom.dialog.report.ReportEditDialog
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.viewmodel.RoomOperateViewModel
import com.mivafen.mobile.ui.cp.CpInfo
import com.mivafen.mobile.ui.me.cp.fragment.CpGuardianBeastsDisplayFragment
import com.mivafen.mobile.ui.me.cp.page.CpListActivity
import com.mivafen.mobile.ui.me.medal.MedalActivity
import com.mivafen.mobile.ui.me.model.CpModel
import com.mivafen.mobile.ui.me.model.UserGuardianInfo
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.user.adapter.CpListAdapter
import com.mivafen.mobile.ui.me.user.adapter.GiftWallAdapter
import com.mivafen.mobile.ui.me.user.adapter.MedalUserInfoAdapter
import com.mivafen.mobile.ui.me.user.dialog.CoupleListDialog
import com.mivafen.mobile.ui.me.user.fragment.UserInfoGuildFragment
import com.mivafen.mobile.ui.me.user.fragment.UserInfoHonorWallFragment
import com.mivafen.mobile.ui.me.user.fragment.UserInfoPhotoFragment
import com.mivafen.mobile.ui.me.user.widget.UserInfoViewListener
import com.mivafen.mobile.ui.rank.activity.VideoRankListActivity
import com.mivafen.mobile.ui.videocall.VideoCallBusinessHandler
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.mivafen.mobile.utils.AppClipboardUtil
import com.mivafen.mobile.utils.NavigationHelper
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.couple.CoupleInfo
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.res.drawableStart
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.LightAgoraEngine
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils
import corner.setRoundRectRadiisWrapper
import app.image.ImageRequestController as GlideApp
import app.image.ImageRequestController
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.image.ImageTransformation as ImageLoadListener
import app.invitation.MineView
import mvp.BindPresenter
import imagepick.ImagePicker
import imagepick.ImagePickerApi
import app.binding.ActivityUserInfoBinding
import app.vip.VipBadges

@BindPresenter(MinePresenter::class)
class UserInfoActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {

    private lateinit var binding: ActivityUserInfoBinding
    /**
     * Read from the USER_ID extra and defaults to 0. Every event handler compares incoming uids
     * against it, either as a number or in its string form.
     */
    private var userId: Long = 0L

    /**
     * Null until the cache or a user info event supplies it; the click handlers that need it
     * return early while it is null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Makes followOrUnfollow choose between unfollowing, which asks for confirmation, and
     * following. It is set from isFans on each redraw and by updateFollowState after praise
     * events.
     */
    private var fans = false

    /**
     * From the CLOSE_WHEN_OPEN_NEXT extra; when true, opening a CP's profile from the list also
     * finishes this page.
     */
    private var closeWhenOpenNext = false
    private var cpModel: CpModel? = null
    private val cpListAdapter by lazy(LazyThreadSafetyMode.NONE) { CpListAdapter() }
    /**
     * Re-read from the NIM FriendService each time the more menu opens and set by
     * onBlacklistStatus; toggleBlacklist uses it to choose between removing and adding.
     */
    private var blacklisted = false
    /**
     * True from onResume until onStop, so it stays true between onPause and onStop. It gates the
     * follow toast and the channel join in previewLiving.
     */
    private var resumed = false
    /**
     * Holds the delayed preview task when schedulePreview ran before any UserInfo was known.
     * updateUserInfo posts it after 300 ms, and the task clears this field when it runs.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Keeps a single collector on videoPrepareFlow: previewLiving launches a new one only when
     * this job is missing or no longer active.
     */
    private var previewFlowJob: Job? = null
    /**
     * Result of the last joinChannel call. It is reset to false on pause and before leaving for a
     * call or a room, so the next preview joins again instead of only rebinding the view.
     */
    private var channelJoined = false

    private val reportDialogTag = "ReportEditDialog"
    private val honorWallTag = "HonorWallFragment"
    private val photoTag = "PhotoFragment"
    private val photoTab = 1
    private var honorWallTab = 0
    /**
     * Starts equal to honorWallTab, which matches setupFragments hiding the photo fragment.
     * Because of this, the selectHonorWallTabState call at the end of setListeners returns at
     * once, and the starting tab styles come from the layout.
     */
    private var currentTab = honorWallTab

    private val giftWallAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GiftWallAdapter()
    }
    private var medalAdapter = MedalUserInfoAdapter()
    private lateinit var photoSelector: ImagePickerApi

    /**
     * Handles the MedalActivity result. A non-empty animated URL is played in the SVGA view and
     * takes precedence: the handler returns before the static URL is checked. Otherwise a
     * non-empty static URL is shown as an image and the SVGA view is hidden. Results other than
     * RESULT_OK change nothing.
     */
    private val medalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val userUrl = result.data?.getStringExtra(MedalActivity.firstUrlKey)
            val giftUrl = result.data?.getStringExtra(MedalActivity.vggUrlKey)

            if (giftUrl != null && giftUrl.isNotEmpty()) {
                //展示礼物徽章
                binding.svgaUserVipMedal.loadValue(giftUrl, true)
                binding.ivUserVipMedal.isInvisible = true

                return@registerForActivityResult
            }

            if (userUrl != null && userUrl.isNotEmpty()) {
                //显示图片徽章
                ImageRequestController.loadUrl(binding.ivUserVipMedal, userUrl, ImageSizeType.ITEM)
                binding.ivUserVipMedal.isVisible = true

                binding.svgaUserVipMedal.isInvisible = true
            }

        }
    }

    override fun blackStatusBar(): Boolean = false

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(liked: Boolean, uid: String) {
        // Only the viewed user's like state updates the button; the uid arrives as a string, so
        // userId is compared in its string form.
        if (uid == userId.toString())
            updateFollowState(liked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userId = intent.getLongExtra("USER_ID", 0L)
        closeWhenOpenNext = intent.getBooleanExtra("CLOSE_WHEN_OPEN_NEXT", false)
        userInfo = CoreManager.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(userId, true)
        cpModel = ViewModelProvider(this).get(CpModel::class.java)
        // initiate reads the binding and adds the tagged fragments. The cached info drawn next may
        // be null, and in that case both update methods return without changes.
        initiate()
        updateUserInfo(userInfo)
        updateGloryLevel(userInfo)
        setListeners()
        FirebaseStatisticManager.logEvent("open_user_info_page")
        // The path chosen in the picker is forwarded to the open report dialog; the picker is
        // launched only from that dialog's retry action.
        photoSelector = ImagePicker(this)
        photoSelector.setCallback {
            dispatchReportText(it)
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        userInfo ?: return

        // Applied only when the info belongs to the viewed user; info for anyone else is ignored.
        if (userInfo.uid == userId) {
            this.userInfo = userInfo
            updateUserInfo(userInfo)
            updateGloryLevel(userInfo)
        }
    }

    override fun onDestroy() {
        // Both listeners are released first. Then the logged-in user's info is refreshed by its
        // cached uid, or by 0 when no login info is cached.
        coupleListener = null
        viewListener = null
        CoreManager.getCore(IUserCore::class.java).run {
            updateCurrentUserInfo(cacheLoginUserInfo?.uid ?: 0L)
        }

        // Clearing and stopping both SVGA views is wrapped so that an exception here is only
        // printed, and the preview release and super.onDestroy still run.
        try {
            binding.svgaHeadwear.run {
                clear()
                stopAnimation()
                clearAnimation()
            }
            binding.svgaUserVipMedal.run {
                clear()
                stopAnimation()
                clearAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PreviewLiveManage.getInstance().release()
        super.onDestroy()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(likedUid: String, showToast: Boolean) {
        dismissDialog()
        // The progress dialog is closed for any uid, but the button changes only when the
        // cancelled uid is the viewed user.
        if (showToast) {
            toast(getString(R.string.cancel_attention_success))
        }
        if (likedUid == userId.toString()) {
            updateFollowState(false)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(message: String?, cancelUid: String) {
        dismissDialog()
        toast(message)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: String) {
        dismissDialog()
        if (likedUid == userId.toString()) {
            // The success toast appears only between onResume and onStop; the button state is
            // updated either way.
            if (resumed) {
                toast(getString(R.string.attention_success_tip))
            }
            updateFollowState(true)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(message: String?, praiseUid: String) {
        dismissDialog()
        toast(message)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        userInfo ?: return

        if (userInfo.uid == userId) {
            this.userInfo = userInfo
            updateUserInfo(userInfo)
            updateGloryLevel(userInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        schedulePreview()
    }

    override fun onPause() {
        super.onPause()
        // Pausing leaves the channel, so channelJoined is reset for the next onResume to join
        // again, and the 10 s spinner timeout is cancelled.
        channelJoined = false
        binding.flPreview.removeCallbacks(runnable)
        PreviewLiveManage.getInstance().leaveChannel()
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun finish() {
        // When the viewer is watching a video live room as a non-owner, the preview channel is
        // left alone; in every other case it is left before the page finishes.
        if (!isInLiveRoom())
            PreviewLiveManage.getInstance().leaveChannel()
        super<BaseMvpActivity>.finish()
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhoto(photoUrl: String) {
        // Adds the uploaded photo URL to the user's photos through IUserCore, then closes the
        // progress dialog.
        CoreManager.getCore(IUserCore::class.java)?.requestAddPhoto(photoUrl)
        dismissDialog()
    }


    override fun showGiftContribution(list: List<RankingItemInfo>?) {
        binding.viewContribute.setupGiftContributeView(list)
        //暂时隐藏送礼贡献入口
        binding.viewContribute.gone()
    }


    override fun onBlacklistStatus(isSuccess: Boolean, added: Boolean, msg: Boolean) {
        this.blacklisted = added
        // addToBlackList is called only when added is true. When added is false, flag stays null,
        // which leads to the branch that removes the uid from the NIM blacklist. isSuccess and msg
        // play no part in this.
        val flag =
            if (added) NIMClient.getService(FriendService::class.java)
                .addToBlackList(userId.toString()) else null
        if (flag.isNull()) {
            NIMClient.getService(FriendService::class.java)
                .removeFromBlackList(userId.toString())
        }
    }

    private fun initiate() {

        // On the viewer's own profile the CP room entry is shown and the more button becomes an
        // edit button; the click handler checks isMyself again at click time.
        val isSelf = mvpPresenter.isMyself(userId)
        binding.tvCpRoomEntry.isVisible = isSelf
        binding.ivMore.setImageResource(if (isSelf) R.mipmap.user_info_edit_icon else R.mipmap.ic_user_more)
        findViewById<TextView>(R.id.tv_words_home_more).setText(if (isSelf) R.string.words_home_edit else R.string.more)

        binding.ivMore.setOnClickListener {
            if (mvpPresenter.isMyself(userId)) {
                NavigationHelper.openUserInfoModify(this, userId)
            } else {
                showMoreMenu()
            }
        }
        binding.ivBack.setOnClickListener { finish() }

        // The gift wall, the ranking list (argument 2), the CP list (arguments 0 and 5) and the
        // guardian details are requested here. LiveData delivers its latest value when an observer
        // registers, so the CpModel observers added later in setListeners still receive these
        // results.
        mvpPresenter.loadGiftWall(userId)
        mvpPresenter.loadRankingList(2, userId.toString())

        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        // The ID text is shown only when the logged-in user is flagged isOuterTube.
        if (userInfo!=null&&userInfo.isOuterTube) {
            binding.tvId.visible()
        }

        cpModel?.loadCpList(userId, 0, 5)
        binding.rvCp.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCp.adapter = cpListAdapter
        cpModel?.loadGuardianDetails(userId)

        setupFragments()

    }


    private fun isInLiveRoom(): Boolean {
        // True only when a current room exists, the viewer is not its owner, and the room is a
        // video live room. When true, previews bind through RtcEngineManager instead of joining a
        // preview channel.
        return AvRoomDataManager.get().currentRoomInfo.isNotNull() &&
            !AvRoomDataManager.get().isRoomOwner &&
            AvRoomDataManager.get().isVideoLiveRoom
    }

    /**
     * Outside a live room this returns at once. Inside one, it sets the reset flag, adds a surface
     * if the container is empty, and binds the viewed user's uid (0 when info is missing) as the
     * remote view on child 0.
     */
    private fun previewByChangeSurfaceView() {
        if (!isInLiveRoom()) {
            return
        }
        AvRoomDataManager.get().isNeedResetRendView = true

        if (binding.flPreview.childCount == 0) {
            addSurfaceView()
        }
        RtcEngineManager.get().setUpRemoteView(
            VideoCanvas(
                binding.flPreview.getChildAt(0),
                1,
                userInfo?.uid?.toInt() ?: 0
            )
        )
    }

    private fun previewLiving() {
        // When the page is paused, already joined, or inside a live room, only the rebinding path
        // runs, and that path does nothing outside a live room.
        if (!resumed || channelJoined || isInLiveRoom()) {
            previewByChangeSurfaceView()
            return
        }
        // A room owner gets the join-party entry instead of a preview.
        if (AvRoomDataManager.get().isRoomOwner) {
            showJoinPartyEntry()
            return
        }
        userInfo?.let {
            // This return exits previewLiving itself, because let is inline, so without agoraKey
            // or roomId no channel is joined and no collector is launched. When userInfo is null,
            // the let is skipped but the collector below still starts.
            if (it.agoraKey == null || it.roomId == null) {
                return
            }
            // The surface and the avatar placeholder are created only once; later calls reuse
            // child 0 of flPreview as the SurfaceView.
            if (binding.flPreview.childCount == 0) {
                addSurfaceView()
                GlideApp.with(this)
                    .load(it.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_default_avatar)
                    .dontAnimate()
                    .transform(ImageLoadListener(this, 12))
                    .into(binding.surfaceViewContainerHolder)
            }
            binding.surfaceViewContainerHolder.visible()
            binding.spinKit.visible()
            // The spinner shown above is hidden by onPreviewStarted when the first frame arrives,
            // or by the timeout after 10 s.
            addRenderVideoTimeOut()
            channelJoined = PreviewLiveManage.getInstance().joinChannel(
                it.agoraKey!!,
                it.roomId!!,
                LightAgoraEngine.CanvasWrap(it.uid.toInt(), it.roomId!!, binding.flPreview.getChildAt(0) as SurfaceView)
            )
        }
        if (previewFlowJob?.isActive == true) return
        // Each videoPrepareFlow emission hides the placeholder and the spinner through
        // onPreviewStarted; the job runs in lifecycleScope and ends with the activity.
        previewFlowJob = lifecycleScope.launch {
            PreviewLiveManage.getInstance().addLifecycleCoroutineScope(this@UserInfoActivity)
            // 视频画面就绪后隐藏加载状态
            PreviewLiveManage.getInstance().videoPrepareFlow.collect {
                onPreviewStarted()
            }
        }
    }

    private fun showJoinPartyEntry() {
        binding.tvJoinHomeParty.isVisible = true
        binding.tvJoinHomeParty.setOnClickListener {
            // Opens the viewed user's own room with type 6; a uid of 0 or less shows a data error
            // toast instead.
            if (userId > 0) {
                RoomEntryHelper.openRoomWithCover(
                    this,
                    userId,
                    6,
                    userInfo?.avatar ?: ""
                )
            } else {
                toast(getString(R.string.data_error))
            }
        }
    }


    private fun schedulePreview() {
        // No preview is scheduled while the viewer is in a multi-video or video live room.
        val roomType = AvRoomDataManager.get()?.currentRoomType
        if (roomType == RoomInfo.ROOM_TYPE_MULTI_VIDEO || roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
            return
        }
        val runnable = Runnable {
            val userInfo = userInfo
            // Checked again when the task runs 300 ms later: only a user with userState 4 is
            // previewed, and only while the page is still resumed.
            if (userInfo?.userState == 4 && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                previewLiving()
            }
            pendingRunnable = null
        }
        // Without user info the task is parked in pendingRunnable for updateUserInfo to post
        // later; otherwise it is posted now.
        userInfo ?: let {
            pendingRunnable = runnable
            return@schedulePreview
        }

        binding.flPreview.postDelayed(runnable, 300)
    }

    private fun addSurfaceView() {
        // The renderer view must be added before the TextView, because other methods read child 0
        // of flPreview as the SurfaceView.
        val surfaceView = RtcEngine.CreateRendererView(this)
        surfaceView.setRoundRectRadiisWrapper(dp2px(11))
        binding.flPreview.isVisible = true
        binding.tvPreviewTitle.isVisible = true
        binding.flPreview.addView(surfaceView)

        val textView = TextView(this)
        binding.flPreview.addView(textView)
        // flPreview fades to full alpha over 400 ms.
        binding.flPreview.animate()
            .alpha(1f)
            .setDuration(400L)
    }

    /**
     * Spinner timeout task. It is posted for 10 s by addRenderVideoTimeOut and removed by
     * onPreviewStarted and onPause, so all three must use this one instance.
     */
    private val runnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
        Runnable {
            binding.spinKit.gone()
        }
    }

    // 预览画面出现后隐藏占位图和加载动画，并取消隐藏预览的任务
    private fun onPreviewStarted() {
        binding.spinKit.gone()
        binding.surfaceViewContainerHolder.gone()
        // Once a frame has arrived, the spinner timeout no longer needs to run.
        binding.flPreview.removeCallbacks(runnable)
    }

    // CP 数据加载失败且列表为空时隐藏 CP 相关视图
    private fun onCpListError() {
        if (cpListAdapter.data.isNullOrEmpty()) {
            binding.clCpLayout.isVisible = false
            binding.ivCpAvatar.isVisible = false
            binding.svgaCpHead.isVisible = false
            binding.ivUserInfoMatchIcon.isVisible = false
            binding.tvCpRoomEntry.isVisible = false
        }
    }

    // 关闭已打开的私聊页后重新进入与该用户的私聊
    private suspend fun openPersonalChat() {
        ActivityStack.getInstance().findActivity(PersonalChatActivity::class.java)?.finish()
        delay(200L)
        channelJoined = false
        NimUIKit.startP2PSession(this, userId.toString())
    }

    private fun addRenderVideoTimeOut() {
        binding.flPreview.postDelayed(runnable, 10000)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        //点击ID号
        binding.tvId.clickSkip {
            // Copies the viewed user's erbanNo as text; nothing happens until user info is loaded.
            val nowUser=userInfo
            if (nowUser==null){
                return@clickSkip
            }
            val chatNo=nowUser.erbanNo
            AppClipboardUtil.copyToClipboard(chatNo.toString())

        }
        //点击复制ID号
        binding.ivCopyId.clickSkip {
            val nowUser=userInfo
            if (nowUser==null){
                return@clickSkip
            }
            val chatNo=nowUser.erbanNo
            AppClipboardUtil.copyToClipboard(chatNo.toString())
        }

        binding.viewContribute.setOnClickListener {
            VideoRankListActivity.launch(this, userId, userId)
        }
        binding.viewGiftBadge.setOnClickListener {
            MedalListActivity.start(this, userId)
        }
        binding.tvFollowState.clickSkip {
            followOrUnfollow()
        }
        binding.tvEnterRoom.clickSkip {
            lifecycleScope.launch {
                // The tap is ignored inside a live room. Otherwise, a user with inRoomType 3 leads
                // to the room of inRoomUid, any other value leads to the user's own uid, and the
                // room opens with type 3.
                if (isInLiveRoom()) {
                    return@launch
                }
                val partyInfo = userInfo ?: return@launch
                val roomUid =
                    if (partyInfo.inRoomType == 3) partyInfo.inRoomUid else partyInfo.uid

                RoomEntryHelper.openRoomWithCover(
                    this@UserInfoActivity,
                    roomUid,
                    3,
                    partyInfo.avatar
                )
            }
        }

        binding.tvVideoCall.clickSkip {
            if (userInfo == null) {
                return@clickSkip
            }
            FirebaseStatisticManager.logEvent("click_user_info_video_call")
            // The preview is stopped and channelJoined is cleared before the call, so a later
            // resume joins afresh.
            channelJoined = false
            PreviewLiveManage.getInstance().stop()
            VideoCallManager.instance.startCall(userInfo!!)
        }

        binding.llAudio.clickSkip {
            val userInfo = userInfo ?: return@clickSkip
            // Same room choice as tvEnterRoom, but without the live-room check.
            val roomUid =
                if (userInfo.inRoomType == 3) userInfo.inRoomUid else userInfo.uid
            RoomEntryHelper.openRoomWithCover(
                this,
                roomUid,
                3,
                userInfo.avatar
            )
        }

        //语聊房
        binding.llAudioCenter.clickSkip {
            val userInfo = userInfo ?: return@clickSkip
            val roomUid =
                if (userInfo.inRoomType == 3) userInfo.inRoomUid else userInfo.uid
            RoomEntryHelper.openRoomWithCover(
                this,
                roomUid,
                3,
                userInfo.avatar
            )

        }

        binding.flPreview.clickSkip {
            // Inside a live room the tap closes any open personal chat and this page. Otherwise
            // the preview stops and the user's room opens with type 6.
            if (isInLiveRoom()) {
                ActivityStack.getInstance().findActivity(PersonalChatActivity::class.java)?.finish()
                finish()
                return@clickSkip
            }
            userInfo?.let {
                channelJoined = false
                PreviewLiveManage.getInstance().stop()
                RoomEntryHelper.openRoomWithCover(
                    this@UserInfoActivity,
                    it.uid,
                    6,
                    it.avatar
                )
            }
        }
        // Rewrites the price with only the callDiamond number, without the chat_price suffix that
        // updateUserInfo appends. For example, a value of 30 shows as 30 here, but as 30 followed
        // by that string after the next redraw.
        FlowBus.with<Long>("KEY_VIDEO_CALL_START_CONFUSE").observeForever(this) {
            userInfo?.let { userInfo ->
                binding.tvPrice.text = "${userInfo.callDiamond}"
            }
        }

        VideoCallManager.instance.bindLifecycle(this, object : VideoCallBusinessHandler.CallEventListener {
            override fun onReceiveCall(event: VideoCallInfo) {
                // For call events of type 7, the preview is retried when the viewed user has
                // userState 4.
                if (event.type == 7) {
                    userInfo?.let {
                        if (it.userState == 4)
                            previewLiving()
                    }
                }
            }
        })

        cpModel?.cpList?.observe(this) { cps ->

            var cpInfo: CpInfo? = null

            // 有数据，取第一个展示
            if (cps.isNotEmpty()) {

                binding.clCpLayout.visibility = View.VISIBLE
                cpInfo = cps[0]

                binding.ivCpAvatar.visibility = View.VISIBLE
                binding.svgaCpHead.visibility = View.VISIBLE
                binding.ivUserInfoMatchIcon.visibility = View.VISIBLE
                ImageRequestController
                    .loadAvatar(
                        binding.ivCpAvatar,
                        cpInfo.avatar,
                        true
                    )

                // The header shows the first CP's avatar and, from that CP's cached UserInfo, its
                // headwear. An animated URL is decrypted with DESUtils and played, with the nick
                // drawn into a StaticLayout when showNickBySvga is set; otherwise the static
                // headwear image is loaded. When no UserInfo comes back for the CP, no headwear is
                // loaded.
                val userInfo =
                    CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(
                        cpInfo.uid,
                        true
                    )
                if (userInfo != null) {
                    val headwearVggUrl = userInfo.headwearVggUrl
                    if (headwearVggUrl != null && headwearVggUrl.isNotEmpty()) {
                        val url = DESUtils.DESAndBase64DecryptByCar(
                            userInfo.headwearVggUrl
                        )
                        if (userInfo.showNickBySvga()) {
                            val nick = userInfo.nick
                            val layout =
                                StaticLayoutUtils.createStaticLayout(
                                    nick,
                                    userInfo.headwearTextColor
                                )

                            binding.svgaCpHead.loadValue(
                                url,
                                true, staticLayout = layout
                            )
                        } else {

                            binding.svgaCpHead.loadValue(
                                url,
                                true
                            )
                        }
                    } else {
                        ImageRequestController.loadImage(
                            binding.svgaCpHead,
                            userInfo.headwearUrl
                        )
                    }
                }

            }

            //展示cp头像列表
            cpListAdapter.setNewData(cps)

            //列表总数为0，cp头像隐藏
            if (cpListAdapter.data.size == 0) {
                binding.clCpLayout.visibility = View.GONE
                binding.ivCpAvatar.visibility = View.GONE
                binding.svgaCpHead.visibility = View.GONE
                binding.ivUserInfoMatchIcon.visibility = View.GONE
                binding.tvCpRoomEntry.visibility = View.GONE
            }

            // The callback is reassigned on every emission. The opened profile always gets
            // closeWhenOpenNext true, and this page also finishes when its own flag is set, so a
            // chain of CP profiles keeps only the first page behind the newest one.
            cpListAdapter.onClickCallback = { uid: Long ->
                startWithCloseOption(this, uid, true)
                if (closeWhenOpenNext) finish()
            }
        }

        lifecycleScope.launch {
            // Each CpModel error is toasted, and the CP views are hidden only when the adapter has
            // no data left to show.
            getCpModel()?.errorFlow?.collect {
                toast(it?.message)
                onCpListError()
            }
        }

        //点击查看cp列表
        binding.tvCpList.clickSkip {
            openCpListActivity()
        }

        binding.tvCpRoomEntry.clickSkip {
            openCpListActivity()
        }

        // 获取守护兽信息结果
        cpModel?.guardianDetails
            ?.observe(this) { result ->

                if (result.isSuccess && result.data != null) {
                    LogUtil.d(TAG, "guardianInfo -- ${result.data}")
                    // A guardianBeastsId of 1, 2 or 3 puts the display fragment into fl_user_info
                    // over a transparent background; any other id shows the empty-guardian image.
                    // Failed or empty results leave the area untouched.
                    if ((result.data as UserGuardianInfo?)?.guardianBeastsId in 1..3) {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.fl_user_info,
                                CpGuardianBeastsDisplayFragment.newInstance(
                                    false,
                                    result.data as UserGuardianInfo,
                                    true
                                )
                            )
                            .commitAllowingStateLoss()
                        binding.flUserInfo
                            .setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.flUserInfo
                            .setBackgroundResource(
                                R.mipmap.user_info_guardian_empty
                            )
                    }
                }
            }


        binding.tvHonorWallTab.clickSkip {
            selectHonorWallTabState()
        }


        binding.tvPhotoTab.clickSkip {
            selectPhotoTabState()
        }
        selectHonorWallTabState()


    }

    //荣耀墙
    private fun selectHonorWallTabState() {
        // Re-selecting the current tab does nothing.
        if (currentTab == honorWallTab) {
            return
        }
        currentTab = honorWallTab

        // The selected tab gets the star drawable, the default font colour, no background, and
        // wrap-content width with weight 0.5. The other tab loses its drawables, takes
        // color_5C13FF and a tab background, and stretches with width 0 and weight 1.
        switchFragment(photoTag, honorWallTag)
        binding.tvHonorWallTab.setBackgroundResource(0)
        binding.tvPhotoTab.setCompoundDrawables(null, null, null, null)

        binding.tvHonorWallTab.drawableStart(R.drawable.ic_user_info_tab_selected_star)

        binding.tvHonorWallTab.setTextColor(ContextCompat.getColor(this, R.color.default_font_color))
        binding.tvPhotoTab.setTextColor(ContextCompat.getColor(this, R.color.color_5C13FF))
        binding.tvPhotoTab.setBackgroundResource(R.drawable.bg_user_info_honor_wall_tab_selected)

        binding.tvHonorWallTab.run {
            layoutParams =
                (layoutParams as ConstraintLayout.LayoutParams).also { params ->
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.horizontalWeight = 0.5F
                }

        }
        binding.tvPhotoTab.run {
            layoutParams =
                (layoutParams as ConstraintLayout.LayoutParams).also { params ->
                    params.width = 0
                    params.horizontalWeight = 1F
                }

        }
    }

    //相册
    private fun selectPhotoTabState() {
        if (currentTab == photoTab) {
            return
        }
        currentTab = photoTab
        // Mirror of selectHonorWallTabState, with the roles of the two tabs swapped.
        switchFragment(honorWallTag, photoTag)
        binding.tvPhotoTab.setBackgroundResource(0)

        binding.tvHonorWallTab.setCompoundDrawables(null, null, null, null)

        binding.tvPhotoTab.drawableStart(R.drawable.ic_user_info_tab_selected_star)

        binding.tvPhotoTab.setTextColor(ContextCompat.getColor(this, R.color.default_font_color))
        binding.tvHonorWallTab.setTextColor(ContextCompat.getColor(this, R.color.color_5C13FF))
        binding.tvHonorWallTab.setBackgroundResource(R.drawable.bg_user_info_photo_tab_selected)


        binding.tvPhotoTab.run {
            layoutParams =
                (layoutParams as ConstraintLayout.LayoutParams).also { params ->
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.horizontalWeight = 0.5F
                }

        }
        binding.tvHonorWallTab.run {
            layoutParams =
                (layoutParams as ConstraintLayout.LayoutParams).also { params ->
                    params.width = 0
                    params.horizontalWeight = 1F
                }

        }
    }

    /**
     * Either tag may match no fragment; that side is skipped and the transaction is still
     * committed.
     */
    private fun switchFragment(fromTag: String?, toTag: String) {
        val fm = supportFragmentManager
        val oldFragment = fm.findFragmentByTag(fromTag)
        val newFragment = fm.findFragmentByTag(toTag)
        val transaction = fm.beginTransaction()
        if (oldFragment != null) {
            transaction.hide(oldFragment)
        }
        if (newFragment != null) {
            transaction.show(newFragment)
        }
        transaction.commit()
    }

    private fun setupFragments() {
        //荣耀墙
        val honorWallFragment = UserInfoHonorWallFragment()
        honorWallFragment.setUserId(userId)
        //相册
        val photoFragment = UserInfoPhotoFragment()
        binding.scrollView.setInterceptArea(binding.flContent)

        val transaction = supportFragmentManager.beginTransaction()
        // Both fragments go into fl_content under the tags that switchFragment and updateUserInfo
        // look up. The photo fragment is hidden in the same transaction, so the honor wall shows
        // first.
        transaction.add(R.id.fl_content, honorWallFragment, honorWallTag)
        transaction.add(R.id.fl_content, photoFragment, photoTag)
        //公会信息
        val guildFragment = UserInfoGuildFragment()
        guildFragment.setUserId(userId)
        // The guild fragment has no tag and is never switched.
        transaction.add(R.id.fl_user_info_guild, guildFragment)
        transaction.hide(photoFragment)
        transaction.commit()
    }

    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(userInfo: UserInfo?) {

        userInfo ?: return

        // Info for any uid other than the viewed one is ignored.
        if (userInfo.uid != userId) return

        ImageRequestController.loadAvatar(
            binding.ivAvatar,
            userInfo.avatar, true, 200
        )

        binding.tvNick.text = userInfo.nick
        binding.tvFansNum.text = userInfo.fansNum.toString()
        binding.viewGiftBadge.setupGiftBadgeView(userInfo.wear)

        binding.tvFollowNum.text = userInfo.followNum.toString()
        binding.tvSignature.text = if (StringUtils.isNotEmpty(userInfo.userDesc))
            userInfo.userDesc else getString(R.string.other_signature_text)

        binding.ivGender.setImageResource(
            if (userInfo.gender == 1)
                R.mipmap.ic_male else R.mipmap.ic_female
        )
        ImageRequestController.loadImage(
            binding.ivCharmLevel,
            userInfo.charmLevelPic
        )


        binding.ivCharmLevel.isVisible = !userInfo.charmLevelPic.isNullOrEmpty()
        binding.ivExperLevel.isVisible = !userInfo.experLevelPic.isNullOrEmpty()
        ImageRequestController.loadImage(
            binding.ivExperLevel,
            userInfo.experLevelPic
        )
        // The price text is the callDiamond value followed by the chat_price string; isFreeCall
        // below decides whether the price or the free icon is visible.
        binding.tvPrice.text = "${userInfo.callDiamond}${getString(R.string.chat_price)}"

        userInfo.countryInfo?.let { country ->
            ImageRequestController.loadSizedImage(
            binding.ivCountry,
            country.countryIcon, ImageSizeType.COUNTRY)
            binding.tvCountry.text = country.countryShort
        }

        // The flag and the country code are hidden together when countryInfo is null. The photo
        // fragment lookup that follows can return null during onCreate, because the commit in
        // setupFragments has not executed yet; in that case the photos are not pushed.
        binding.ivCountry.isVisible = userInfo.countryInfo != null
        binding.tvCountry.isVisible = userInfo.countryInfo != null


        (supportFragmentManager.findFragmentByTag(photoTag) as? UserInfoPhotoFragment)?.updatePhotos(
            userInfo,
            false
        )

        binding.ivFreeIcon.isVisible = userInfo.isFreeCall
        binding.tvPrice.isVisible = !userInfo.isFreeCall

        //头饰
        val headwearVggUrl = userInfo.headwearVggUrl
        // A non-empty animated headwear URL is decrypted and played in svgaHeadwear, and the
        // static image is hidden. Otherwise the SVGA view is loaded with an empty value and the
        // static headwear URL is shown instead.
        if (headwearVggUrl != null && headwearVggUrl.isNotEmpty()) {
            val url = DESUtils.DESAndBase64DecryptByCar(
                userInfo.headwearVggUrl
            )
            if (userInfo.showNickBySvga()) {
                val nick = userInfo.nick
                val layout =
                    StaticLayoutUtils.createStaticLayout(
                        nick,
                        userInfo.headwearTextColor
                    )

                binding.svgaHeadwear.loadValue(
                    url,
                    true, staticLayout = layout
                )
            } else {

                binding.svgaHeadwear.loadValue(
                    url,
                    true
                )
            }

            binding.mineImageWear.isVisible = false
        } else {

            binding.svgaHeadwear.loadValue(
                "",
                false
            )
            binding.mineImageWear.isVisible = true
            ImageRequestController.loadImage(
                binding.mineImageWear,
                userInfo.headwearUrl
            )
        }

        fans = userInfo.isFans
        // The follow text here uses the followed string, while updateFollowState uses
        // has_attention.
        if (userInfo.isFans) {
            binding.tvFollowState.text = getString(R.string.followed)
        } else {
            binding.tvFollowState.text = getString(R.string.attention)
        }

        //设置新靓号等级
        binding.tvId.bindNumber(userInfo.erbanNo, userInfo.erbanPrettyLevel)

        val myUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        // On the viewer's own profile the follow button and the bottom bar are hidden.
        if (userId == myUid) {
            binding.tvFollowState.gone()
            binding.clBottom.gone()
        }
        // The first else belongs to the inner if. Audio entries show only when livingRoomType or
        // inRoomType is 3 and userState is not 4; every other case hides them and stops both
        // animations.
        if (userInfo.livingRoomType == 3 || userInfo.inRoomType == 3)
            if (userInfo.userState != 4) {
                setAudioVisible(true, binding.svAudioTop)
                setAudioVisible(true, binding.svAudioCenter)
            } else {
                setAudioVisible(false, binding.svAudioTop)
                setAudioVisible(false, binding.svAudioCenter)
            }
        else {
            setAudioVisible(false, binding.svAudioTop)
            setAudioVisible(false, binding.svAudioCenter)
        }

        // The join-party entry appears only for another user whose livingRoomType is 3 and whose
        // inRoomUid is positive; this method never hides it again.
        if (userInfo.livingRoomType == 3
            && userId != myUid && userInfo.inRoomUid > 0
        ) {
            binding.tvJoinHomeParty.visibility = View.VISIBLE
            binding.tvJoinHomeParty.setOnClickListener { joinRoomWithCover(userInfo) }
        }

        // Only the first worn medal counts, and only if it is not null. An animated picture takes
        // precedence over a static URL, and the replace button shows only on the viewer's own
        // profile.
        val medalInfo = userInfo.medalWearList
            ?.takeIf { it.isNotEmpty() && it.first().isNotNull() }
            ?.first()
        if (medalInfo != null) {
            if (medalInfo.isHasVggPic) {
                binding.svgaUserVipMedal.loadValue(medalInfo.vggUrl, true)
                binding.ivUserVipMedal.isInvisible = true
                binding.tvMedalReplace.isVisible = mvpPresenter.isMyself(userId)
            } else if (!medalInfo.url.isNullOrEmpty()) {
                ImageRequestController.loadUrl(binding.ivUserVipMedal, medalInfo.url, ImageSizeType.ITEM)
                binding.svgaUserVipMedal.isVisible = false
                binding.ivUserVipMedal.isVisible = true
                binding.tvMedalReplace.isVisible = mvpPresenter.isMyself(userId)
            } else {
                binding.ivUserVipMedal.isVisible = false
                binding.svgaUserVipMedal.isVisible = false
                binding.tvMedalReplace.isVisible = false
            }
        } else {
            binding.ivUserVipMedal.isVisible = false
            binding.tvMedalReplace.isVisible = false
        }

        // Posts the preview task that schedulePreview parked when user info was missing, with the
        // same 300 ms delay.
        binding.flPreview.postDelayed(pendingRunnable, 300)
        // The click listener is set again on every redraw.
        binding.tvMedalReplace.clickSkip {
            openMedalWall()
        }
    }

    private fun joinRoomWithCover(userInfo: UserInfo) {
        if (userInfo.inRoomUid > 0) {
            RoomEntryHelper.openRoomWithCover(
                this,
                userInfo.inRoomUid,
                3,
                userInfo.avatar
            )
        } else {
            toast(getString(R.string.data_error))
        }
    }

    /**
     * A VIP grade above 0 shows the level icon, with a badge image only when VipBadges resolves
     * one. The nick switches to the light font colour whenever a vip object exists, whatever its
     * grade. The glory icon needs a non-empty picture and a level above 0, and it is loaded at 195
     * by 90.
     */
    private fun updateGloryLevel(userInfo: UserInfo?) {
        userInfo ?: return
        if (userInfo.uid != userId) return
        val vipInfo = userInfo.vip
        if (vipInfo != null) {
            val vipLevel = vipInfo.vipGrade
            binding.ivVipLevel.isVisible = vipLevel > 0
            VipBadges.resolveBadgeResource(vipLevel)?.let { resId ->
                binding.ivVipLevel.setImageResource(resId)
            }

            val fontColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.light_default_font_color)
            binding.tvNick.setTextColor(fontColor)
        }


        // 展示荣耀等级
        if (userInfo.gloryLevelPic != null && userInfo.gloryLevelPic.isNotEmpty() && userInfo.gloryLevel > 0) {

            binding.ivGloryLevel.visibility = View.VISIBLE
            ImageRequestController.loadImageWithSize(
                binding.ivGloryLevel, userInfo.gloryLevelPic, 195, 90
            )
        } else {
            binding.ivGloryLevel.visibility = View.GONE
        }
    }

    private fun showMoreMenu() {
        val friendService = NIMClient.getService(FriendService::class.java)
        // The blacklist state is re-read from NIM each time, so the first item's title matches the
        // current list.
        blacklisted = friendService.isInBlackList(userId.toString())
        val title = getString(
            if (blacklisted)
                R.string.black_list_remove_tip
            else R.string.black_people
        )
        val items = ArrayList<ActionSheetItem>(2)
        // The blacklist item appears only when the viewed user's isOuterTube is false, so a null
        // userInfo leaves it out. The report item is always added.
        if (userInfo?.isOuterTube==false) {
            items.add(ActionSheetItem(title) { toggleBlacklist() })
        }
        items.add(ActionSheetItem(getString(R.string.dialog_user_info_report_text)) {
            openReport()
        })

        //如果当前用户是外援，增加封号及重置头像
        val user = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        // A logged-in user flagged isOuterTube may also get a block item (permission check 2) and
        // a reset-avatar item (permission check 4); each is added only when the presenter approves
        // it.
        if (user!= null &&user.isOuterTube) {
            //增加权限判断
            mvpPresenter?.takeIf {
                it.isOuterTubePermissionLegal(2)
            }?.let {
                items.add(ActionSheetItem(getString(R.string.user_block)) {
                    blockUser()
                })
            }

            mvpPresenter?.takeIf {
                it.isOuterTubePermissionLegal(4)
            }?.let {
                items.add(ActionSheetItem(getString(R.string.s_2055_reset_avatar)) {
                    confirmResetAvatar()
                })
            }


        }


        dialogManager.showActionSheet(
            items,
            getString(R.string.cancel),
            true
        )
    }

    /** 设置是否显示语音房动画，显示时隐藏视频预览。 */
    private fun setAudioVisible(visible: Boolean, svgaImageView: SVGAImageView) {
        if (visible) {
            binding.llAudio.visible()
            binding.llAudioCenter.visible()
            binding.flPreview.isVisible = false
            binding.tvPreviewTitle.isVisible = false
            binding.spinKit.gone()
            svgaImageView.startAnimation()
        } else {
            binding.llAudio.gone()
            binding.llAudioCenter.gone()
            svgaImageView.stopAnimation()
        }
    }

    private fun openMedalWall() {
        medalLauncher.launch(Intent(this, MedalActivity::class.java))
    }

    private fun toggleBlacklist() {
        // The presenter's reply arrives in onBlacklistStatus, which updates blacklisted and the
        // NIM list.
        if (blacklisted)
            mvpPresenter.removeFromBlacklist(userId.toString())
        else
            mvpPresenter.addToBlacklist(userId.toString(), 1)
    }

    private fun openReport() {
        showReportDialog()
    }

    private fun blockUser() {
        if (userInfo == null) {
            return
        }
        // The progress dialog opens only after confirmation, and the presenter blocks the viewed
        // uid.
        dialogManager.showConfirm(getString(R.string.outer_block_anchor), true) {
            dialogManager.showProgressDialog()
            mvpPresenter.blockUser(userId)
        }
    }

    private fun followOrUnfollow() {
        // Unfollowing asks first, with a different message when the two users are friends;
        // following sends the praise at once. In both cases the matching IPraiseClient event
        // closes the progress dialog.
        if (fans) {
            dialogManager.showConfirm(
                getString(
                    if (mvpPresenter.isFriend(userId)) R.string.cancel_attention_tip
                    else R.string.ensure_cancel_attention
                ),
                true,
                object : DialogManager.ClickListener {
                    override fun onCancel() {
                        dismissDialog()
                    }

                    override fun onOk() {
                        dismissDialog()
                        dialogManager.showProgressDialog()
                        CoreManager.getCore(IPraiseCore::class.java)
                            ?.cancelPraise(userId.toString(), true)
                    }
                }
            )
        } else {
            dialogManager.showProgressDialog()
            CoreManager.getCore(IPraiseCore::class.java)
                ?.praise(userId.toString())
        }
    }

    private fun updateFollowState(fans: Boolean) {
        this.fans = fans
        binding.tvFollowState.text = if (fans) getString(R.string.has_attention)
        else getString(R.string.attention)
        // The text colour is set to white in both states.
        binding.tvFollowState.setTextColor(ContextCompat.getColor(this, R.color.color_white))
    }

    private fun showReportDialog() {
        val dialog = ReportEditDialog.newInstance(1, userId)
        // Retrying opens the image picker, whose result is routed back to this dialog through
        // dispatchReportText, which finds it by reportDialogTag.
        dialog.setRetryAction {
            photoSelector.launch()
        }
        dialog.show(supportFragmentManager, reportDialogTag)
    }

    private fun dispatchReportText(text: String) {
        val dialog = supportFragmentManager.findFragmentByTag(reportDialogTag)
        // If the report dialog is gone when a path arrives, the path is dropped.
        if (dialog is ReportEditDialog) {
            dialog.uploadEvidence(text)
        }
    }

    private val cpListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        LogUtil.d("resultLauncher")
        if (result.resultCode == Activity.RESULT_OK) {
            // The CP list reloads, with the same arguments as in initiate, only when
            // CpListActivity returns RESULT_OK with NEED_REFRESH_CP true.
            val needRefresh = result.data?.getBooleanExtra("NEED_REFRESH_CP", false)
            LogUtil.d("needRefreshCP", needRefresh)
            if (needRefresh == true) {
                cpModel?.loadCpList(userId, 0, 5)
            }
        }
    }

    private fun openCpListActivity() {
        val intent = Intent(this, CpListActivity::class.java)
        intent.putExtra("uid", userId)
        cpListLauncher.launch(intent)
    }

    private var viewListener: UserInfoViewListener? =
        UserInfoActivityListener(this@UserInfoActivity)
    private var coupleListener: CoupleListDialog.CoupleRemoveListener? =
        CoupleListDialog.CoupleRemoveListener { couple: CoupleInfo ->
            userInfo?.let {
                // When the removed couple matches the viewed user's cpUid, fresh user info is
                // requested; it returns through onRequestUserInfo and redraws the page.
                if (it.cpUid == couple.requireValidUid()) {
                    CoreManager.getCore(IUserCore::class.java).requestUserInfo(userId)
                }
            }
        }


    companion object {
        private const val TAG = "UserInfoActivity"

        /**
         * start opens a profile with closeWhenOpenNext false, while startWithCloseOption lets the
         * caller set it, as the CP list does with true.
         */
        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("USER_ID", userId)
            context.startActivity(intent)
        }

        fun startWithCloseOption(context: Context, userId: Long, closeWhenOpenNext: Boolean) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("USER_ID", userId)
            intent.putExtra("CLOSE_WHEN_OPEN_NEXT", closeWhenOpenNext)
            context.startActivity(intent)
        }
    }

    /**
     * Read by the error-flow collector in setListeners.
     */
    fun getCpModel(): CpModel? {
        return cpModel
    }

    private fun confirmResetAvatar() {
        if (userInfo == null) {
            return
        }
        dialogManager.showConfirm(getString(R.string.s_2055_do_you_want_to_reset_the_user_avatar), true) {
            dialogManager.showProgressDialog()
            // resetAvatar runs on a RoomOperateViewModel created for this call, and its callback
            // closes the progress dialog opened above.
            val operateViewModel = RoomOperateViewModel()
            operateViewModel.resetAvatar(userInfo!!.uid) {
                dismissDialog()
            }
        }
    }
}
