/*
 * Drives the home-party seat grid with the same externally set row count and position translation
 * as MultiVideoNormalMicroAdapter, but its holders inflate through a view binding and receive the
 * listener as a seat click listener. Full binds look up the seat's member info via
 * AvRoomDataManager. The "diamond" payload rebinds only the charm value, and "LOCK_STATE" only
 * refreshes the seat state. Callers must keep itemCount in step with the seats through
 * setItemCount, since nothing here reads a list size.
 */
package app.multivideo

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PartyMicroItemBinding
import com.mivafen.mobile.room.avroom.holder.MultiVideoHomePartyMicroViewHolder
import com.mivafen.mobile.room.avroom.other.RoomMemberListener
import com.mivafen.mobile.room.avroom.widget.micro.MultiVideoMicroItem
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * micViews is shared by every holder this adapter creates and may be null.
 */
class MultiVideoPartyMicroAdapter(private var itemCount: Int, private val micViews: SparseArray<MultiVideoMicroItem>?) : RecyclerView.Adapter<MultiVideoHomePartyMicroViewHolder>() {

    private var listener: RoomMemberListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiVideoHomePartyMicroViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val holder = MultiVideoHomePartyMicroViewHolder(
            PartyMicroItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), micViews
        )
        return holder
    }

    fun setItemCount(count: Int) {
        itemCount = count
        // Zero goes through a full reset, since notifying a range of zero items would leave the
        // old rows visible.
        if(count == 0) {
            this.notifyDataSetChanged()
        } else {
            // setItemCount(9), for example, notifies positions 0 to 8 with the "all" payload,
            // which ends in a full bind for each.
            this.notifyItemRangeChanged(0, count, "all")
        }
    }

    fun notifyDiamondChanged(){
        // Sends "diamond" to rows 0 to itemCount-1, which routes each one to updateDiamond.
        this.notifyItemRangeChanged(0, itemCount, "diamond")
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Translates the adapter position to a mic position before fetching member info, and
     * re-attaches the listener on every bind because holders are reused across seats.
     */
    override fun onBindViewHolder(holder: MultiVideoHomePartyMicroViewHolder, position: Int) {
        val tempPos = AvRoomDataManager.get().getHomePartyMicroViewPosition(position)
        val micInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(tempPos)
        holder.setSeatClickListener(listener)
        holder.bind(micInfo, tempPos)
    }

    override fun onViewRecycled(holder: MultiVideoHomePartyMicroViewHolder) {
        super.onViewRecycled(holder)
        // Unlike the normal adapter, no holder recycle step runs here; only the base behaviour and
        // the log run.
        LogUtil.d("MultiVideoMicroAdapter", "life onViewRecycled >> position : " + holder.adapterPosition)
    }

    override fun onBindViewHolder(holder: MultiVideoHomePartyMicroViewHolder, position: Int, payloads: MutableList<Any>) {
        LogUtil.d("MultiVideoMicroAdapter", "life onBindViewHolder >> position : " + holder.adapterPosition + " ; payloads == " + payloads)
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial refresh per payload; unknown payloads fall back to a full bind
            payloads.forEach {
                // Each payload entry is handled on its own, so a list holding both "diamond" and
                // "LOCK_STATE" runs both partial updates.
                when (it) {
                    "diamond" -> {
                        updateDiamond(holder, position)
                    }
                    "LOCK_STATE" -> {
                        updateLockState(holder, position)
                    }
                    else -> {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
    }

    /**
     * Refreshes only the charm value shown on the seat, using the same position translation as a
     * full bind.
     */
    private fun updateDiamond(holder: MultiVideoHomePartyMicroViewHolder, position: Int) {
        val tempPos = AvRoomDataManager.get().getHomePartyMicroViewPosition(position)
        val micInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(tempPos)
        holder.setSeatClickListener(listener)
        holder.bindCharmValue(micInfo, tempPos)
    }

    private fun updateLockState(holder: MultiVideoHomePartyMicroViewHolder, position: Int) {
        // Passes the raw adapter position, without the getHomePartyMicroViewPosition translation
        // that the other bind paths apply.
        holder.refreshSeatState(position)
    }

    fun setListener(listener: RoomMemberListener?) {
        this.listener = listener
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drops the listener once detached, so holders bound afterwards get a null seat click
        // listener until setListener runs again.
        this.listener = null
    }
}
