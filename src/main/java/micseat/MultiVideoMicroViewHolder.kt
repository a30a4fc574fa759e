/*
 * Draws one microphone seat of a multi-video room inside a RecyclerView item: an empty, locked or
 * occupied seat with avatar, headwear, mute icons, diamond count and contributor list, plus a
 * shared video renderer for that seat. bind picks one of three paths (setDefault, bindMicInfo,
 * bindQueueMember), and each path resets the views it owns before filling them. The holder keeps
 * micPosition and queueInfo, and onClick reads both to decide which RoomMemberListener callback to
 * fire, so taps do nothing until setListener has supplied a listener. recycle drops the listener
 * and the seat data, then resets the views.
 */
package micseat

import app.image.clearImage
import app.image.loadUrl
import app.image.loadUrlAsyncCore
import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.mivafen.mobile.room.avroom.widget.micro.MultiVideoMicroItem
import com.mivafen.mobile.room.avroom.widget.multi.MultiContributeView
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.VideoMultiDiamondInfo
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils
import contribute.ContributeListener

class MultiVideoMicroViewHolder(
    itemView: View,
    private val surfaceRenderers: SparseArray<MultiVideoMicroItem>?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * Seat data from the last bind or updateDiamonds call; while it is null, onClick ignores every
     * tap.
     */
    private var queueInfo: RoomQueueInfo? = null;
    private var listener: RoomMemberListener? = null
    private val itemRootView: View = itemView
    /**
     * Seat index. -2 hides both tabs, -1 shows hostTab, and any other value shows guestTab
     * labelled position + 2 (seat 0 shows "2"); onClick accepts only -1 through 7.
     */
    private var micPosition = -2
    private var headwear: AppCompatImageView? = null
    /**
     * Reads listener and queueInfo at tap time, so a listener set after construction still
     * receives contributor taps along with the member bound now.
     */
    private var contributeListener: ContributeListener? = object :ContributeListener{
        override fun onContribute(pkContributeInfo: ContributeInfo) {
            listener?.onContributeAction(pkContributeInfo,queueInfo?.mChatRoomMember)
        }

    }

    /* ---------------------- 1. 视频麦头部 ---------------------- */
    private val upImage: AppCompatImageView?
    private val lockImage: AppCompatImageView?

    /* ---------------------- 2. 视频区 ---------------------- */
    private val loadingGroup: androidx.constraintlayout.widget.Group?
    private val avatarTransition: AppCompatImageView?
    private val videoContainer: FrameLayout?
    private val avatar: AppCompatImageView?
    private val wearSvga: SVGAImageView?
    private val strikeText: DrawableTextView?

    /* ---------------------- 3. 分隔区 ---------------------- */
    private val backgroundGroup: androidx.constraintlayout.widget.Group?
    private val avatarBackground: AppCompatImageView?
    private val backgroundStateIcon: AppCompatImageView?

    /* ---------------------- 4. 信息区 ---------------------- */
    private val hostTab: DrawableTextView?
    private val guestTab: DrawableTextView?
    private val infoGroup: androidx.constraintlayout.widget.Group?
    private val muteIcon: AppCompatImageView?
    private val dynamicMicIcon: AppCompatImageView?
    private val nick: AppCompatTextView?
    private val diamondCount: AppCompatTextView?
    private val contributeView:MultiContributeView?

    init {
        upImage = itemView.findViewById(R.id.up_image)
        lockImage = itemView.findViewById(R.id.lock_image)
        loadingGroup = itemView.findViewById(R.id.group_loading)
        avatarTransition = itemView.findViewById(R.id.iv_avatar_transition)
        avatar = itemView.findViewById(R.id.iv_avatar)
        headwear = itemView.findViewById(R.id.iv_headwear)
        wearSvga = itemView.findViewById(R.id.svga_wear)
        infoGroup = itemView.findViewById(R.id.group_info)
        nick = itemView.findViewById(R.id.tv_nick)
        diamondCount = itemView.findViewById(R.id.tv_diamond_count)
        muteIcon = itemView.findViewById(R.id.iv_close_micro_state)
        dynamicMicIcon = itemView.findViewById(R.id.iv_micro_dynamic)
        strikeText = itemView.findViewById(R.id.dt_strike)
        hostTab = itemView.findViewById(R.id.dt_host_tab)
        guestTab = itemView.findViewById(R.id.dt_guest_tab)
        backgroundGroup = itemView.findViewById(R.id.group_background)
        avatarBackground = itemView.findViewById(R.id.iv_avatar_background)
        backgroundStateIcon = itemView.findViewById(R.id.iv_background_state)
        videoContainer = itemView.findViewById(R.id.video_container)
        // This is the only lookup that must succeed; a layout without rv_contribute throws here,
        // while every other view may be absent and is handled with safe calls.
        val contribute = itemView.findViewById<MultiContributeView>(R.id.rv_contribute)!!
        contribute.setOnItemClickListener(contributeListener)
        contributeView = contribute

        // All five views share onClick, which tells them apart by view id.
        videoContainer?.setOnClickListener(this)
        lockImage?.setOnClickListener(this)
        upImage?.setOnClickListener(this)
        avatar?.setOnClickListener(this)
        nick?.setOnClickListener(this)
    }

    /**
     * Exactly one of the two icons ends up visible. With no mic info the seat reads as muted; for
     * the room owner a server-side mute wins, otherwise the local RTC engine's mute flag decides;
     * for everyone else only the server flag isMicMute counts.
     */
    private fun updateMuteState(roomMicInfo: RoomMicInfo?, owner: Boolean) {
        if (roomMicInfo == null) {
            muteIcon?.visibility = View.VISIBLE
            dynamicMicIcon?.visibility = GONE
        } else if (owner) {
            if (roomMicInfo.isMicMute) {
                muteIcon?.visibility = View.VISIBLE
                dynamicMicIcon?.visibility = GONE
            } else {
                // Owner's own microphone state comes from the local engine, so a local mute shows
                // even when the server flag is off.
                muteIcon?.visibility =
                    if (RtcEngineManager.get().isMute) View.VISIBLE else GONE
                dynamicMicIcon?.visibility =
                    if (!RtcEngineManager.get().isMute) View.VISIBLE else GONE
            }
        } else {
            muteIcon?.visibility = if (roomMicInfo.isMicMute) View.VISIBLE else GONE
            dynamicMicIcon?.visibility = if (!roomMicInfo.isMicMute) View.VISIBLE else GONE
        }
    }

    /**
     * Shows the background overlay and avatar when the seat is in background state, then uses the
     * renderer for this position to choose between avatar and video. The renderer is re-attached
     * only when it is not yet serving this account, so a rebind of the same user keeps its
     * surface.
     */
    private fun renderSurfaceState(roomMicInfo: RoomMicInfo?, roomUInfo: IMChatRoomMember) {
        if (roomMicInfo == null) return
        backgroundGroup?.visibility = if (roomMicInfo.isBackgroundState) View.VISIBLE else GONE
        if (roomMicInfo.isBackgroundState){
            avatarBackground.loadUrl(roomUInfo.avatar)
        }else{
            avatarBackground.clearImage()
        }

        LogUtil.d("room_log ---> IM", "renderSurfaceState")
        // Without a renderer for this position, the method stops after the background handling and
        // the avatar is not updated here.
        val renderer = surfaceRenderers?.get(roomMicInfo.position) ?: return

        LogUtil.d("room_log ---> IM", "renderSurfaceState count ${videoContainer?.childCount?.toString()}")
        // Renderer already bound to this account: only the avatar and headwear are refreshed, and
        // the container is left alone.
        if (renderer.isCurrentMicUser(roomUInfo.account)) {
            LogUtil.d("room_log ---> IM", "renderSurfaceState >> isRenderRtcStarted >> position : ${roomMicInfo.position}")
            // Rendering has been started, update the UI
            if (AvRoomDataManager.get().isOwner(roomUInfo.account)) {
                updateAvatarAndHeadwear(roomUInfo, roomMicInfo.isAudioMedia)
                return
            }
            // Non-owners show the avatar when the seat is audio-only or the renderer is not
            // highlighted, e.g. a video seat whose renderer is highlighted shows video, not
            // avatar.
            val shouldShowBackground = (roomMicInfo.isAudioMedia ||
                    (!renderer.isHighlighted())) || false
            updateAvatarAndHeadwear(roomUInfo, shouldShowBackground)
            return
        }

        LogUtil.d("room_log ---> IM", "renderSurfaceState >> refreshView00 >> position : ${roomMicInfo.position}")

        // No video rendering started yet, update the UI
        val shouldShowBackground: Boolean = if (AvRoomDataManager.get().isOwner(roomUInfo.account)) roomMicInfo.isAudioMedia else !renderer.isHighlighted()
        // On first attach a non-owner's avatar depends only on highlight state, not on
        // isAudioMedia, unlike the already-rendering branch above.
        updateAvatarAndHeadwear(roomUInfo, shouldShowBackground)
         // Switch to the current renderView and refresh Surface

        renderer.setContainer(videoContainer)
        renderer.refresh()
    }

    @SuppressLint("SetTextI18n")
    private fun setDefault(micPosition: Int) {
        // Resets the seat to an empty, unlocked look: up icon visible, every info, loading, mute
        // and background view hidden, video container emptied.
        LogUtil.i("room_log ---> IM", "setDefault -- micPosition : $micPosition")

        upImage?.visibility = View.VISIBLE
        lockImage?.visibility = GONE
        loadingGroup?.visibility = GONE
        infoGroup?.visibility = GONE
        strikeText?.visibility = GONE
        dynamicMicIcon?.visibility = GONE
        muteIcon?.visibility = GONE
        backgroundGroup?.visibility = GONE

        avatarBackground.clearImage()
        videoContainer?.removeAllViews()
        headwear.loadByListValue("", false)
        wearSvga.loadByListValue("",false)

        // Passing null hides the count and clears contributors, and it also sets queueInfo to
        // null, so a seat reset here ignores clicks until the next bind.
        updateDiamonds( null,micPosition)
        when (micPosition) {
            // 房主麦
            -2 -> {
                hostTab?.visibility = GONE
                guestTab?.visibility = GONE
            }

            // 一般泡泡麦
            -1 -> {
                hostTab?.visibility = View.VISIBLE
                guestTab?.visibility = GONE
            }

            else -> {
                hostTab?.visibility = GONE
                guestTab?.visibility = View.VISIBLE
                // Guest label is the index plus two, e.g. position 3 shows "5".
                guestTab?.text = (micPosition + 2).toString()

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindMicInfo(micInfo: RoomQueueInfo, micPosition: Int) {
        val roomMicInfo = micInfo.mRoomMicInfo
        LogUtil.d("room_log ---> IM", "roomMicInfo : $roomMicInfo ; micPosition : $micPosition")

        upImage?.visibility = if (roomMicInfo.isMicLock) GONE else View.VISIBLE
        lockImage?.visibility = if (roomMicInfo.isMicLock) View.VISIBLE else GONE
        loadingGroup?.visibility = GONE
        infoGroup?.visibility = GONE
        strikeText?.visibility = GONE
        dynamicMicIcon?.visibility = GONE
        muteIcon?.visibility = GONE
        backgroundGroup?.visibility = GONE

        avatarBackground.clearImage()
        videoContainer?.removeAllViews()
        headwear.loadByListValue("", false)
        wearSvga.loadByListValue("",false)

        // Member is null here, so updateDiamonds hides the count and clears contributors, but
        // queueInfo keeps this seat so up and lock taps still reach the listener.
        updateDiamonds( micInfo,micPosition)

        when (micPosition) {
            //房主麦
            -2 -> {
                hostTab?.visibility = GONE
                guestTab?.visibility = GONE
            }

            // 一般泡泡麦
            -1 -> {
                contributeView?.setupMultiContributeView(null)

                hostTab?.visibility = View.VISIBLE
                guestTab?.visibility = GONE
            }

            else -> {
                contributeView?.setupMultiContributeView(null)

                hostTab?.visibility = GONE
                guestTab?.visibility = View.VISIBLE
                guestTab?.text = (micPosition + 2).toString()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindQueueMember(micInfo: RoomQueueInfo, micPosition: Int) {
        LogUtil.d("room_log ---> IM", "setQueueMemberInfo : $micInfo ; micPosition : $micPosition")
        val roomMicInfo = micInfo.mRoomMicInfo
        val member = micInfo.mChatRoomMember!!

        renderSurfaceState(roomMicInfo, member)

        upImage?.visibility = GONE
        lockImage?.visibility = GONE

        infoGroup?.visibility = View.VISIBLE
        nick?.text = member.nick

        // Placeholder text; updateDiamonds at the end replaces it with the stored count or "0".
        diamondCount?.text = "0"
        // Strike text appears only on seat -1.
        strikeText?.visibility = if (micPosition == -1) View.VISIBLE else GONE

        when (micPosition) {
            // 房主麦
            -2 -> {
                hostTab?.visibility = GONE
                guestTab?.visibility = GONE
            }

            // 一般泡泡麦
            -1 -> {
                hostTab?.visibility = View.VISIBLE
                guestTab?.visibility = GONE

            }

            else -> {
                hostTab?.visibility = GONE
                guestTab?.visibility = View.VISIBLE
                guestTab?.text = (micPosition + 2).toString()
            }
        }
        // Owner check is made against this seat's member, so the local-engine branch of
        // updateMuteState applies only on the owner's own seat.
        updateMuteState(roomMicInfo, AvRoomDataManager.get().isOwner(member.account))
        updateDiamonds( micInfo,micPosition)

    }


    /**
     * A true flag shows the avatar instead of video: loading group visible, avatar and transition
     * image loaded, and a headwear shown. A false flag clears both images and hides both headwear
     * views.
     */
    private fun updateAvatarAndHeadwear(roomUInfo: IMChatRoomMember, audioMedia: Boolean) {

        loadingGroup?.visibility = if (audioMedia) View.VISIBLE else GONE

        if (audioMedia) {
            avatar.loadUrlAsyncCore(roomUInfo.avatar, true)
        } else {
            avatar.clearImage()
        }
        if (audioMedia) {
            avatarTransition.loadUrl(roomUInfo.avatar)
        } else {
            avatarTransition.clearImage()
        }

        if (audioMedia) {
            // An animated headwear URL takes priority: it is decrypted, played, and the static
            // headwear is hidden; without one, the static headwear is shown and the animation view
            // hidden.
            if (StringUtils.isNotEmpty(roomUInfo.headwear_vgg_url)) {
                wearSvga.loadByListValue(DESUtils.DESAndBase64DecryptByCar(roomUInfo.headwear_vgg_url), true)
                headwear.loadByListValue(roomUInfo.headwear_url, false)

                headwear?.visibility=GONE
            } else {
                wearSvga.loadByListValue(roomUInfo.headwear_vgg_url, false)
                headwear.loadByListValue(roomUInfo.headwear_url, true)

                wearSvga?.visibility=GONE
            }
        } else {
            wearSvga.loadByListValue(roomUInfo.headwear_vgg_url, false)
            headwear.loadByListValue(roomUInfo.headwear_url, false)

            headwear?.visibility=GONE
            wearSvga?.visibility=GONE
        }

    }

    /**
     * A member takes priority over mic info: member present goes to bindQueueMember, mic info only
     * goes to bindMicInfo, neither goes to setDefault (which then clears queueInfo again through
     * updateDiamonds).
     */
    internal fun bind(queueInfo: RoomQueueInfo?, micPosition: Int) {
        this.micPosition = micPosition
        LogUtil.d(
            "room_log ---> IM",
            "MultiVideoNormalMicroViewHolder >> bind >> micPosition : $micPosition"
        )

        this.queueInfo = queueInfo

        if (queueInfo == null) {
            setDefault(micPosition)
        } else {
            val roomMicInfo = queueInfo.mRoomMicInfo
            if (queueInfo.mChatRoomMember != null) {
                bindQueueMember(queueInfo, micPosition)
            } else if (roomMicInfo != null) {
                bindMicInfo(queueInfo, micPosition)
            } else {
                setDefault(micPosition)
            }
        }
    }

    /**
     * Callable on its own to refresh diamonds. It overwrites micPosition and queueInfo, so
     * whatever it receives also becomes the click target. The count is shown only when both member
     * and mic info exist; missing diamond data for the account shows "0" and an empty contributor
     * list.
     */
    fun updateDiamonds(micInfo: RoomQueueInfo?, micPosition: Int) {
        LogUtil.d("room_log ---> IM", "multiDiamonds.. >> micPosition : $micPosition")
        this.micPosition = micPosition
        this.queueInfo = micInfo

        if (micInfo?.mChatRoomMember == null || micInfo.mRoomMicInfo == null) {
            contributeView?.setupMultiContributeView(null)
            diamondCount?.visibility = GONE
            diamondCount?.text = "0"
        } else {
            val multiVideoData: VideoMultiDiamondInfo? = AvRoomDataManager.get()
                .getVideoMultiDiamonds(micInfo.mChatRoomMember!!.account)

            contributeView?.setupMultiContributeView(multiVideoData?.senders)
            diamondCount?.text = multiVideoData?.transformDiamondNum() ?: "0"
            diamondCount?.visibility = View.VISIBLE
        }
    }


    /**
     * 资源回收
     */
    internal fun recycle() {
        // Clears references before reset; setDefault then empties the video container and images
        // for the last used position.
        listener = null
        contributeListener=null
        queueInfo = null
        setDefault(micPosition)
    }

    internal fun setListener(listener: RoomMemberListener?) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        // Taps are forwarded only for bound seats with index -1 to 7; seat -2 never reaches the
        // listener.
        if (queueInfo == null) return
        if (micPosition <= -2 || micPosition > 7) return
        when {
            v != null && v.id == R.id.up_image -> {
                // Seat -1 is excluded from unmute and unlock actions but still allowed member
                // actions below.
                if (listener != null && micPosition != -1) {
                    listener!!.onSeatUnmuted(micPosition)
                }
            }
            v != null && v.id == R.id.lock_image -> {
                if (listener != null && micPosition != -1) {
                    listener!!.onSeatUnlocked(micPosition)
                }
            }
            // The && checks bind tighter than ||, so this branch matches either the avatar or the
            // nickname; the member passed may be null.
            v != null && v.id == R.id.iv_avatar || v != null && v.id == R.id.tv_nick -> {
                if (listener != null) {
                    listener!!.onMicMemberAction(micPosition, queueInfo?.mChatRoomMember)
                }
            }
            v != null && v.id == R.id.video_container -> {
                // Unlike avatar and nickname taps, a video tap is forwarded only when a member
                // occupies the seat.
                if (listener != null && queueInfo?.mChatRoomMember != null) {
                    listener!!.onMicMemberAction(micPosition, queueInfo?.mChatRoomMember)
                }
            }
            else -> {
            }
        }
    }


    companion object {
        /**
         * Short alias so visibility assignments read alike across the class.
         */
        const val GONE = View.GONE
    }
}
