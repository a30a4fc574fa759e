/*
 * Edits the current room's title. It prefills the text field and saves on the toolbar's
 * right-title click. On saving, the text is trimmed and, if it is not empty, a progress dialog is
 * shown and the new name is sent to the presenter together with the room info captured at
 * creation.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import com.pelridor.xchat_framework.util.util.StringUtils
import app.binding.RoomNameActivityBinding as ActivityRoomNameBinding
import mvp.BindPresenter

@BindPresenter(RoomSettingsPresenter::class)
class RoomNameSetActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(), IRoomSettingView {
    private var roomInfo: RoomInfo? = null
    private val binding: ActivityRoomNameBinding by ActivityDataBinding(
        this,
        R.layout.activity_room_name
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The save target is captured once from currentRoomInfo, while the prefill below reads the
        // manager's roomInfo instead.
        roomInfo = AvRoomDataManager.get().currentRoomInfo
        binding.toolbar.setOnRightTitleClickListener { saveName(roomInfo) }
        binding.nameEditText.setText(AvRoomDataManager.get().roomInfo?.title ?: "")
        back(binding.toolbar)
    }

    private fun saveName(info: RoomInfo?) {
        info?.let {
            // Trimming happens before the empty check, so a name of only spaces, such as "   ",
            // becomes "" and produces the not-empty toast.
            binding.nameEditText.text.toString().trim().run {
                if (StringUtils.isEmpty(this)) {
                    toast(getString(R.string.message_not_empty))
                } else {
                    dialogManager.showProgressDialog()
                    mvpPresenter.updateName(it, this)
                }
            }
        } ?: toast("Room info is null or error.")
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, RoomNameSetActivity::class.java))
        }
    }
}
