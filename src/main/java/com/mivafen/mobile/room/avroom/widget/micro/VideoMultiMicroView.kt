/*
 * Lays out video seats as a RecyclerView on a 12-span grid and keeps one MultiVideoMicroItem per
 * occupied mic position in a SparseArray keyed by real mic position, which is passed to the
 * adapter when it is created. While attached, it listens to the chat-room event stream. Room-info
 * events can rebuild all seats, volume events drive each row's speaking indicator, and render
 * bundles highlight and rebind the matching seat. Seat refreshes read queue data from
 * AvRoomDataManager, then create, replace or release items before notifying the adapter with a
 * payload. clearListener, run on detach, disposes the subscription and releases every item.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.multivideo.MultiVideoNormalMicroAdapter
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.faceu.surface.SurfaceSource
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.reactivex.disposables.Disposable

class VideoMultiMicroView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MicroItemView(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_SEATS: Int = 8
    }

    fun stopVideoCapture() {
        SurfaceSource.stopCapture()
    }

    fun startVideoCapture() {
        SurfaceSource.startCapture()
    }

    /**
     * Seat items are keyed by real mic position rather than by row; this instance is passed to the
     * adapter's constructor, and every create, replace and release below goes through it.
     */
    private val videoOwnerMicroViewSparseArray by lazy(LazyThreadSafetyMode.NONE) {
        SparseArray<MultiVideoMicroItem>()
    }
    /**
     * Number of seats shown; computeSpanSize and the adapter read it, and it stays 4 until
     * setSeatsCount runs.
     */
    private var seatsCount = 4
    private var viewContainer: RecyclerView? = null
    /**
     * Subscription to chat-room events, set on attach and disposed in clearListener.
     */
    private var eventDisposable: Disposable? = null

    override fun onAttachedToWindow() {
        // Each attach replaces this reference with a new subscription, so the matching detach has
        // to dispose the previous one.
        eventDisposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe(::handleRoomEvent)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Detach goes through clearListener so the subscription and all seat items are released
        // together.
        clearListener()
        super.onDetachedFromWindow()
    }

    init {
        val recyclerView = RecyclerView(context)
        viewContainer = recyclerView
        // Twelve spans split evenly into rows of two 6-span tiles or three 4-span tiles, or one
        // 8-span tile plus a 4-span tile, which is what computeSpanSize hands out.
        recyclerView.layoutManager = SpannedGridLayoutManager(
            SpannedGridLayoutManager.Orientation.VERTICAL,
            12
        ).apply {
            spanSizeLookup =
                SpannedGridLayoutManager.SpanSizeLookup { position -> computeSpanSize(position) }
        }
        // Height is pinned to the screen height rather than wrapping the content.
        recyclerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context))
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Tells RecyclerView that adapter changes don't resize it, matching the fixed height
        // above.
        recyclerView.setHasFixedSize(true)
        recyclerView.id = View.generateViewId()
        addView(recyclerView)
    }

    /**
     * Rebuilds every seat for a new count. The count is stored first because the lazily created
     * adapter and computeSpanSize read it. All items are then released and recreated seat by seat
     * through getHomePartyMicroViewPosition, and only after that is the adapter's item count
     * updated.
     */
    fun setSeatsCount(seatsCount: Int) {
        this.seatsCount = seatsCount
        // Reading the property creates the adapter on first use and re-sets its click listener.
        viewContainer?.adapter = multiVideoMicroAdapter
        clearAllMicroItemViews()
        for (i in 0 until seatsCount) {
            LogUtil.d("room_log ---> IM", "VideoMultiMicroView initSeatsCount -- index : $i")
            refreshVideoOwnerMicroView(AvRoomDataManager.get().getHomePartyMicroViewPosition(i))
        }
        multiVideoMicroAdapter?.setItemCount(seatsCount)
    }

    /**
     * For example, with 6 seats row 0 gets an 8-span tile and every other row a 4-span tile. With
     * 9 seats each tile is 4 spans, three per row. A count of 4, or any count not listed, uses
     * 6-span tiles, two per row.
     */
    private fun computeSpanSize(position: Int): SpanSize {
        return when (seatsCount) {
            4 -> SpanSize(6, 6)
            6 -> when (position) {
                0 -> SpanSize(8, 8)
                else -> SpanSize(4, 4)
            }
            9 -> SpanSize(4, 4)
            else -> SpanSize(6, 6)
        }
    }

    private fun clearAllMicroItemViews() {
        // Every stored item is released before the array is cleared, so no released item stays
        // reachable by position.
        for (i in 0 until videoOwnerMicroViewSparseArray.size()) {
            val microItemView = videoOwnerMicroViewSparseArray.valueAt(i)
            LogUtil.d(
                "room_log ---> IM",
                "VideoMultiMicroView clearAllMicroItemView : videoMicroItemView != null : ${microItemView != null}" +
                        " ; index : $i"
            )
            microItemView?.release()
        }
        LogUtil.d("room_log ---> IM", "VideoMultiMicroView clearAllMicroItemView")
        videoOwnerMicroViewSparseArray.clear()
    }

    /**
     * Does nothing when no item exists at that mic position.
     */
    private fun removeMicroItemView(index: Int) {
        videoOwnerMicroViewSparseArray.get(index)?.also { microItemView ->
            microItemView.release()
            videoOwnerMicroViewSparseArray.remove(index)
        }
    }

    /**
     * An item already at this position is overwritten without being released, so callers remove or
     * clear it first.
     */
    private fun createVideoOwnerMicroView(index: Int, account: String, role: Int) {
        LogUtil.d("room_log ---> IM", "VideoMultiMicroView refreshMicroView createVideoOwnerMicroView : micPosition : $index")
        val videoMicroItemView = MultiVideoMicroItem(context, index, account, role)
        videoOwnerMicroViewSparseArray.put(index, videoMicroItemView)
    }

    /**
     * Null events and event 0 are ignored, and codes not matched below are dropped.
     */
    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        roomEvent
            ?.takeIf { it.event != 0 }
            ?.also {
                when (it.event) {
                    66 -> handleRenderBundle(it.renderBundle)
                    114 -> multiVideoMicroAdapter?.notifyDiamondChanged()
                    // Both codes carry a RoomInfo that may change the seat count.
                    41, 112 -> {
                        onRoomInfoChanged(it.roomInfo)
                    }
                    13 -> {
                        // Empty or missing volume lists are skipped.
                        it.micPositionList?.takeIf { list -> list.isNotEmpty() }
                            ?.also { list ->
                                updateVolumeLevels(list)
                            }
                    }
                }
            }
    }

    /**
     * Maps each volume entry to a row through the index of its mic position in mMicQueueMemberMap,
     * then sets the speaking indicator on that row's iv_micro_dynamic.
     */
    private fun updateVolumeLevels(list: List<RtcVolumeInfo>) {
        // childCount counts the rows currently laid out, and the loop bounds the index against it.
        val itemCount = viewContainer?.childCount ?: 0
        val ownerMicPosition = AvRoomDataManager.get().getMicPosition(CoreManager.getCore(IAuthCore::class.java).currentUid)

        list.forEach {
            var index = AvRoomDataManager.get().mMicQueueMemberMap.indexOfKey(it.roomMicInfo.position)
            if (index > itemCount) {
                return@forEach
            }
            // getChildAt gives null for an index outside its children, and the safe calls then
            // leave that row untouched.
            val iv_dynamic = viewContainer
                ?.getChildAt(index)
                ?.findViewById<AppCompatImageView>(R.id.iv_micro_dynamic)
            // The local user's own seat is hidden whenever the RTC engine reports local mute,
            // whatever volume is reported.
            if (ownerMicPosition == it.roomMicInfo.position && RtcEngineManager.get().isMute) {
                iv_dynamic?.visibility = View.GONE
            } else if (it.roomMicInfo.isMicMute) {
                // 对方静音麦位处理
                iv_dynamic?.drawable?.level = 10000
                iv_dynamic?.visibility = View.GONE
            } else {
                // Volume is capped at 25 and then mapped into the drawable level: 0 gives 4000, 10
                // gives 6400, and 25 or more gives 4000 + 6000 = 10000, the top drawable level.
                var volume = if (it.volume < 25) it.volume else 25
                iv_dynamic?.drawable?.level = 4000 + volume * 24000 / 100
                iv_dynamic?.visibility = View.VISIBLE
            }
        }
    }

    private fun handleRenderBundle(bundle: Bundle) {
        // Both keys default to 1 when missing, so a bundle without them returns early as well.
        val frameType = bundle.getInt("KEY_FRAME_TYPE", 1)
        val renderResource = bundle.getInt("KEY_RENDER_RESOURCE", 1)
        if ((frameType == 1 ||
                        renderResource == 1)
        ) {
            return
        }
        // A missing uid reads as 0 and ends the method.
        val targetUid = bundle.getLong("KEY_UID", 0)
        if (targetUid == 0L) {
            return
        }
        LogUtil.d("VideoMultiMicroView", "targetUid : $targetUid")
        // The match is kept only when the seat has mic info and a member whose account equals the
        // uid as a string.
        val info: RoomQueueInfo? = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(targetUid.toString())
            ?.takeIf { queueInfo ->
                queueInfo.mRoomMicInfo != null && queueInfo.mChatRoomMember != null &&
                        queueInfo.mChatRoomMember.account == targetUid.toString()
            }
        if (info != null) {
            LogUtil.d("VideoMultiMicroView", "getRoomQueueMemberInfoByAccount : $targetUid")
            // Highlights the existing item, if there is one, and then rebinds that seat's row.
            videoOwnerMicroViewSparseArray[info.mRoomMicInfo.position]?.setHighlighted(true)
            onMicroBound(info.mRoomMicInfo.position)
        }
    }

    private fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        // The returns inside this lambda leave the whole method when the seat count already
        // matches the laid-out row count, so only a real change reaches the engine and
        // setSeatsCount. For example, 9 seats with 4 rows shown rebuilds, while 4 seats with 4
        // rows returns. With 6 seats and no container, the first check compares against 1.
        roomInfo?.takeIf {
            if (seatsCount == 6 && it.seats == (viewContainer?.childCount ?: 1)) {
                return
            }
            if (it.seats == viewContainer?.childCount) {
                // 房间麦位有变化才需要重建麦位 View
                return
            }
            return@takeIf true
        }?.also {
            // The engine learns the new room type and seat count before the views are rebuilt.
            RtcEngineManager.get().onMultiSeatsChanged(it.type, it.seats)
            setSeatsCount(it.seats)
        }
    }

    /**
     * Rebinds the local user's seat only when they hold a mic position with a member attached.
     */
    fun refreshSelfMicroView() {
        val roomQueueMemberInfoMyself = AvRoomDataManager.get().roomQueueMemberInfoMyself
        roomQueueMemberInfoMyself
            ?.takeIf {
                it.mRoomMicInfo != null && it.mChatRoomMember != null
            }
            ?.also { onMicroBound(it.mRoomMicInfo.position) }
    }

    private fun refreshVideoOwnerMicroView(realMicPosition: Int) {
        LogUtil.d(
            "room_log ---> IM",
            "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- realMicPosition : $realMicPosition"
        )
        // A queue entry without a chat-room member counts as an empty seat, and the item at that
        // position is released.
        val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(realMicPosition)
            ?.takeIf { safeQueueInfo ->
                safeQueueInfo.mChatRoomMember != null
            }

        if (queueInfo == null) {
            LogUtil.d("room_log ---> IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- queue invalid")
            removeMicroItemView(realMicPosition)
        } else {
            updateMicroViewForMedia(queueInfo, realMicPosition, queueInfo.mRoomMicInfo.isVideoMedia)
            LogUtil.d("room_log ---> IM", "getRoomQueueMemberInfoByMicPosition${queueInfo.mRoomMicInfo.isVideoMedia}")
        }
    }

    /**
     * 房间内是否属于音视频模式
     *
     * @param isVideo true 视频模式，否则音频模式
     */
    private fun updateMicroViewForMedia(queueInfo: RoomQueueInfo, realMicPosition: Int, isVideo: Boolean) {
        // Role is 0 for video media and 1 otherwise; the same values go to setRole below.
        val role = if (isVideo) 0 else 1
        val account = queueInfo.mChatRoomMember.account
        val microView = videoOwnerMicroViewSparseArray.get(realMicPosition)
        when {
            // A different account at this position replaces the item. With the same account the
            // item is kept, and only owner accounts are adjusted further.
            microView != null -> {
                microView.takeIf { item ->
                    item.isDifferentAccount(account)
                }?.also {
                    LogUtil.d(
                        "room_log ---> IM",
                        "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- isVideoMedia -- isNotSameUserInfo"
                    )
                    removeMicroItemView(realMicPosition)
                    createVideoOwnerMicroView(realMicPosition, account, role)
                } ?: run {

                    if (AvRoomDataManager.get().isOwner(account)) {
                        // For video, an item reporting isOwner gets role 0 and its local video
                        // unmuted; for audio, an item reporting isAudience gets role 1 and its
                        // local video muted. Any other combination leaves the item as it is.
                        if (isVideo && microView.isOwner()) {
                            microView.setRole(0)
                            LogUtil.i("room_log ---> IM", "muteLocalVideoStream --> renderModeProcess -- " +
                                    "isVideoMedia : $isVideo ; isRenderModeByAudio : ${microView.isOwner()}.")
                            microView.muteLocalVideo(false)
                        } else if (!isVideo && microView.isAudience()) {
                            microView.setRole(1)
                            LogUtil.i("room_log ---> IM", "muteLocalVideoStream --> renderModeProcess -- " +
                                    "isVideoMedia : $isVideo ; isRenderModeByVideo : ${microView.isAudience()}.")
                            microView.muteLocalVideo(true)
                        }
                    }
                }
            }
            microView == null -> {
                LogUtil.d("room_log ---> IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- isVideoMedia -- microView null")
                createVideoOwnerMicroView(realMicPosition, account, role)
            }
        }
    }

    /**
     * An index of -2 refreshes every seat and rebinds all rows with the payload "all". Any other
     * value is treated as a real mic position, which is refreshed and rebound alone with the
     * payload "item".
     */
    override fun onMicroBound(index: Int) {
        LogUtil.d("room_log ---> IM", "VideoMultiMicroView refreshMicroView : $index")
        if (index == -2) {
            for (i in 0 until seatsCount) {
                refreshVideoOwnerMicroView(AvRoomDataManager.get().getHomePartyMicroViewPosition(i))
            }
            multiVideoMicroAdapter?.notifyItemRangeChanged(0, seatsCount, "all")
        } else {
            refreshVideoOwnerMicroView(index)
            // The row to rebind is the mic position's place among the seats (the host's first).
            val homePartyMicroViewPosition = AvRoomDataManager.get().mMicQueueMemberMap.indexOfKey(index)
            multiVideoMicroAdapter?.notifyItemChanged(homePartyMicroViewPosition, "item")
        }
    }

    /**
     * Created on first read with the seat count at that moment and the item array. Each read also
     * re-sets the inherited itemClickListener, so a changed listener reaches the adapter the next
     * time the property is used.
     */
    private var multiVideoMicroAdapter: MultiVideoNormalMicroAdapter? = null
        get() {
            val adapter = field
            if (adapter == null) {
                field = MultiVideoNormalMicroAdapter(seatsCount, videoOwnerMicroViewSparseArray).also {
                    it.setListener(itemClickListener)
                }
            } else {
                adapter.setListener(itemClickListener)
            }
            return field
        }

    override fun clearListener() {
        // Disposes only a still-active subscription and drops the reference. Items are released
        // before the parent clears its own listeners.
        eventDisposable?.takeUnless { it.isDisposed }?.dispose()
        eventDisposable = null
        clearAllMicroItemViews()
        super.clearListener()
    }

    fun switchCamera() {
        // Camera flipping goes straight to the RTC engine and does not touch any seat item.
        RtcEngineManager.get().switchCameraFacing()
    }
}
