/*
 * Shows the current room's notice and description in a centered, content-sized dialog fragment
 * that closes on an outside touch. initiate reads the room info from AvRoomDataManager and puts in
 * fallback strings when the info or a field is null.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import app.binding.DialogRoomTopicBinding

// 房间公告弹窗
class RoomTopicDetailDialog : BaseCustomDialogFragment() {
    private val _binding: DialogRoomTopicBinding by FragmentDataBinding(DialogRoomTopicBinding::class.java, this)

    companion object {
        fun newInstance(): RoomTopicDetailDialog = RoomTopicDetailDialog()
    }

    override fun getLayoutId(): Int = R.layout.dialog_room_topic

    override fun getGravity() = Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * Both dimensions wrap the content, so the dialog size follows the text.
     */
    override fun applyWindowSize(window: Window?) {
        window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun initiate() {
        val info: RoomInfo? = AvRoomDataManager.get().getRoomInfo()
        // The fallback applies both when there is no room info and when roomNotice itself is null.
        _binding.tvTopicThree.text = info?.roomNotice ?: getString(R.string.has_no_room_content)
        // The room name view is hidden in every case.
        _binding.tvRoomName.visibility = View.GONE
        _binding.tvTopicTwo.text = info?.roomDesc ?: getString(R.string.has_no_room_topic)
    }
}
