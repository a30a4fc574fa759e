/*
 * Edits the rule text of the current room. Room info and the saved rule are read once at creation,
 * and the rule fills the text field. Tapping the toolbar's right title validates the trimmed text
 * and sends it with the room info to the presenter, with a progress dialog shown.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.RoomPlayTipBinding as ActivityRoomPlayTipBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import com.pelridor.xchat_framework.util.util.StringUtils
import mvp.BindPresenter

@BindPresenter(RoomSettingsPresenter::class)
class RoomPlayTipActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(),
    IRoomSettingView {
    private val _binding by ActivityDataBinding<ActivityRoomPlayTipBinding>(
        this,
        R.layout.activity_room_play_tip
    )

    private var roomInfo: RoomInfo? = null

    private fun saveRoomRule(roomInfo: RoomInfo) {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast.
        val roomRule: String = _binding.tipText.text.toString().trim()
        if (StringUtils.isEmpty(roomRule)) {
            toast(getString(R.string.message_not_empty))
            return
        }
        dialogManager.showProgressDialog()
        mvpPresenter.updateRoomRule(roomInfo, roomRule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A snapshot taken at creation; if it is null, every save attempt only shows an error
        // toast.
        roomInfo = AvRoomDataManager.get().currentRoomInfo
        _binding.toolbar.setOnRightTitleClickListener {
            if (roomInfo != null) saveRoomRule(
                roomInfo!!
            ) else toast("Room info is null or error.")
        }
        // A null rule shows as an empty field.
        _binding.tipText.text = AvRoomDataManager.get().roomRule ?: ""
        back(_binding.toolbar)
    }

    companion object Launcher {
        fun launch(context: Context){
            context.startActivity(Intent(context, RoomPlayTipActivity::class.java))
        }
    }
}
