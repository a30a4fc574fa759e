/*
 * Builds the room message area as tabs over a ViewPager2, with one page for each entry of
 * messageTypes. Init inflates the layout into this view, reserves 100dp on the pager's trailing
 * side, installs a MessagePagerAdapter and links the tabs through TabLayoutMediator. The public
 * methods then work on the adapter's items map: one page gets room activity data, and every page
 * can be cleared, scrolled to its latest message or given a click listener.
 */
package com.mivafen.mobile.room.avroom.widget.msg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivafen.mobile.R
import com.mivafen.mobile.room.boom.bean.ActRoomInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.res.getString
import app.binding.MessageViewgroupBinding
import message.MessageClickListener
import message.MessagePagerAdapter

class MessageViewGroup @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    private val binding: MessageViewgroupBinding
    private val pagerAdapter: MessagePagerAdapter

    var roomType: Int = 0
        set(value) {
            field = value
            // Only 6 and 10 turn swiping off. Other values leave isUserInputEnabled untouched, so
            // once swiping is disabled it stays disabled.
            if (value == 6 || value == 10) {
                // 禁用左右滑动
                binding.viewPager.isUserInputEnabled = false
            }
        }

    init {
        binding = MessageViewgroupBinding.inflateAndAttach(LayoutInflater.from(mContext), this, true)

        // 控制消息区域大小
        val layoutParams = binding.viewPager.layoutParams

        (layoutParams as ConstraintLayout.LayoutParams).run {
            // In right-to-left layouts the end side is the left edge, so the 100dp gap always
            // falls on the trailing side.
            if (LayoutDirectionUtils.isRtl(context)) {
                leftMargin = DensityUtils.dpToPx(context, 100f)
            } else {
                rightMargin = DensityUtils.dpToPx(context, 100f)
            }
        }
        // Assigning the params back makes the view request a new layout with the changed margin.
        binding.viewPager.layoutParams = layoutParams
        pagerAdapter = MessagePagerAdapter(messageTypes)
        binding.viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps all three pages created once they are built.
        binding.viewPager.offscreenPageLimit = messageTypes.size
        // attach needs the adapter to be set already, so it has to run after the two lines above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i -> bindTabTitle(tab, i) }.attach()
    }

    fun updateRoomActivity(roomActivityInfo: List<ActRoomInfo>) {
        // If All has no position, or its item is not a MessageViewItem, the update is dropped
        // without notice.
        val position = pagerAdapter.positions[MessageType.All]
        val item = position?.let { pagerAdapter.items[it] } as? MessageViewItem
        item?.setRoomActivityInfo(roomActivityInfo)
    }

    fun refreshAll() {
        pagerAdapter.items.forEach { (_, fragment) ->
            fragment.clearMessages()
        }
    }

    fun pauseAll() {
        pagerAdapter.items.forEach { (_, fragment) ->
            fragment.scrollToLatest()
        }
    }

    fun setOnMsgContentClickListener(l: MessageClickListener?) {
        // The listener is applied 200ms later, and only to the items the adapter holds at that
        // moment.
        postDelayed({ attachClickListener(this, l) }, 200L)
    }

    companion object {

        /**
         * List order sets both page and tab order, and bindTabTitle indexes it by tab position.
         */
        private val messageTypes = listOf(
            MessageType.All, MessageType.CHAT, MessageType.GIFT
        )

        fun getLabel(type: MessageType) = when (type) {
            MessageType.All -> getString(R.string.s_1075_all)
            MessageType.CHAT -> getString(R.string.s_1075_chat)
            MessageType.GIFT -> getString(R.string.s_1075_gift)
        }

        private fun bindTabTitle(tab: TabLayout.Tab, i: Int) {
            tab.text = getLabel(messageTypes[i])
        }

        private fun attachClickListener(parent: MessageViewGroup, l: MessageClickListener?) {
            parent.pagerAdapter.items.forEach { (_, fragment) ->
                fragment.setOnMsgContentClickListener(l)
            }
        }
    }
}
