/*
 * Dialog fragment that shows the room background layout and closes itself when the confirm view is
 * tapped. The listener is attached only if initViews found that view before initData runs.
 */
package com.mivafen.mobile.room.avroom.dialog

import android.view.View
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView

/**
 * 房间背景
 */
class RoomMasterBackgroundDialog : BaseCustomDialogFragment() {
    private var dtConfirm: DrawableTextView? = null

    companion object {
        @JvmStatic
        fun newInstance() = RoomMasterBackgroundDialog()
    }

    override fun initViews(view: View?) {
        dtConfirm = view?.findViewById(R.id.dt_confirm)
    }

    override fun getLayoutId() = R.layout.dialog_layout_room_master_background

    override fun initData() {
        dtConfirm?.setOnClickListener {
            dismiss()
        }
    }


}
