package message

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.room.avroom.widget.msg.MessageType
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewItem

/**
 * The pages of the room message area, one MessageViewItem per message type, in the given order.
 * items holds each bound page by position and positions each type's position.
 */
class MessagePagerAdapter(private val types: List<MessageType>) :
    RecyclerView.Adapter<MessagePagerAdapter.PageHolder>() {

    val items = LinkedHashMap<Int, MessageViewItem>()
    val positions = HashMap<MessageType, Int>()

    class PageHolder(val page: MessageViewItem) : RecyclerView.ViewHolder(page)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = MessageViewItem(parent.context, null)
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val type = types[position]
        holder.page.setMessageType(type)
        items[position] = holder.page
        positions[type] = position
    }

    override fun getItemCount() = types.size
}
