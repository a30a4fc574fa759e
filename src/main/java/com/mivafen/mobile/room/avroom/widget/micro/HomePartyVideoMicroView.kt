/*
 * Renders a grid of video or audio mic seats in a RecyclerView whose span layout depends on the
 * seat count and seat type. Each occupied seat gets a MultiVideoMicroItem, kept in a SparseArray
 * keyed by real mic position and shared with the adapter. Room events from a subscription opened
 * in onAttachedToWindow drive volume indicators, layout changes and adapter refreshes.
 * setSeatLayout must run before the grid shows anything, because it attaches the adapter and fills
 * the seat items. Detaching disposes the subscription and releases every seat item.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.multivideo.MultiVideoPartyMicroAdapter
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.holder.MultiVideoHomePartyMicroViewHolder
import com.mivafen.mobile.room.layoutmanager.RtlSupportSpanGridLayoutManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

class HomePartyVideoMicroView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): MicroItemView(context, attrs, defStyleAttr){

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var chatRoomEventDisposable: Disposable? = null
    lateinit var recyclerView: RecyclerView
    private var adapter: MultiVideoPartyMicroAdapter? = null
    /**
     * Keyed by real mic position, not by adapter index; the adapter receives this same instance,
     * so changes here are seen by it.
     */
    private val videoOwnerMicroViewSparseArray: SparseArray<MultiVideoMicroItem> by lazy(LazyThreadSafetyMode.NONE) { SparseArray<MultiVideoMicroItem>() }
    /**
     * Read by spanSizeFor and used as the item count; replaced by setSeatLayout.
     */
    private var micCount: Int = 9
    var seatType: Int = 2
    private val extraMap: MutableMap<String, Any> = LinkedHashMap()

    init {
        recyclerView = RecyclerView(context).apply {
            // The grid is 12 spans wide, so span sizes below divide that width.
            layoutManager = RtlSupportSpanGridLayoutManager(context, SpannedGridLayoutManager.Orientation.VERTICAL, 12).apply {
                spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { spanSizeFor(it) }
            }
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getVideoContainerHeight(context))
            (itemAnimator as? DefaultItemAnimator)?.apply { supportsChangeAnimations = false }
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            id = generateViewId()
        }
        addView(recyclerView)
    }

    /**
     * With 9 mics and seat type 2, each seat is 4 by 4, three per row. With 9 mics and another
     * seat type, item 0 is 6 by 12 and the rest are 3 by 3. Any other mic count gives 6 by 6, two
     * per row.
     */
    private fun spanSizeFor(i: Int): SpanSize {
        return if (micCount == 9) {
            if (seatType == 2) {
                SpanSize(4, 4)
            } else {
                if (i == 0) SpanSize(6, 12) else SpanSize(3, 3)
            }
        } else {
            SpanSize(6, 6)
        }
    }

    /**
     * Releases every seat item and empties the map, then sets the shared local-video self-mute
     * flag to true.
     */
    private fun clearAllMicroItemViews() {
        for (index in 0 until videoOwnerMicroViewSparseArray.size()) {
            val videoMicroItemView = videoOwnerMicroViewSparseArray.valueAt(index)
            LogUtil.d("room_log ---> IM", "VideoMultiMicroView clearAllMicroItemView : videoMicroItemView != null : " + (videoMicroItemView != null) + " ; index : " + index)
            videoMicroItemView?.release()
        }
        LogUtil.d("room_log ---> IM", "VideoMultiMicroView clearAllMicroItemView")
        videoOwnerMicroViewSparseArray.clear()
        AvRoomDataManager.get().isLocalVideoSteamMuteByMyself = true
    }

    /**
     * Releases the item before removing it from the map; a position with no item is left as is.
     */
    private fun removeMicroItemView(realMicPosition: Int) {
        val microItemView = videoOwnerMicroViewSparseArray[realMicPosition]
        if (microItemView != null) {
            microItemView.release()
            videoOwnerMicroViewSparseArray.remove(realMicPosition)
        }
    }

    private fun addMicroItemView(realMicPosition: Int, account: String, renderMode: Int) {
        videoOwnerMicroViewSparseArray.put(realMicPosition, MultiVideoMicroItem(context, realMicPosition, account, renderMode))
    }

    /**
     * Code 13 updates volume indicators when the position list is non-empty, 41 and 112 check the
     * seat count, and 114 and 125 ask the adapter to refresh diamond values.
     */
    private fun handleRoomEvent(event: RoomEvent?) {
        event ?: return
        when (event.event) {
            13 -> {
                event.micPositionList?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    updateVolumeIndicators(it)
                }
            }
            41, 112 -> {
                onRoomInfoChanged(event.roomInfo)
            }
            114, 125 -> {
                homePartyVideoMicroAdapter?.notifyDiamondChanged()
            }
        }
    }

    /**
     * Each volume entry is mapped to an adapter index through the index of its mic position in the
     * member map, and that child's indicator is updated. The volume is capped at 25 and mapped
     * into the drawable level as 4000 + 24000 * volume / 100, giving 4000 to 10000; for example,
     * volume 10 gives 6400. The current user's own seat is hidden while the engine is muted, and a
     * muted mic gets level 10000 and is hidden.
     */
    private fun updateVolumeIndicators(volumeInfo: List<RtcVolumeInfo>) {
        var index = 0
        val size = viewContainer?.childCount ?: 0
        val myselfMicPosition = AvRoomDataManager.get().getMicPosition(CoreManager.getCore(IAuthCore::class.java).currentUid)
        while (index < volumeInfo.size) {
            val itemViewPosition: Int = AvRoomDataManager.get().mMicQueueMemberMap.indexOfKey(volumeInfo[index].roomMicInfo.position)
            if (itemViewPosition > size) {
                index++
                continue
            }
            // getChildAt returns null for an index with no child, and the safe calls then do
            // nothing.
            val itemView: View? = viewContainer?.getChildAt(itemViewPosition)
            val ivMicroDynamic: AppCompatImageView? = itemView?.findViewById(R.id.iv_micro_dynamic)
            if (myselfMicPosition == volumeInfo[index].roomMicInfo.position && RtcEngineManager.get().isMute()) {
                ivMicroDynamic?.visibility = View.GONE
            } else {
                if (volumeInfo[index].roomMicInfo.isMicMute) {
                    ivMicroDynamic?.drawable?.level = 10000
                    ivMicroDynamic?.visibility = View.GONE
                } else {
                    val cappedVolume = if (volumeInfo[index].volume < 25) {
                        volumeInfo[index].volume
                    } else 25
                    ivMicroDynamic?.drawable?.level = (4000 + (24000 * cappedVolume) / (100))
                    ivMicroDynamic?.visibility = View.VISIBLE
                }
            }
            index++
        }
    }

    /**
     * Returns early when the seat count already equals the number of grid children. Otherwise it
     * reports the new seat count to the RTC engine, and for video rooms rebuilds the layout with
     * the default seat type.
     */
    private fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        roomInfo ?: return
        if (micCount == 6 && roomInfo.seats == (viewContainer?.childCount ?: 1)) {
            return
        }

        if (viewContainer != null && roomInfo.seats == viewContainer?.childCount) {
            return
        }

        RtcEngineManager.get().onMultiSeatsChanged(roomInfo.type, roomInfo.seats)
        if (roomInfo.isVideoRoom) {
            setSeatLayout(roomInfo.seats)
        }
    }

    /**
     * A seat counts as occupied only when its queue entry has a chat room member; otherwise any
     * existing item at that position is released.
     */
    private fun refreshMicPosition(micPosition: Int) {
        var queue: RoomQueueInfo? = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        queue = queue?.takeIf { it.mChatRoomMember != null }
        if (queue != null) {
            val isChangeSeats: Boolean = queue.mRoomMicInfo.isChangeSeats
            processRenderMode(queue, micPosition, queue.mRoomMicInfo.isVideoMedia, isChangeSeats)
            LogUtil.d("room_log ---> IM", "queue.mRoomMicInfo.isVideoMedia : " + queue.mRoomMicInfo.isVideoMedia)
        } else {
            removeMicroItemView(micPosition)
        }
    }

    /**
     * Render mode is 0 for video media and 1 otherwise. A missing item is created, and an item
     * held by a different account is replaced. For the same account, changes apply only when
     * AvRoomDataManager reports that account as owner. Switching to video while isOwner() is true
     * sets role 0 and reapplies the stored self-mute flag. Switching to audio while isAudience()
     * is true sets role 1, and unless seats are being changed it mutes local video, hides the
     * container and stops capture.
     */
    private fun processRenderMode(queue: RoomQueueInfo, realMicPosition: Int, isVideoMedia: Boolean, isChangeSeats: Boolean) {
        val addRenderMode = if (isVideoMedia) 0 else 1
        LogUtil.d("renderModeProcess", "VideoMultiMicroView renderModeProcess -- realMicPosition : ${realMicPosition} ; isVideoMedia : ${isVideoMedia} ; renderMode : ${addRenderMode}")
        // Non-null here because refreshMicPosition only passes entries with a chat room member.
        val account = queue.mChatRoomMember!!.account
        val videoMicroItemView = videoOwnerMicroViewSparseArray[realMicPosition]
        if (videoMicroItemView != null) {
            if (videoMicroItemView.isDifferentAccount(account)) {
                LogUtil.d("room_log ---> IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- isVideoMedia -- isNotSameUserInfo")
                removeMicroItemView(realMicPosition)
                addMicroItemView(realMicPosition, account, addRenderMode)
            } else {
                if (AvRoomDataManager.get().isOwner(account)) {
                    if (isVideoMedia) {
                        if (videoMicroItemView.isOwner()) {
                            videoMicroItemView.setRole(0)
                            val localVideoSteamMuteByMyself: Boolean = AvRoomDataManager.get().isLocalVideoSteamMuteByMyself()
                            LogUtil.i("room_log ---> IM", "muteLocalVideoStream --> renderModeProcess" + " --" + " isVideoMedia : " + isVideoMedia + " ; isRenderModeByAudio : " + videoMicroItemView.isOwner() + ".")
                            LogUtil.d("room_log ---> IM", "localVideoSteamMuteByMyself: $localVideoSteamMuteByMyself ")
                            videoMicroItemView.muteLocalVideo(localVideoSteamMuteByMyself)
                        }
                    } else {
                        if (videoMicroItemView.isAudience()) {
                            videoMicroItemView.setRole(1)
                            LogUtil.i("room_log ---> IM", "muteLocalVideoStream --> renderModeProcess111" + " --" + " isVideoMedia : " + isVideoMedia + " ; isRenderModeByVideo : " + videoMicroItemView.isAudience() + ".")
                            if (!isChangeSeats) {
                                videoMicroItemView.muteLocalVideo(true)
                                videoMicroItemView.setContainerVisible(false)
                                videoMicroItemView.stopCapture()
                            }
                        }
                    }
                }
            }
        } else {
            LogUtil.d("room_log ---> IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- isVideoMedia -- microView null")
            addMicroItemView(realMicPosition, account, addRenderMode)
        }
    }

    private val viewContainer: RecyclerView?
        get() = recyclerView

    /**
     * Position -2 refreshes every seat, with seats mapped through getHomePartyMicroViewPosition,
     * and notifies the whole range with the "all" payload. Any other position refreshes that seat
     * and notifies one adapter index, taken from its index in the member map, with the "item"
     * payload.
     */
    override fun onMicroBound(micPosition: Int) {
        LogUtil.d("room_log ---> IM", "VideoMultiMicroView refreshMicroView : $micPosition")
        if (micPosition == -2) {
            for (index in 0 until micCount) {
                refreshMicPosition(AvRoomDataManager.get().getHomePartyMicroViewPosition(index))
            }
            var payload = "all"
            homePartyVideoMicroAdapter?.notifyItemRangeChanged(0, micCount, payload)
            LogUtil.d("notifyItemChanged payload", payload)
        } else {
            refreshMicPosition(micPosition)
            val pos: Int = AvRoomDataManager.get().mMicQueueMemberMap.indexOfKey(micPosition)
            var payload = "item"
            homePartyVideoMicroAdapter?.notifyItemChanged(pos, payload)
            LogUtil.d("notifyItemChanged payload", payload)
        }
    }

    /**
     * Position -2 gets no per-item lock-state refresh here.
     */
    override fun onMicroUnbound(micPosition: Int) {
        super.onMicroUnbound(micPosition)
        if (micPosition != -2) {
            val pos: Int = AvRoomDataManager.get().mMicQueueMemberMap.indexOfKey(micPosition)
            homePartyVideoMicroAdapter?.notifyItemChanged(pos, "LOCK_STATE")
        }
    }

    /**
     * Disposes the room-event subscription before releasing seat items, so no event can act on
     * items that are already released.
     */
    override fun clearListener() {
        LogUtil.d("HomePartyVideoMicroView", "release clear videoOwnerMicroViewSparseArray")
        chatRoomEventDisposable?.takeIf { !it.isDisposed }?.dispose()
        chatRoomEventDisposable = null
        clearAllMicroItemViews()
        super.clearListener()
    }

    /**
     * Creates the adapter on first access with the current mic count and the shared seat map.
     * Every access sets itemClickListener again, so the adapter always uses the current listener.
     */
    private val homePartyVideoMicroAdapter: MultiVideoPartyMicroAdapter?
        get() {
            if (adapter == null) {
                adapter = MultiVideoPartyMicroAdapter(micCount, videoOwnerMicroViewSparseArray).apply {
                    setListener(itemClickListener)
                }
            } else {
                adapter?.setListener(itemClickListener)
            }
            return this.adapter
        }

    /**
     * Only entries whose account matches the current user are touched. The video container follows
     * visible, and the avatar headwear on the matching visible row is shown when video is off.
     * Rows that are not laid out have no view, so only the container changes for them.
     */
    override fun onMicroEnabled(visible: Boolean) {
        super.onMicroEnabled(visible)
        LogUtil.d("updateLocalVideoState", "HomePartyVideoMicroView updateLocalVideoState -- open : $visible")
        val accountId = CoreManager.getCore(IAuthCore::class.java).currentUid
        videoOwnerMicroViewSparseArray?.let {
            for (keyIndex in 0 until it.size()) {
                val realMicroViewPosition = it.keyAt(keyIndex)
                val value = it.valueAt(keyIndex)
                if (value != null && !value.isDifferentAccount(accountId.toString())) {
                    value.setContainerVisible(visible)
                    val itemView = recyclerView.layoutManager?.findViewByPosition(AvRoomDataManager.get().mMicQueueMemberMap.indexOfKey(realMicroViewPosition))
                    val viewHolder = itemView?.let {
                        recyclerView.getChildViewHolder(itemView) as? MultiVideoHomePartyMicroViewHolder
                    }
                    viewHolder?.showAvatarHeadwear(!visible)
                }
            }
        }
    }

    /**
     * Order matters: the span lookup and fields are set first, the adapter is attached once, old
     * seat items are released, each seat is rebuilt from the member queue, and only then does the
     * adapter receive the new item count. A count of 0 hides the view.
     */
    fun setSeatLayout(micCount: Int, seatType: Int = 2) {
        this.micCount = micCount
        this.seatType = seatType
        (recyclerView.layoutManager as? SpannedGridLayoutManager)?.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { spanSizeFor(it) }
        if (recyclerView.adapter == null) {
            recyclerView.adapter = homePartyVideoMicroAdapter
        }
        clearAllMicroItemViews()
        for (micPosition in 0 until micCount) {
            refreshMicPosition(AvRoomDataManager.get().getHomePartyMicroViewPosition(micPosition))
        }
        homePartyVideoMicroAdapter?.setItemCount(micCount)
        visibility = if (micCount > 0) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        // The subscription is kept so clearListener can dispose it on detach.
        this.chatRoomEventDisposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            handleRoomEvent(it)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Releases the subscription and seat items before the superclass detaches.
        clearListener()
        super.onDetachedFromWindow()
    }

    companion object

}
