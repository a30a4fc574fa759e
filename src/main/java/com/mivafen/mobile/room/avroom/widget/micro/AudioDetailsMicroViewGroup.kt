/*
 * Places microphone seat views at positions from a JSON seat layout, building one
 * MicSeatViewHolder per config item and keying it by the item's id. That id is also the mic
 * position used to read member data from AvRoomDataManager. handleSeatReply picks the layout JSON
 * and seat picture map off the main thread, then calls loadConfig on the main thread, which parses
 * items and triggers renderItems here. blockAndClear suspends loading until the next
 * handleSeatReply, refreshSeats and updateSeat re-bind existing holders, and release detaches the
 * click listener.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ListSmallItemMicroBinding
import app.binding.MicroListItemBinding
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import micseat.MicSeatViewHolder
import micseat.createSeatHolder
import micseat.createSeatHolderAlt

class AudioDetailsMicroViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DynamicConfigViewGroup(context, attrs, defStyleAttr) {

    // Callback for microphone event processing.
    private var microItemClickListener: RoomMemberListener? = null

    /**
     * Read-only access to the holders keyed by config id; it returns the same SparseArray, so
     * callers see later renders and clears.
     */
    val viewMap: SparseArray<MicSeatViewHolder>
        get() = viewHolders

    private val viewHolders = SparseArray<MicSeatViewHolder>()

    fun setOnMicroItemClickListener(listener: RoomMemberListener?) {
        microItemClickListener = listener
    }

    /**
     * Unbind related resource views.
     */
    private fun unbindViews(v: View) {
        val tag = v.tag

        // Stops at a view whose tag is a holder; any other ViewGroup is searched recursively, so
        // holder tags on nested views are also reached.
        if (tag is MicSeatViewHolder) {
            tag.setBoundItem(null)
        } else if (v is ViewGroup) {
            val childCount = v.childCount
            for (i in 0 until childCount) {
                unbindViews(v.getChildAt(i))
            }
        }
    }

    //小麦位管理
    var micMasterStyleList: Map<Int, String>? = null

    /**
     * Builds a normal-size seat from the list-item layout; the seat picture map and listener are
     * assigned before the first bind with the member at position config.id.
     */
    private fun createHolder(inflater: LayoutInflater, config: ItemConfig,micSeatUrlList: Map<Int, String>?): MicSeatViewHolder {
        val top = MicroListItemBinding.inflate(inflater, this, false)
        val holder = MicSeatViewHolder(top.createSeatHolder())
        holder.seatPics = micSeatUrlList
        holder.setBoundItem(microItemClickListener)
        holder.bind(
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(config.id),
            config.id
        )
        return holder
    }

    /**
     * 创建列表的Item
     */
    private fun createSmallHolder(
        inflater: LayoutInflater,
        config: ItemConfig,
        micSeatUrlList: Map<Int, String>?
    ): MicSeatViewHolder {
        // Same steps as createHolder, but with the small item layout and the alternate seat holder
        // factory.
        val top = ListSmallItemMicroBinding.inflate(inflater, this, false)
        val holder = MicSeatViewHolder(top.createSeatHolderAlt())
        holder.setBoundItem(microItemClickListener)
        holder.seatPics = micSeatUrlList
        holder.bind(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(config.id),config.id)
        return holder
    }


    /**
     * 刷新小麦列表刷新小麦位
     */
    private fun refreshSeat(holder: MicSeatViewHolder?, micPosition: Int) {
        holder?.bind(
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition),
            micPosition
        )
    }


    override fun renderItems() {
        removeAllViews()
        viewHolders.clear()
        val inflater = LayoutInflater.from(context)
        // Any layout other than "small", including "large" or unknown strings, gets the normal
        // holder, though onMeasure still sizes the child by its own size type.
        itemConfigs.forEach { config ->
            val viewHolder = if (config.layout == SizeType.SMALL.title) {
                createSmallHolder(inflater, config, micMasterStyleList)
            } else {
                createHolder(
                    inflater,
                    config,
                    micMasterStyleList
                )
            }
            // The ItemConfig tag is what onMeasure and onLayout read to size and place each child;
            // if a holder has no binding, no view is added but the holder is still registered.
            viewHolder.binding?.root?.let {
                it.tag = config
                addView(it)
            }
            // A duplicate id replaces the earlier holder in the map, while both views stay
            // attached.
            viewHolders.put(config.id, viewHolder)
        }

        requestLayout()
    }

    /**
     * Blocks config loading until the next seat reply and clears the current seat views.
     */
    fun blockAndClear() {
        // Only loadConfig checks blockUp, so existing holders remain in viewHolders and
        // refreshSeats can still re-bind them.
        blockUp = true
        removeAllViews()
    }

    /**
     * 刷新所有小麦
     */
    fun refreshSeats() {
        val size = viewHolders.size()
        for (i in 0 until size) {
            val index = viewHolders.keyAt(i)
            // Calls bindCharm rather than bind for each registered holder, passing the holder's
            // key as the mic position.
            viewHolders[index].bindCharm(
                AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(index),
                index
            )
        }
    }

    /**
     * 刷新单个麦位
     */
    fun updateSeat(index: Int) {
        // With -2, positions 0 until childCount are looked up as keys; a missing key gives null,
        // and refreshSeat then does nothing.
        if (index == -2) {
            // All of them refreshed
            for (i in 0 until childCount) {
                refreshSeat(viewHolders[i], i)
            }
        } else {
            refreshSeat(viewHolders[index], index)
        }
    }

    fun release() {
        for (i in 0 until childCount) {
            unbindViews(getChildAt(i))
        }
        microItemClickListener = null
    }

    /**
     * 处理麦位回复
     */
    fun handleSeatReply(micSize: Int, seatLayout: Int) {
        LogUtil.d("AudioDetailsMicroViewGroup", "reply seats: $micSize, seatLayoutType: $seatLayout")
        // Cleared before the coroutine starts so the later loadConfig call is not ignored; if
        // there is no lifecycle scope, nothing is loaded but the flag stays cleared.
        blockUp = false
        currentLifecycleScope()?.launch(Dispatchers.Default) {
            val micSeatLayoutTypeList = DemoCache.readMicSeatLayoutTypeList()

            // A cached layout matching the pattern supplies both the JSON and the seat pictures;
            // otherwise the JSON comes from getSeatLayoutJson and micMasterStyleList becomes null.
            val seat = SeatLayoutHelper.findSeatByPattern(seatLayout,micSize,micSeatLayoutTypeList)
            val json = seat?.configJson ?: SeatLayoutHelper.getSeatLayoutJson(micSize, seatLayout)
            micMasterStyleList = seat?.jaldeVikUrlList?.associate { it.postion to it.url }
            AvRoomDataManager.get().run {
                // loadConfig removes and adds views, so it runs on the main thread;
                // micMasterStyleList is set beforehand, so renderItems uses the new map.
                withContext(Dispatchers.Main) {
                    loadConfig(json)
                }
            }
        }
    }
}
