/*
 * Renders the header and seat area of a voice or video room: the owner's cover, nickname and
 * headwear, the room level, the contribution total, the online count, the follow icon, and either
 * the audio seat group or the video seat grid. Room updates arrive in two ways. The chat room
 * event stream is subscribed in onAttachedToWindow and routed by event code in dispatchRoomEvent.
 * Registering with CoreManager delivers the @CoreEvent face, praise and user-info callbacks.
 * setRoomInfo does the full bind. After layout, seat positions are measured into gift anchor
 * points stored in AvRoomDataManager. Network calls and the event subscription share one
 * CompositeDisposable, which onDetachedFromWindow disposes together with unregistering and
 * clearing the seats.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.MultiAudioMicroBinding
import app.image.loadUrlDefault
import app.image.loadUrlWithOptions
import app.image.loadUrlWithSize
import com.mivafen.mobile.R
import com.mivafen.mobile.room.RoomLevelDetailActivity
import com.mivafen.mobile.room.RoomLevelDialogItemIndex
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.model.PersonalChatModel
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.ext.SvgaSize
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.addTo
import com.pelridor.xchat_core.ext.clearDrawable
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.observeOnMainThread
import com.pelridor.xchat_core.ext.setDrawableRight
import com.pelridor.xchat_core.ext.setGone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.im.custom.bean.RoomMatchAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo
import com.pelridor.xchat_core.room.face.FaceReceiveInfo
import com.pelridor.xchat_core.room.face.IFaceCoreClient
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.DESUtils
import com.mivafen.mobile.view.MicroWaveView
import face.FaceDrawableFactory
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioMicroView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MicroItemView(context, attrs, defStyle) {
    /**
     * Held through WeakReferenceDelegate, and every click handler reads it with ?., so when no
     * delegate is set or it is gone, those clicks do nothing.
     */
    private var _delegate: AudioMicroViewDelegate? by WeakReferenceDelegate()

    /**
     * A var because a disposed CompositeDisposable disposes anything added to it afterwards, so
     * onAttachedToWindow swaps in a fresh one after an earlier detach.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    // 礼物宽度
    private val giftWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Always 80 dp converted to pixels, used as the side of the gift box that updateMicPoints
        // centres on each seat.
        context.dpToPx()
    }
    /**
     * Scratch buffer reused by every getLocationInWindow call in updateMicPoints, so each reading
     * must be consumed before the next call overwrites it.
     */
    private val location: IntArray by lazy(LazyThreadSafetyMode.NONE) {
        IntArray(2)
    }
    /**
     * Separate buffer for the nickname view, so the seat position held in location is not
     * overwritten while both are compared.
     */
    private val nameLocation: IntArray by lazy(LazyThreadSafetyMode.NONE) {
        IntArray(2)
    }
    /**
     * In this file the list is only cleared, in clearListener.
     */
    private val _onlineList: MutableList<IMChatRoomMember> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<IMChatRoomMember>()
    }
    /**
     * Read by updateMicWaves, which skips wave animation while the host is stopped. It stays true
     * if the context is not a LifecycleOwner, because the observer is then never added.
     */
    var isForeground = true
    /**
     * Added to the context's lifecycle in init and removed in onDetachedFromWindow, so it tracks
     * the host only while this view is attached.
     */
    val observer: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            //前台
            isForeground = true
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            //后台
            isForeground = false
            super.onStop(owner)
        }
    }

    private var binding: MultiAudioMicroBinding

    init {
        // Inflated with this view as parent and attached, so the layout's children become children
        // of this MicroItemView.
        binding = MultiAudioMicroBinding.inflateWithParent(LayoutInflater.from(context), this, true)
        binding.tvRoomTitle.isSelected = true
        binding.avatarImage6.clickSkip { _delegate?.onDelegateDismissed() }
        binding.avatarImage10.clickSkip { _delegate?.onSpeakingStateChanged() }
        binding.avatarImage12.clickSkip { _delegate?.onDelegateReset() }
        binding.actionText2.clickSkip { _delegate?.onMicroViewEmpty() }
        binding.actionText3.clickSkip {  }
        binding.avatarImage7.clickSkip { _delegate?.onMicMuteChanged() }
        binding.actionText5.clickSkip { _delegate?.onOnlineItemSelected() }
        // Tapping the owner avatar reports the room owner's uid through the inherited item click
        // listener.
        binding.avatarImage1.clickSkip { dispatchRoomClick() }
        // The title and the level icon open the same level detail page on the room info tab.
        binding.tvRoomTitle.clickSkip { RoomLevelDetailActivity.start(context, RoomLevelDialogItemIndex.RoomInfo) }
        binding.ivRoomLevel.clickSkip { RoomLevelDetailActivity.start(context, RoomLevelDialogItemIndex.RoomInfo) }
        binding.actionText1.clickSkip { _delegate?.onMicroViewClicked() }
        binding.themeEffectSwitch.clickSkip { _delegate?.onThemeEffectClicked() }
        (binding.root.context as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }
    /**
     * Only delivered while the view is registered with CoreManager, between onAttachedToWindow and
     * onDetachedFromWindow. A null attachment is logged and dropped.
     */
    @CoreEvent(coreClientClass = IFaceCoreClient::class)
    fun onReceiveMatchFace(attachment: RoomMatchAttachment?) {

        if (null == attachment) {
            LogUtil.i("AudioMicroViews", "onReceiveMatchFace, faceAttachment is null.")
            return
        }
        LogUtil.i("AudioMicroViews11", "onReceiveMatchFace, faceAttachment is 1111.")
        showMatchFace(attachment)
    }
    fun getReportView(): AppCompatImageView = binding.ivRoomReport

    /** 等级提示弹窗动画 */
    private fun playRoomLevelUpgradeAnimation() {
        // The 500 ms fade-in runs alongside the sway. translationX goes 0 → -75 → 0 px in 1000 ms,
        // and repeatCount 4 means five runs, about 5 s in total. Only then does onAnimationEnd
        // fade the view out over 500 ms and set it GONE. Alpha starts at 0 so the fade-in begins
        // from transparent even if an earlier run left it visible.
        binding.ivRoomLevelUpgrade.setVisibility(View.VISIBLE) // 设置为可见性
        binding.ivRoomLevelUpgrade.alpha = 0f
        binding.ivRoomLevelUpgrade
            .animate()
            .alpha(1f)
            .setDuration(500L)
            .start()
        val translateAnimator = ObjectAnimator.ofFloat(binding.ivRoomLevelUpgrade, "translationX", 0f, -75f, 0f)
        translateAnimator.setDuration(1000) // 设置动画持续时间
        translateAnimator.setRepeatCount(4) // 重复次数
        translateAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 动画执行完成后淡出视图
                binding.ivRoomLevelUpgrade
                    .animate()
                    .alpha(0f)
                    .setDuration(500L)
                    .withEndAction { binding.ivRoomLevelUpgrade.visibility = View.GONE }
                    .start()
            }
        })
        translateAnimator.start()
    }

    private fun bindUserInfo(roomCover: String?, erbanNo: Long, nick: String?, headwearVggUrl: String?, headwearUrl: String?, headwearType: Int?, headwearTextColor: String?) {
        binding.avatarImage1.loadUrlWithOptions(roomCover, true)
        // A null or empty nickname falls back to the app name string.
        binding.tvRoomTitle.text = if(nick.isNullOrEmpty()) BasicConfig.getStringFromId(R.string.app_name) else nick
        // Headwear precedence: an animated URL wins, then a static image URL, otherwise both are
        // hidden.
        if (!headwearVggUrl.isNullOrEmpty()) {
            val size = SvgaSize.MicHeadwear
            // The animated URL is passed through DESUtils.DESAndBase64DecryptByCar before loading.
            // When headwearType is 1, the nickname is rendered into a static layout drawn into the
            // animation, in headwearTextColor or white by default, at size 9f.
            loadByListValue(binding.headwearSvga, DESUtils.DESAndBase64DecryptByCar(headwearVggUrl), true, size.width, size.height,
                if (headwearType == 1) StaticLayoutUtils.createStaticLayout(nick ?: "", headwearTextColor ?: "#FFFFFF", 9f) else null)
            // Returns early so clearHeadwearAnimation below does not stop and hide the animation
            // that was just loaded.
            hideHeadwear()
            return
        }else if (!headwearUrl.isNullOrEmpty()) {
            binding.ivHeadwear.visible()
            binding.ivHeadwear.loadUrlDefault(headwearUrl)
        } else {
            hideHeadwear()
        }
        // Reached only for static headwear or no headwear, so any animated headwear left from an
        // earlier owner is stopped and hidden.
        clearHeadwearAnimation()
    }

    private fun updateOwnerMicVisibility() {
        // Position -1 is the owner seat. The placeholder avatarImage5 is hidden while a chat room
        // member sits there and shown while it is empty.
        val owner = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
        if (owner?.mChatRoomMember != null) {
            binding.avatarImage5.setGone()
        } else {
            binding.avatarImage5.visible()
        }
    }

    private fun updateRoomLockIcon() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // The lock icon appears at the title's right only when the current room has a non-empty
        // password.
        if (roomInfo == null || roomInfo.roomPwd.isNullOrEmpty()) {
            binding.tvRoomTitle.clearDrawable()
        } else {
            binding.tvRoomTitle.setDrawableRight(ContextCompat.getDrawable(context, R.mipmap.ic_audio_room_lock))
        }
    }

    private fun dispatchRoomClick() {
        LogUtil.d("AudioMicroViewDelegate", "setOnClickListener")
        // roomUid is the owner's uid. With no listener set, the tap is only logged.
        itemClickListener?.onUserIdAction(AvRoomDataManager.get().roomUid)

    }

    private fun updateMicroMode(roomInfo: RoomInfo) {
        // Requires the context to be a LifecycleOwner, otherwise nothing happens. The coroutine
        // runs on lifecycleScope, so it is cancelled if the host is destroyed during the delays.
        val owner = (binding.root.context as? LifecycleOwner) ?: return
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // The seats are rebuilt after 150 ms and measured 300 ms later, so updateMicPoints
            // reads positions after the new layout has been laid out.
            delay(150)
            updateMicLayout(roomInfo)
            delay(300)
            updateMicPoints()
        }
    }

    /**刷新房间头部信息*/
    private fun refreshRoomHeader() {
        val uid = AvRoomDataManager.get().roomUid
        val userInfo = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(uid)
        // On a cache miss the user info is requested, and the header is bound later by
        // onRequestUserInfo when the result arrives.
        if (userInfo == null) {
            CoreManager.getCore(IUserCore::class.java).requestUserInfo(uid)
        } else {
            // A room cover takes priority, and the personal avatar is used when the cover is null
            // or empty.
            val cover = if (!userInfo.roomCover.isNullOrEmpty()) userInfo.roomCover else userInfo.avatar
            bindUserInfo(
                cover,
                userInfo.erbanNo,
                userInfo.nick,
                userInfo.headwearVggUrl,
                userInfo.headwearUrl,
                userInfo.headwearType,
                userInfo.headwearTextColor
            )
        }
        // Runs on both the cache hit and cache miss paths.
        updateOwnerMicVisibility()
        updateRoomLockIcon()
    }

    /** 刷新麦位*/
    private fun updateMicLayout(roomInfo: RoomInfo?) {
        // A null room is treated as pattern 1.
        val roomMode = roomInfo?.roomPattern ?: 1
        if (RoomInfo.isAudioMicType(roomMode)) {
            // A missing seat count defaults to 15. A pattern of 0 or less is passed as 1.
            binding.audioDetailsMicro?.handleSeatReply(
                roomInfo?.seats ?: 15,
                if (roomMode > 0) roomMode else 1
            )
            roomInfo?.let {
                binding.themeEffectSwitch.updateButtonStyle(it.roomPattern, it.isEffectSwitch)
            }
            // In audio modes the video grid is set to 0 seats, so only the audio group shows.
            binding.homePartyVideoMicro?.setSeatLayout(0)
        } else if (roomMode == 2 || roomMode == 3) {
            binding.audioDetailsMicro?.blockAndClear()
            binding.homePartyVideoMicro?.setSeatLayout(9, roomInfo?.roomPattern ?: 2)
        }
    }

    private fun updateMicPoints() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        val isVideoMode = roomInfo?.isVideoRoom ?: false
        // Read in both branches, but only used by the video branch.
        val micViews = binding.homePartyVideoMicro.recyclerView
        /** 语音房*/
        if (!isVideoMode) {
            val audioMicViews = binding.audioDetailsMicro.viewMap
            // Key -1 holds the owner avatar's window top-left corner, not centred like the seats.
            // Seat keys run from 0 upward.
            val pointMap = SparseArray<Point>(audioMicViews.size()+1)
            binding.avatarImage1.getLocationInWindow(location)
            pointMap.put(-1, Point(location[0], location[1]))
            for (index in 0 until audioMicViews.size()) { // 遍历 viewMap
                val holder = audioMicViews.get(index)
                // Seats without a holder get no point.
                if (holder == null) continue
                val view = holder.binding.root
                val microLayout: FrameLayout? = view.findViewById(R.id.micro_layout)
                val nameView: AppCompatTextView = view.findViewById(R.id.nick)
                if (null != microLayout) {
                    microLayout.getLocationInWindow(location)
                } else {
                    view.getLocationInWindow(location)
                }
                nameView.getLocationInWindow(nameLocation)
                // Centres the gift box horizontally on the seat. For example, a seat at x=100 with
                // width 200 and a gift width of 240 gives 100 + 100 - 120 = 80.
                val x = location[0] + (microLayout ?: view).width / 2 - giftWidth / 2
                // If the seat's top is at or below the nickname's top, the box is centred at 7/8
                // of the seat height: top 500, height 160 and gift 240 give 500 + 140 - 120 = 520.
                // Otherwise the box is centred on the nickname line.
                val y = if (location[1] >= nameLocation[1]) {
                    location[1] + ((microLayout ?: view).height * 7 / 8) - (giftWidth / 2)
                } else {
                    nameLocation[1] + (nameView.height / 2) - (giftWidth / 2)
                }
                pointMap.put(index, Point(x, y))
            }
            // The whole map replaces the stored points, so seats skipped above have no anchor
            // until the next measurement.
            AvRoomDataManager.get().setMicPoint(pointMap)
        } else {
            /** 视频房*/
            // 视频模式下，直接设置 micPoint
            val pointMap = SparseArray<Point>(micViews.childCount+1)
            binding.avatarImage1.getLocationInWindow(location)
            pointMap.put(-1, Point(location[0], location[1]))
            for (index in 0 until micViews.childCount) {
                val view: View = micViews.getChildAt(index)
                val centerPoint = view.findViewById<View>(R.id.center_point)
                centerPoint.getLocationInWindow(location)
                // The video grid centres the box on each child's center_point view, indexed by
                // child order.
                val x = location[0] - giftWidth / 2
                val y = location[1] - giftWidth / 2
                pointMap.put(index, Point(x, y))
            }
            AvRoomDataManager.get().setMicPoint(pointMap)
        }

    }

    private fun checkRoomAttention(roomInfo: RoomInfo) {
        RxNet.get().serverApi
            .checkAttentions(
                CommonParamUtil.getDefaultParam().apply {
                    // uid and ticket come from the auth core on each call, so the request follows
                    // whoever is currently logged in.
                    put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
                    put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
                    put("roomId", roomInfo.roomId.toString())
                }
            )
            .observeOnMainThread(
                {
                    // Comparing with true makes a null data field count as not followed.
                    if (it.data != null && it.data == true) {
                        //已关注直接取消
                        PersonalChatModel().praiseByUids(roomInfo.uid.toString(), PraiseCallback(this))
                    } else {
                        //未关注进行关注
                        requestFollowRoom()
                    }
                },
                {
                    //状态监测失败也进行关注
                    requestFollowRoom()
                }
            ).addTo(disposables)
    }

    /**检查关注状态*/
    private fun checkAttentionById(roomUid: Long) {
        // Only shows the current state and never changes it. bindRoomInfo passes the room id here,
        // and any error shows the unfollowed icon.
        RxNet.get().serverApi
            .checkAttentions(CommonParamUtil.getDefaultParam().apply {
                put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
                put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
                put("roomId", roomUid.toString())
            })
            .observeOnMainThread(
                { updateFollowIcon(it.data) },
                { updateFollowIcon(false) }
            )
            .addTo(disposables)
    }

    private fun updateFollowIcon(follow: Boolean?) {
        // A null response counts as not followed.
        if (follow != null && follow) {
            binding.ivFollow.setImageResource(R.mipmap.room_follow_icon)
        } else {
            binding.ivFollow.setImageResource(R.mipmap.room_icon_unfollow)
        }
    }

    /** 头饰*/
    private fun hideHeadwear() {
        // The drawable is cleared before hiding so the old headwear bitmap is not kept or shown
        // again on the next visible().
        binding.ivHeadwear.setImageDrawable(null)
        binding.ivHeadwear.setGone()
    }

    /** 清除头饰动画*/
    private fun clearHeadwearAnimation() {
        // Stops playback and drops the loaded item, so a hidden animation neither keeps running
        // nor holds its frames.
        binding.headwearSvga.clear()
        binding.headwearSvga.setGone()
        binding.headwearSvga.stopAnimation()
        binding.headwearSvga.clearAnimation()
        binding.headwearSvga.setVideoItem(null)
    }

    /**
     * Keeps a direct reference to the view until the request completes.
     */
    class PraiseCallback(private val view: AudioMicroView) : RequestCallback<Any> {
        override fun onSuccess(s: String?, data: Any?) {
            view.binding.ivFollow.setImageResource(R.mipmap.room_icon_unfollow)
        }

        override fun onFailure(code: Int, msg: String?) {
        }

    }

    /**请求关注*/
    private fun requestFollowRoom() {
        // Reads the current room rather than a parameter, and does nothing when there is none.
        // Only success goes to onFollowed, which shows the followed icon and sends tip 22.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        RxNet.get().serverApi
            .doAttentionRoom(CommonParamUtil.getDefaultParam().apply {
                put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
                put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
                put("roomId", roomInfo.roomId.toString())
            })
            .observeOnMainThread(
                { onFollowed(roomInfo) },
                { LogUtil.d("AudioMicroView", "doAttentionRoom error") }
            ).addTo(disposables)
    }

    private fun onFollowed(roomInfo: RoomInfo) {
        binding.ivFollow.setImageResource(R.mipmap.room_follow_icon)
        IMNetEaseManager.get().sendTipMsg(roomInfo.uid, 22)
    }

    private fun Context.dpToPx(): Int {
        // The conversion scales with the screen density, so giftWidth is a fixed physical size on
        // every screen.
        return DensityUtils.dip2px(this, 80f)
    }

    private fun bindRoomInfo(roomInfo: RoomInfo) {
        // Seats are rebuilt immediately, but points are measured 300 ms later on the view's
        // handler, after the layout pass.
        updateMicLayout(roomInfo)
        binding.root.postDelayed({
            updateMicPoints()
        }, 300)
        // The owner never sees the follow icon. For other users, the icon shows the state fetched
        // from the server.
        if (AvRoomDataManager.get().isRoomOwner) {
            binding.ivFollow.gone()
            binding.ivFollow.setImageResource(R.mipmap.room_follow_icon)
        } else {
            binding.ivFollow.visible()
            checkAttentionById(roomInfo.roomId)
        }

        // Uses this room's online count instead of the one held by AvRoomDataManager.
        updateOnlineCount(roomInfo)
    }




    /**
     * -1 means no level has been seen yet. The first setRoomLevelLabel call only records the level
     * and never animates. This value is updated on every call, so each call compares against the
     * level seen by the previous call.
     */
    var lastNoticeLevel: Int = -1
    /**刷新房间等级*/
    private fun setRoomLevelLabel(roomInfo: RoomInfo) {
        // The level icon is hidden when there is no picture, but the load below is still issued at
        // 84×105.
        binding.ivRoomLevel.visibility = if (roomInfo.roomLevelPic == null || roomInfo.roomLevelPic.isEmpty()) View.GONE else View.VISIBLE
        binding.ivRoomLevel.loadUrlWithSize(roomInfo.roomLevelPic, 84, 105)
        // The first call only records the level and returns, so reopening a room never replays the
        // upgrade animation.
        if(lastNoticeLevel == -1){
            lastNoticeLevel = roomInfo.roomLevel
            return
        }
        // Animates when the new level is a multiple of 5 and differs from the last one. Going 9→10
        // or 11→15 animates, 10→10 does not, and 16→15 also animates because only inequality is
        // checked.
        if(roomInfo.roomLevel%5==0&&lastNoticeLevel!=roomInfo.roomLevel){
            playRoomLevelUpgradeAnimation()
        }
        lastNoticeLevel = roomInfo.roomLevel
    }

    /**刷新房间贡献值信息*/
    private fun setupContributeValue(sum: String?) {
        // A null or empty total shows "0".
        binding.actionText1.text = if (sum.isNullOrEmpty()) ("0") else sum
    }

    /**刷新一小时榜单信息*/
    private fun setupHourRankValue(rsp: RoomInfo) {

    }

    private fun dispatchRoomEvent(roomEvent: RoomEvent?) {
        // A null event or event code 0 is ignored, and any code not listed below falls through to
        // the empty else branch.
        if (roomEvent == null || roomEvent.event == 0) {
            return
        }
        when (roomEvent.event) {
            // Carries per-seat volume readings that drive the speaking waves.
            13 -> {
                val avRoomQueueInfos = roomEvent.micPositionList
                updateMicWaves(avRoomQueueInfos)
            }

            34 -> updateOnlineCount()
            35 -> updateOnlineCount()
            // Routes through the same follow or unfollow toggle as tapping the follow icon, using
            // the current room.
            17 -> AvRoomDataManager.get().currentRoomInfo?.let { checkRoomAttention(it) }
            65 -> setupContributeValue(roomEvent.receiveSum)
            // Takes the contribution total, lock state and level from the room info inside the
            // event, so setRoomLevelLabel can play the upgrade animation here.
            10 -> {
                setupContributeValue(roomEvent.roomInfo.receiveSum.toString())
                setupHourRankValue(roomEvent.roomInfo)
                updateRoomLockIcon()
                setRoomLevelLabel(roomEvent.roomInfo)
            }
            119 -> setupHourRankValue(roomEvent.roomInfo)
            125 -> binding.audioDetailsMicro.refreshSeats()
            // Rebuilds the seat layout for the event's room and measures the points again after
            // the delays in updateMicroMode.
            128 -> updateMicroMode(roomEvent.roomInfo)
            else -> {}
        }
    }

    private fun updateMicWaves(roomQueueInfos: List<RtcVolumeInfo>) {
        // While the host is stopped, readings are dropped rather than queued, so waves may show
        // stale state until the next event after onStart.
        if (!isForeground) {
            LogUtil.d("AudioMicroView", "The page is currently not displaying. ");
            return
        }
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // The container is picked from the current room's video flag. A null room uses the audio
        // group.
        val micViews: ViewGroup = if (currentRoomInfo?.isVideoRoom == true) {
            binding.homePartyVideoMicro.recyclerView
        } else {
            binding.audioDetailsMicro
        }
        // Positions at or beyond the container's child count are skipped. For example, with 8
        // children, a reading for position 9 is ignored.
        val childCount = micViews.childCount

        // 获取当前用户在麦上的位置
        val currentUserPosition = AvRoomDataManager.get().getMicPosition(CoreManager.getCore(IAuthCore::class.java).currentUid)

        for (volumeInfo in roomQueueInfos) {
            val micPosition = volumeInfo.roomMicInfo.position

           // Position -1 uses the owner's wave view. Seats without a wave_view child are skipped.
           val waveView:MicroWaveView = when {
                micPosition == -1 -> {
                    binding.microWave
                }
                micPosition < childCount -> {
                    if (micViews is AudioDetailsMicroViewGroup) {
                        micViews.viewMap.get(micPosition).binding.root.findViewById<MicroWaveView>(R.id.wave_view) ?: continue
                    } else {
                        micViews.getChildAt(micPosition).findViewById<MicroWaveView>(R.id.wave_view) ?: continue
                    }
                }
                else -> {
                    continue
                }
            }

            when {
                // The local user's own seat stops when the RTC engine is muted, even if a volume
                // above 0 is reported. Otherwise a seat waves only when its mic is not muted and
                // its volume is above 0. For example, volume 30 on an unmuted seat starts the
                // wave, and volume 0 stops it.
                currentUserPosition == volumeInfo.roomMicInfo.position && RtcEngineManager.get().isMute -> {
                    waveView.stop()
                }
                !volumeInfo.roomMicInfo.isMicMute && volumeInfo.volume > 0 -> {
                    waveView.start()
                }
                else -> {
                    waveView.stop()
                }
            }
        }
    }

    private fun updateOnlineCount(chatRoomInfo: RoomInfo? = null) {
        // With no argument, the count comes from the current room.
        val roomInfo = chatRoomInfo?:AvRoomDataManager.get().currentRoomInfo
        // With no room available, 99 is shown. Counts above 99 show "99+": 150 gives "99+", and 99
        // gives "99".
        val onlineNum = roomInfo?.onlineNum?:99
        binding.actionText5.text = if (onlineNum > 99) "99+" else onlineNum.toString()
    }


    fun setViewDelegate(delegate: AudioMicroViewDelegate?) {
        this._delegate = delegate
    }
    /**
     * -2 refreshes both the header and the seats, with -2 passed to the audio group as well. -1
     * refreshes only the header, and any other position only that seat. The video grid receives
     * every position.
     */
    override fun onMicroBound(position: Int) {
        if (position == -2) {
            refreshRoomHeader()
            binding.audioDetailsMicro.updateSeat(position)
        } else if (position == -1) {
            refreshRoomHeader()
        } else {
            binding.audioDetailsMicro.updateSeat(position)
        }
        // 去刷新VideoView
        binding.homePartyVideoMicro?.onMicroBound(position)
    }

    override fun onMicroUnbound(position: Int) {
        // The base class handles the unbind first, then the video grid is told.
        super.onMicroUnbound(position)
        binding.homePartyVideoMicro?.onMicroUnbound(position)
    }

    override fun clearListener() {
        // The audio group is released before its views are removed, and the base listeners are
        // cleared last.
        binding.audioDetailsMicro.release()
        binding.audioDetailsMicro.removeAllViews()
        _onlineList.clear()
        super.clearListener()
    }

    override fun onMicroEnabled(isEnabled: Boolean) {
        super.onMicroEnabled(isEnabled)
        binding.homePartyVideoMicro.onMicroEnabled(isEnabled)
    }

    override fun onAttachedToWindow() {
        val chatRoomEventObservable = IMNetEaseManager.get().chatRoomEventObservable
        // After an earlier detach the old composite is disposed, so a new one is created before
        // subscribing again.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        // 去监听房间数据的变化
        disposables.add(chatRoomEventObservable
            .subscribe { dispatchRoomEvent(it) })
        // Registering here is what lets the @CoreEvent methods receive face, praise and user-info
        // callbacks.
        CoreManager.addClient(this)
        super.onAttachedToWindow()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(uid: String?) {
        // Only praise of the room owner turns the icon to followed.
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            binding.ivFollow.setImageResource(R.mipmap.room_follow_icon)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(uid: String?, isPraise: Boolean) {
        // Only a cancel for the room owner turns the icon to unfollowed.
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            binding.ivFollow.setImageResource(R.mipmap.room_icon_unfollow)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onAttentionRoom(attention: Boolean) {
        // Sets the icon from the flag for any room attention event, without checking which room it
        // was for.
        binding.ivFollow.setImageResource(if (attention) R.mipmap.room_follow_icon else R.mipmap.room_icon_unfollow)
    }

    override fun onDetachedFromWindow() {
        // Disposing cancels pending network calls and the event subscription, so their callbacks
        // do not touch views after detach.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // Unregistering stops @CoreEvent delivery. It is done before clearListener tears down the
        // seats.
        CoreManager.removeClient(this)
        clearListener()
        (binding.root.context as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
        super.onDetachedFromWindow()
    }

    fun resetWaveViews() {
        // Only refreshes the theme effect switch and does not touch any wave view.
        binding.themeEffectSwitch.refresh()
    }

    @CoreEvent(coreClientClass = IFaceCoreClient::class)
    fun onReceiveFace(faceReceiveInfos: List<FaceReceiveInfo>?) {
        // A null or empty list is logged and ignored.
        if (null == faceReceiveInfos || faceReceiveInfos.isEmpty()) {
            LogUtil.i("AudioMicroViews", "onReceiveFace, faceReceiveInfos is null or empty.")
            return
        }
        showFaceReceive(faceReceiveInfos)
    }

    private fun showFaceReceive(faceReceiveInfos: List<FaceReceiveInfo>) {
        for (info in faceReceiveInfos) {
            var position = AvRoomDataManager.get().getMicPosition(info.uid)
            // A position below -1 means the user holds no seat, so the entry is skipped.
            if (position < -1) {
                continue
            }
            var view: AppCompatImageView? = null
            if (position == -1) {
                view = binding.avatarImage2
            } else {
                // A null room is treated like a video room and uses the video grid's child at that
                // position.
                val roomInfo = AvRoomDataManager.get().roomInfo
                if (null == roomInfo || roomInfo.isVideoRoom) {
                    view = binding.homePartyVideoMicro.recyclerView.getChildAt(position)?.findViewById(R.id.iv_face_frame)
                    if (null == view) {
                        continue
                    }
                } else {
                    val audioDetailsMicro = binding.audioDetailsMicro
                    val holder = audioDetailsMicro.viewMap.get(position)
                    view = holder.binding.root.findViewById(R.id.iv_face_frame)
                    if (null == view) {
                        continue
                    }
                }
            }
            if (null == view) break

            // The drawable is sized to the target frame view and set to play once, so it stops on
            // its last frame.
            val drawable = FaceDrawableFactory.createFaceDrawable(info, this.context, view.getWidth(), view.getHeight())
            if (drawable == null) continue
            view.setImageDrawable(drawable)
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            drawable.isOneShot = true
            drawable.start()
        }
    }


    private fun showMatchFace(faceAttachment: RoomMatchAttachment) {
        var view: AppCompatImageView? = null
        // Match faces go only to the owner avatar or the audio seat group. The video grid is never
        // used here.
        var position = AvRoomDataManager.get().getMicPosition(faceAttachment.uid)
        if (position < -1) {
            return
        }
        if (position == -1) {
            view = binding.avatarImage2
        } else {
            // A seat without a holder drops the face.
            val holder = binding.audioDetailsMicro.viewMap.get(position) ?: return
            view = holder.binding.root.findViewById(R.id.iv_face_frame)
            if (null == view) {
                return
            }
        }
        if (null == view) return

        // The number array and display flag come from the attachment. The duration is 2000 ms when
        // isShowd() is true and 1000 ms otherwise.
        val drawable = FaceDrawableFactory.createMatchFaceDrawable(faceAttachment.getNumArr(), this.context, view.getWidth(), view.getHeight(), faceAttachment.isShowd(), if (faceAttachment.isShowd()) 2000 else 1000)
        if (drawable == null) return
        view.setImageDrawable(drawable)
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        drawable.isOneShot = true
        drawable.start()
    }


    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(info: UserInfo?) {
        // Only the room owner's info is used. This completes the cache miss path started in
        // refreshRoomHeader.
        if (info != null && info.uid == AvRoomDataManager.get().roomUid) {
            updateOwnerMicVisibility()
            val cover = if (!info.roomCover.isNullOrEmpty()) info.roomCover else info.avatar
            bindUserInfo(
                cover,
                info.erbanNo,
                info.nick,
                info.headwearVggUrl,
                info.headwearUrl,
                info.headwearType,
                info.headwearTextColor
            )
        }
    }

    fun setRoomInfo(roomInfo: RoomInfo) {
        // The header comes first, then layout and follow state, then the contribution total and
        // the report icon, and last the level label.
        refreshRoomHeader()
        bindRoomInfo(roomInfo)
        setupHourRankValue(roomInfo)
        // In auto-link mode the passed RoomInfo is modified in place, so the caller's object shows
        // 0 afterwards.
        if (AvRoomDataManager.get().isAutoLink) {
            roomInfo.receiveSum = 0
        }
        setupContributeValue(roomInfo.receiveSum.toString())
        if (AvRoomDataManager.get().isRoomOwner) {
            // For the owner the report icon is made invisible, so it keeps its layout space.
            binding.ivRoomReport.invisible()
        } else {
            binding.ivRoomReport.visible()
        }
        // The report label copies the icon's visibility, so the two always appear together.
        binding.root.findViewById<View>(R.id.tv_words_rooms_report).visibility = binding.ivRoomReport.visibility
        // Replaced on every call, so a tap acts on the room passed most recently.
        binding.ivFollow.setOnClickListener {
            checkRoomAttention(roomInfo)
        }
        // On the first call this only records the level, so no upgrade animation plays.
        setRoomLevelLabel(roomInfo)
    }

    override fun setOnMicroItemClickListener(listener: RoomMemberListener?) {
        // One listener is shared by the base view, the audio seat group and the video grid, so
        // seat taps arrive at one place whatever the room mode.
        super.setOnMicroItemClickListener(listener)
        binding.audioDetailsMicro?.setOnMicroItemClickListener(listener)
        binding.homePartyVideoMicro?.setOnMicroItemClickListener(listener)
    }
}
