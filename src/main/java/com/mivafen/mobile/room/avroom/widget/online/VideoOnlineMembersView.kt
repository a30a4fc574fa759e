/*
 * Shows the room's online member count in a text view above a horizontal member list. Init wires a
 * tap on the text to the members listener and sets up the list's layout manager and scroll
 * tracking. setupOnlineMembers(String) writes the count. Detaching unbinds and nulls the binding,
 * so later calls that go through it do nothing.
 */
package com.mivafen.mobile.room.avroom.widget.online

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.room.bean.IMChatMembers
import app.binding.WidgetOnlineMemberBinding

/**
 * 在线人数区域view
 */
class VideoOnlineMembersView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attributeSet, defStyleAttr), BaseQuickAdapter.OnItemClickListener {

    /**
     * Nullable because onDetachedFromWindow sets it to null, and every use goes through a safe
     * call.
     */
    private var binding: WidgetOnlineMemberBinding? = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_widget_online_member, this, true)

    private var membersClickListener: OnMembersClickListener? = null

    /**
     * 是否正在滑动
     */
    var isScrolling: Boolean = false
        private set

    init {
        binding?.let {
            it.drawableTextView?.setOnClickListener {
                notifyMembersClick()
            }
            it.recyclerView?.let { r ->
                r.layoutManager = OnlineMembersLayoutManager(context)
                (r.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                r.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Both dragging and settling count as scrolling, and only
                        // SCROLL_STATE_IDLE resets the flag.
                        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                    }
                })
                r.setHasFixedSize(true)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed while the binding can still reach the list, before it is unbound
        // and released.
        binding?.recyclerView?.clearOnScrollListeners()
        binding?.unbind()
        binding = null
        membersClickListener = null
        super.onDetachedFromWindow()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    /**
     * Sets the callback listener for the online members button
     */
    fun setOnMembersClickListener(l: OnMembersClickListener?) {
        membersClickListener = l
    }

    fun setupOnlineMembers(members: IMChatMembers?) {
    }

    /**
     * Updates the current number of members in room
     *
     * @param onlineNum the number
     */
    fun setupOnlineMembers(onlineNum: String) {
        binding?.drawableTextView?.text = onlineNum
    }

    private fun notifyMembersClick() {
        // A tap on the count always reports a null member rather than a specific one.
        membersClickListener?.onMemberClick(null)
    }

    /**
     * Callback for taps on the member area. The member passed in may be null.
     */
    interface OnMembersClickListener {
        fun onMemberClick(member: IMChatRoomMember?)
    }
}
