/*
 * Binds one microphone seat of a multi-video party room into a RecyclerView cell. bind stores the
 * position and member, then bindSeat sizes and colours the cell by room pattern, picks a locked,
 * empty or occupied look, and fills in the charm value, seat number and owner badge.
 * updateAvatarView and showAvatarHeadwear set avatar and headwear visibility, and also toggle the
 * per-seat video item taken from waveViews by mic position. refreshSeatState re-reads one seat
 * from AvRoomDataManager's cache without a full bind. Clicks report the last bound position and
 * member to the listener set through setSeatClickListener.
 */
package com.mivafen.mobile.room.avroom.holder

import android.text.StaticLayout
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.PartyMicroItemBinding
import app.image.loadBitmapResource
import app.image.loadUrlAsyncCore
import app.image.loadUrlWithPlaceholder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.model.MicroStreamController
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.mivafen.mobile.room.avroom.widget.micro.MultiVideoMicroItem
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.NoOpLogHelper
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.ext.SvgaSize
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

/**
 * waveViews may be null; when present it is indexed by the seat's mic position, and its items get
 * this cell's video container attached.
 */
class MultiVideoHomePartyMicroViewHolder(
    private val binding: PartyMicroItemBinding,
    private val waveViews: SparseArray<MultiVideoMicroItem>?
) : RecyclerView.ViewHolder(binding.root) {


    /***********************************RTL*******************************************/
    private val rtlLazy = lazy { binding.root.context.run { LayoutDirectionUtils.isRtl(this) } }

    private fun isRtl(): Boolean {
        return rtlLazy.value
    }

    private val compereColor: Int
    private val singularColor: Int
    private val evenColor: Int

    /**
     * The click handler is installed once here and reads position and member at click time, so it
     * reports whatever the latest bind stored. The three background colours are resolved once so
     * the size helpers only apply them.
     */
    init {
        setupItemClick()
        compereColor = ContextCompat.getColor(binding.root.context, R.color.video_seat_compere)
        singularColor = ContextCompat.getColor(binding.root.context, R.color.video_seat_singular)
        evenColor = ContextCompat.getColor(binding.root.context, R.color.video_seat_even)
    }

    companion object {
        /**
         * Chooses the placeholder that showPlaceholder draws: the room's micPic or a bundled empty
         * icon, or the room's lockPic or a bundled lock icon.
         */
        enum class MicStyle {
            EMPTY, LOCK
        }


    }

    private var seatClickListener: RoomMemberListener? = null

    /**
     * Stays -1 until bind runs, so a click before any bind reports -1 with a null member.
     */
    private var position: Int = -1

    private var member: IMChatRoomMember? = null

    /**
     * Each override here only logs the current position, except setAudioMute, which calls setMute
     * on the RTC engine only when mute is true, and resumeVideo, which has an empty body.
     */
    private val streamController = object : MicroStreamController() {
        override fun setAudioMute(mute: Boolean) {
            if (mute) {
                RtcEngineManager.get().setMute(1, true)
            }
        }

        override fun startLocal() {
            LogUtil.d("MicroStreamController11", "startPushStream called for position: $position")
        }

        override fun stopLocal() {
            LogUtil.d("MicroStreamController12", "stopPushStream called for position: $position")
        }

        override fun startRemote() {
            LogUtil.d("MicroStreamController13", "startPullStream called for position: $position")
        }

        override fun stopRemote() {
            LogUtil.d("MicroStreamController14", "stopPullStream called for position: $position")
        }

        override fun resumeVideo() {

        }
    }

    private fun setupItemClick() {
        binding.root.clickSkip {
            onSeatClicked()
        }
    }

    /**
     * With no listener set, the click is dropped.
     */
    private fun onSeatClicked() {
        seatClickListener?.onMemberAction(position, member)
    }

    private fun bindSeat(position: Int, roomQueueInfo: RoomQueueInfo?) {
        // Sizing follows the current room's pattern. Pattern 3 gives seat 0 the large style and
        // every other seat the medium grid style. Pattern 2 gives every seat the small style. Any
        // other value, or missing room info, leaves the recycled cell's previous sizes in place.
        when (AvRoomDataManager.get()?.currentRoomInfo?.roomPattern) {
            3 -> {
                if (position == 0) {
                    applyLargeSize(binding)
                } else {
                    applyMediumSize(binding, position)
                }
            }

            2 -> {
                applySmallSize(binding, position)
            }
        }

        // 麦位静音
        roomQueueInfo?.mRoomMicInfo?.let {
            // The mute icon is hidden both when the mic is not muted and when the seat has no mic
            // info.
            if (it.isMicMute) {
                binding.ivMicMuteState.visible()
                binding.ivMicMuteState.setImageResource(R.mipmap.mic_home_party_mute)
            } else {
                binding.ivMicMuteState.gone()
                binding.ivMicMuteState.setImageResource(R.mipmap.icon_seat_not_mute)
            }
        } ?: let {
            binding.ivMicMuteState.gone()
            binding.ivMicMuteState.setImageResource(R.mipmap.icon_seat_not_mute)
        }

        //如果是队列中上麦的用户是锁麦状态
        if ((roomQueueInfo?.mRoomMicInfo?.isMicLock == true) && roomQueueInfo.mChatRoomMember == null) {
            // The lock placeholder is shown only when nobody sits on the locked seat; an occupied
            // locked seat falls through to the member branch.
            showPlaceholder(MicStyle.LOCK)
            binding.ivMicState.visibility = View.VISIBLE
            updateAvatarView(false, roomQueueInfo)
            binding.micNick.text = ""
        } else {
            // This block runs only when a member sits on the seat, so roomQueueInfo is non-null
            // inside it and the assertion below holds.
            roomQueueInfo?.mChatRoomMember?.let { mChatRoomMember ->
                //初始化麦上用户头像、昵称信息Ui
                binding.ivMicState.visibility = View.GONE

                //麦上用户是自己
                val mySelf = AvRoomDataManager.get().isOwner(mChatRoomMember.account)
                //开启了自己禁麦按钮
                val mySelfAndMute: Boolean = AvRoomDataManager.get().isLocalVideoSteamMuteByMyself
                //麦位是否打开视频
                val videoMedia = roomQueueInfo!!.mRoomMicInfo.isVideoMedia
                //麦位是否锁定
                val videoLock: Boolean = roomQueueInfo.mRoomMicInfo.isVideoLock
                // show means the avatar is drawn instead of video. Example: videoLock false,
                // videoMedia true, and the seat is the local user's with their own video muted, so
                // show is true. The same seat held by another user gives false, and the video
                // stays visible. A video-locked seat or an audio-only seat always shows the
                // avatar.
                val show = if (videoLock) {
                    true
                } else {
                    if (videoMedia) {
                        mySelf && mySelfAndMute
                    } else true
                }
                LogUtil.d(
                    "dataSetup",
                    "videoMedia = $videoMedia ; " +
                            "videoLock = $videoLock ; " +
                            "mySelf = $mySelf ; " +
                            "mySelfAndMute = $mySelfAndMute " +
                            "nick = ${mChatRoomMember.nick} " +
                            "userLocalSwitch = true ; " +
                            "show = $show"
                )
                updateAvatarView(show, roomQueueInfo)

                binding.micNick.text = mChatRoomMember.nick
            } ?: let {
                // No member and no lock: the empty placeholder is shown, the avatar is hidden and
                // the nick is cleared.
                showPlaceholder(MicStyle.EMPTY)
                binding.ivMicState.visibility = View.VISIBLE
                updateAvatarView(false, roomQueueInfo)

                binding.micNick.text = ""
            }
        }

        bindCharmValue(roomQueueInfo, position)
        // With no member the gender falls back to 1, and UserInfo.isMale picks which of the two
        // charm icons is used.
        val gender = roomQueueInfo?.chatRoomMember?.gender ?: 1
        val drawable = if (UserInfo.isMale(gender)) binding.tvCharmValue.resources.getDrawable(
            R.mipmap.lami_meilizhi
        ) else binding.tvCharmValue.resources.getDrawable(R.mipmap.mic_glamour)
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        val drawableLeft = drawable.apply { this.setBounds(0, 0, minimumWidth, minimumHeight) }
        // In RTL the icon goes on the right side, so it still comes before the number in reading
        // order.
        if (isRtl().not()) {
            binding.tvCharmValue.setCompoundDrawables(drawableLeft, null, null, null)
        } else {
            binding.tvCharmValue.setCompoundDrawables(null, null, drawableLeft, null)
        }

        // Seat numbers are shown one-based: position 0 displays 1.
        binding.micIndex.text = "${position + 1}"

        // The video-model badge shows only on the room owner's seat; with no member, uid 0 is
        // checked.
        binding.ivSeatVideoModel.visibility =
            if (AvRoomDataManager.get().isRoomOwner(roomQueueInfo?.mChatRoomMember?.uid ?: 0L)) {
                View.VISIBLE
            } else {
                View.GONE
            }

    }

    /**
     * Used only for seat 0 in pattern 3: compere colour, 16sp nick, 30dp VIP icon, 57dp avatar and
     * 77dp headwear frames.
     */
    private fun applyLargeSize(binding: PartyMicroItemBinding) {
        binding.layoutRoot.setBackgroundColor(compereColor)
        binding.micNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.ivVipIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 30.dp2px()
            height = 30.dp2px()
        }
        binding.ivMicAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 57.dp2px()
            height = 57.dp2px()
        }
        binding.svgaWear.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 77.dp2px()
            height = 77.dp2px()
        }
        binding.ivWear.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 77.dp2px()
            height = 77.dp2px()
        }
    }

    /**
     * posInRow assumes seat 0 sits alone above rows of four. Example: position 2 gives (2-1)%4 =
     * 1, the singular colour. Position 5 gives 0 and position 4 gives 3, both the even colour, so
     * the two middle seats of each row share one colour and the two outer seats share the other.
     */
    private fun applyMediumSize(binding: PartyMicroItemBinding, position: Int) {
        val posInRow = (position - 1) % 4 // 计算每行中的位置，保证每行是4个麦位
        if (posInRow == 1 || posInRow == 2) {
            binding.layoutRoot.setBackgroundColor(singularColor)
        } else {
            binding.layoutRoot.setBackgroundColor(evenColor)
        }
        // 设置 micNick 文本为 sp8
        binding.micNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)

        // 设置各项尺寸为 dp
        binding.ivVipIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 20.dp2px()
            height = 20.dp2px()
        }
        binding.ivMicAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 40.dp2px()
            height = 40.dp2px()
        }
        binding.svgaWear.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 60.dp2px()
            height = 60.dp2px()
        }
        binding.ivWear.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 60.dp2px()
            height = 60.dp2px()
        }
    }

    /**
     * Colour alternates by parity: position 0 takes the even colour and position 3 the singular
     * colour. Sizes match the large style, but the nick is 10sp.
     */
    private fun applySmallSize(binding: PartyMicroItemBinding, position: Int) {
        if (position % 2 == 0) {
            binding.layoutRoot.setBackgroundColor(evenColor)
        } else {
            binding.layoutRoot.setBackgroundColor(singularColor)
        }
        // 设置 micNick 文本为 sp10
        binding.micNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

        // 设置各项尺寸为 dp
        binding.ivVipIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 30.dp2px()
            height = 30.dp2px()
        }
        binding.ivMicAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 57.dp2px()
            height = 57.dp2px()
        }
        binding.svgaWear.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 77.dp2px()
            height = 77.dp2px()
        }
        binding.ivWear.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 77.dp2px()
            height = 77.dp2px()
        }
    }

    /**
     * Without current room info nothing is loaded, and the previous image stays.
     */
    private fun showPlaceholder(style: MicStyle) {
        AvRoomDataManager.get()?.currentRoomInfo?.run {
            when (style) {
                MicStyle.EMPTY -> {
                    // The || short-circuits. An empty micPic goes straight to the bundled icon;
                    // otherwise the URL load is tried, and the bundled icon is used only if that
                    // call returns null.
                    if (micPic.isNullOrEmpty() || binding.ivMicState.loadUrlWithPlaceholder(
                            micPic,
                            ImageSizeType.BIGAVATAR.width,
                            ImageSizeType.BIGAVATAR.height,
                            null,
                            false
                        ) == null
                    ) binding.ivMicState.loadBitmapResource(R.mipmap.home_party_mic_empty_icon, false)
                }

                MicStyle.LOCK -> {
                    // Same fallback rule as the empty case, applied to lockPic and the bundled
                    // lock icon.
                    if (lockPic.isNullOrEmpty() || binding.ivMicState.loadUrlWithPlaceholder(
                            lockPic,
                            ImageSizeType.BIGAVATAR.width,
                            ImageSizeType.BIGAVATAR.height,
                            null,
                            false
                        ) == null
                    ) binding.ivMicState.loadBitmapResource(
                        R.mipmap.icon_room_seat_lock,
                        false
                    )
                }
            }
        }
    }

    /**
     * Order matters: position and member are stored first because click handling reads them, and
     * updateState runs only after the controller's member is set.
     */
    fun bind(roomQueueInfo: RoomQueueInfo?, position: Int) {
        this.position = position
        this.member = roomQueueInfo?.chatRoomMember
        bindSeat(position, roomQueueInfo)
        // 记得在使用 controller 时 updateState
        streamController.member = roomQueueInfo?.chatRoomMember
        streamController.updateState(position, roomQueueInfo)
        // A video item is attached only to an occupied seat whose mic is in video mode and not
        // video-locked. It is looked up by the mic's own position, which need not equal the
        // adapter position.
        if (member != null) {
            //takeIf 有值 才会返回
            roomQueueInfo?.mRoomMicInfo?.takeIf { it.isVideoMedia && !it.isVideoLock }?.position?.let {
                waveViews?.get(it)?.let {
                    it.setContainer(binding.videoContainer)
                    it.refresh()
                }
            }
        }
        // The wave view is rebound only for an occupied seat; on an empty seat updateAvatarView
        // has already hidden it.
        roomQueueInfo?.chatRoomMember?.let {
            binding.waveView.bindMember(it)
        }
    }

    /**
     * The value starts hidden and is shown only for an occupied seat with mic info. It shows the
     * member's charmValue from AvRoomDataManager, or "0" when that account has no diamond data.
     */
    fun bindCharmValue(roomQueueInfo: RoomQueueInfo?, position: Int) {
        binding.tvCharmValue.invisible()
        if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
            val multiDiamonds =
                AvRoomDataManager.get().getAudioMultiDiamonds(roomQueueInfo.mChatRoomMember?.account)
            if (multiDiamonds != null) {
                with(binding.tvCharmValue) {
                    visibility = View.VISIBLE
                    text = multiDiamonds.charmValue.toString()
                }
            } else {
                with(binding.tvCharmValue) {
                    visibility = View.VISIBLE
                    text = "0"
                }
            }
        } else {
            binding.tvCharmValue.invisible()
            binding.tvCharmValue.text = "0"
        }
    }

    /**
     * 根据真实的 micPosition 刷新指定麦位的状态
     */
    fun refreshSeatState(micPosition: Int) {
        // 从最新房间缓存中获取该麦位的信息
        val roomQueueInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)

        // 如果麦位未上麦并且是锁麦状态，显示锁定占位符
        if (roomQueueInfo?.mRoomMicInfo?.isMicLock == true && roomQueueInfo.mChatRoomMember == null) {
            // Uses the same lock look as bindSeat, but the seat comes from the cached queue looked
            // up by micPosition rather than from a bind argument.
            showPlaceholder(MicStyle.LOCK)
            binding.ivMicState.visibility = View.VISIBLE
            updateAvatarView(false, roomQueueInfo)
            binding.micNick.text = ""
            LogUtil.d(
                "bindLockState",
                "bindLockState position = $micPosition ; roomQueueInfo = $roomQueueInfo"
            )
        } else if (roomQueueInfo?.mChatRoomMember == null) {
            // 如果麦位没有用户并且不是锁麦状态，则显示空麦位占位符
            LogUtil.d(
                "bindLockState",
                "bindLockState position = $micPosition ; roomQueueInfo = $roomQueueInfo"
            )
            // This branch is also reached when the cache has no entry for micPosition. An occupied
            // seat matches neither branch and is left unchanged.
            showPlaceholder(MicStyle.EMPTY)
            binding.ivMicState.visibility = View.VISIBLE
            updateAvatarView(false, roomQueueInfo)
            binding.micNick.text = ""
        }
    }


    /**
     * With no member, the headwear and VIP icon are cleared, and the avatar and wave view follow
     * show. The svga is reloaded with an empty value only while it is animating.
     */
    fun updateAvatarView(show: Boolean, roomQueueInfo: RoomQueueInfo?) {
        if (roomQueueInfo?.mChatRoomMember == null) {
            // 向没有用户的麦位里面加头像与其他时，如果动效正在显示需要停止
            if (binding.svgaWear.isAnimating) binding.svgaWear.loadByListValue(
                "",
                false
            )
            binding.ivVipIcon.loadLevel("")
            binding.ivWear.loadByListValue("", false, flag = false)
            binding.ivMicAvatar.visibility = if (show) View.VISIBLE else View.GONE
            binding.waveView.visibility = if (show) View.VISIBLE else View.GONE
        } else {
            val chatRoomMember = roomQueueInfo.mChatRoomMember!!
            // With a member, the video item for this mic position is made visible exactly when the
            // avatar is not, and showAvatarHeadwear then handles the avatar side.
            roomQueueInfo.mRoomMicInfo?.position?.let { waveViews?.get(it)?.setContainerVisible(!show) }
            showAvatarHeadwear(show, chatRoomMember)
        }
    }

    /**
     * The new listener applies from the next click; passing null stops reporting.
     */
    fun setSeatClickListener(listener: RoomMemberListener?) {
        this.seatClickListener = listener
    }

    fun showAvatarHeadwear(show: Boolean, chatRoomMem: IMChatRoomMember? = null) {
        NoOpLogHelper.logMessage("$show showAvatarHeadwear111")
        // Falls back to the member stored by bind, and returns without touching any view when both
        // are null.
        val chatRoomMember = chatRoomMem ?: member ?: return
        LogUtil.d(
            "hideDisplayView",
            "show = $show ; chatRoomMember = ${chatRoomMember.nick}"
        )
        binding.waveView.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivMicAvatar.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // An svga headwear URL takes precedence. The static headwear is loaded as well, and
            // the svga gets the decrypted URL at the fixed mic headwear size. When the member
            // shows the nick on the headwear, a text layout is added in the headwear text colour,
            // white by default, at size 9.
            if (StringUtils.isNotEmpty(chatRoomMember.headwear_vgg_url)) {
                binding.ivWear.loadByListValue(chatRoomMember.headwear_url, false, flag = false)

                val staticLayout: StaticLayout? = if (chatRoomMember.showNickBySvga()) {
                    StaticLayoutUtils.createStaticLayout(
                        chatRoomMember.nick ?: "",
                        chatRoomMember.headwearTextColor ?: "#FFFFFF",
                        9f
                    )
                } else null

                // The stored svga URL is encrypted, and DESUtils turns it into the address the
                // loader fetches.
                val url = DESUtils.DESAndBase64DecryptByCar(chatRoomMember.headwear_vgg_url)
                LogUtil.d("showAvatarHeadwear", "remoteUrl = $url")
                val svgaSize = SvgaSize.MicHeadwear
                binding.svgaWear.loadByListValue(url, true, svgaSize.width, svgaSize.height, staticLayout)
            } else {
                // Without an svga URL, the svga is given the empty value and only the static
                // headwear image is loaded.
                binding.svgaWear.loadByListValue(chatRoomMember.headwear_vgg_url, false)
                binding.ivWear.loadByListValue(chatRoomMember.headwear_url, true, flag = false)
            }
            binding.ivMicAvatar.loadUrlAsyncCore(
                chatRoomMember.avatar,
                true
            )
        } else {
            // Hiding clears both headwear views and the VIP icon.
            binding.svgaWear.loadByListValue("", false)
            binding.ivWear.loadByListValue("", false, flag = false)
            binding.ivVipIcon.loadLevel("")
        }
        //VIP等级
        if (chatRoomMember.vip?.vipPic.isNullOrEmpty().not()) {
            binding.ivVipIcon.loadLevel(chatRoomMember.vip?.vipPic)
        } else {
            binding.ivVipIcon.loadLevel("")
        }
    }
}
