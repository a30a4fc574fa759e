/*
 * Feeds a RecyclerView of multi-video mic seats whose row count is set from outside rather than
 * taken from a list. Each bind translates the adapter position through AvRoomDataManager into a
 * mic position, fetches that seat's queue member info, and hands both to the holder along with the
 * current RoomMemberListener. Callers use setItemCount to rebind every row, or
 * notifyDiamondChanged for a payload update that touches only the diamond figures. The listener is
 * dropped when the adapter detaches.
 */
package app.multivideo

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.mivafen.mobile.room.avroom.widget.micro.MultiVideoMicroItem
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.manager.AvRoomDataManager
import micseat.MultiVideoMicroViewHolder

/**
 * itemCount is the only source of the row count and changes only through setItemCount; micViews is
 * one shared, nullable SparseArray handed to every holder this adapter creates.
 */
class MultiVideoNormalMicroAdapter(private var itemCount: Int, private val micViews: SparseArray<MultiVideoMicroItem>?) : RecyclerView.Adapter<MultiVideoMicroViewHolder>() {

    /**
     * Handed to the holder on every full or diamond bind, so a new listener reaches existing rows
     * only when they rebind.
     */
    private var listener: RoomMemberListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiVideoMicroViewHolder {
        LogUtil.d("MultiVideoMicroAdapter", "onCreateViewHolder TYPE_NORMAL")
        return MultiVideoMicroViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.multi_normal_micro_item, parent, false),
            micViews
        )
    }

    fun setItemCount(count: Int) {
        itemCount = count
        // A count of zero takes the full-reset path because a range change over zero items
        // notifies nothing, and the old rows would stay on screen.
        if (count == 0) {
            this.notifyDataSetChanged()
        } else {
            // The "all" payload matches no partial case, so each row gets a full bind.
            this.notifyItemRangeChanged(0, count, "all")
        }
    }

    fun notifyDiamondChanged(){
        // Uses the stored itemCount, so each row from 0 to itemCount-1 gets the "diamond" payload
        // and goes through updateDiamond instead of a full bind.
        this.notifyItemRangeChanged(0, itemCount, "diamond")
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemId(position: Int): Long {
        // Ids mirror positions, so row 3 has id 3.
        return position.toLong()
    }

    /**
     * Full bind, reached directly or through the payload overload's fallback; row 0 is looked up
     * as whatever mic position getHomePartyMicroViewPosition(0) returns, and the holder receives
     * that position rather than 0.
     */
    override fun onBindViewHolder(holder: MultiVideoMicroViewHolder, position: Int) {
        LogUtil.d("MultiVideoMicroAdapter", "itemNum :" + itemCount.toString() + " ; position : " + position)
        val tempPos = AvRoomDataManager.get().getHomePartyMicroViewPosition(position)
        val micInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(tempPos)
        holder.setListener(listener)
        holder.bind(micInfo, tempPos)
    }

    override fun onViewRecycled(holder: MultiVideoMicroViewHolder) {
        super.onViewRecycled(holder)
        // Runs the holder's own recycle step after the base class, before the holder can be
        // rebound to another seat.
        holder.recycle()
        LogUtil.d("MultiVideoMicroAdapter", "life onViewRecycled >> position : " + holder.adapterPosition)
    }

    override fun onBindViewHolder(holder: MultiVideoMicroViewHolder, position: Int, payloads: MutableList<Any>) {
        LogUtil.d("MultiVideoMicroAdapter", "life onBindViewHolder >> position : " + holder.adapterPosition + " ; payloads == " + payloads)
        // A call with no payloads goes through the base class, which delegates to the two-argument
        // onBindViewHolder.
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial refresh per payload; unknown payloads fall back to a full bind
            payloads.forEach {
                when (it) {
                    "diamond" -> {
                        updateDiamond(holder, position)
                    }
                    else -> {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
    }

    /**
     * Uses the same position lookup as the full bind, but calls only updateDiamonds on the holder
     * and leaves the rest of the row as bound.
     */
    private fun updateDiamond(holder: MultiVideoMicroViewHolder, position: Int) {
        val tempPos = AvRoomDataManager.get().getHomePartyMicroViewPosition(position)
        val micInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(tempPos)
        holder.setListener(listener)
        holder.updateDiamonds(micInfo, tempPos)
    }

    fun setListener(listener: RoomMemberListener?) {
        this.listener = listener
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing here means the adapter no longer holds the listener once it is detached;
        // holders bound later get null unless setListener is called again.
        this.listener = null
    }
}
