/*
 * Edits the current room's settings by keeping local copies of the editable values and sending
 * them to the presenter only when something differs from the RoomInfo loaded at start. initiate
 * copies values from AvRoomDataManager.currentRoomInfo into fields and widgets, then bindListeners
 * wires the switches and entries that update those fields or open sub-screens. A new background
 * comes back from RoomSelectBackgroundActivity through onActivityResult into backPic and
 * selectedIndex, and seat changes arrive through onSeatChanged. Both save entries route through
 * submitChanges to saveChanges, which either toasts that nothing changed or shows progress and
 * calls updateRoomInfo. The lucky-box banner switch bypasses saving: it is stored in preferences
 * and applied at once.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.room.avroom.dialog.micromode.SeatSelectionListener
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import app.binding.ActivityRoomSettingBinding
import app.image.loadUrlWithSize
import mvp.BindPresenter
import textwatcher.LengthLimitTextWatcher

@BindPresenter(RoomSettingsPresenter::class)
class RoomSettingsActivity :
    BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(),
    IRoomSettingView, SeatSelectionListener {

    /**
     * Created by the delegate from the activity_room_setting layout on first access.
     */
    private val _binding: ActivityRoomSettingBinding by ActivityDataBinding(this, R.layout.activity_room_setting)
    private var roomInfo: RoomInfo? = null
    /**
     * Set by switchRecord with inverted meaning: 0 when the switch is checked, 1 when unchecked.
     * It stays -1 only until initiate runs.
     */
    private var giftEffectSwitch = -1
    /**
     * These defaults (10 seats, pattern 1) apply only when there is no current room info.
     */
    private var seatCount = 10
    private var seatLayoutType = 1
    /**
     * The picture URL to save; it starts as the room's backPic and is replaced by a pick, and
     * saveChanges treats any difference from roomInfo.backPic as a change.
     */
    private var backPic = ""
    /**
     * Set only by a background result and sent only when backPic differs from the room's;
     * otherwise an empty index is sent.
     */
    private var selectedIndex = ""
    private var managerPlaysMusic = 0
    private var luckyBoxBannerOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initiate()
        // initiate must run first: bindListeners loads roomInfo's backPic, and setting switch
        // states before listeners exist keeps the banner listener from writing preferences and
        // toasting on open.
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a name changed in RoomNameSetActivity shows on return;
        // saveChanges sends this text as the title.
        _binding.tvExtraOne.text = AvRoomDataManager.get().currentRoomInfo?.title ?: ""
    }

    private fun bindListeners() {
        _binding.run {
            switchRecord.setOnCheckedChangeListener { _, isChecked -> if (!isChecked) giftEffectSwitch = 1 else giftEffectSwitch = 0 }
            switchManagerPlaysMusic.setOnCheckedChangeListener { _, isChecked -> managerPlaysMusic = if (isChecked) 1 else 0 }
            switchLock.setOnCheckedChangeListener { button, isChecked -> onBlockGiftChanged(button, isChecked) }
            tvOptionHint.setOnClickListener { openRoomPlayTip(it) }
            tvOptionTitle.setOnClickListener { openManagerList(it) }
            tvRoomName.setOnClickListener { openBlackList(it) }
            cardRoomInfo.setOnClickListener { openBackgroundPicker(it) }
            tvExtraOne.setOnClickListener { openRoomNameSet(it) }
            flRoomPassword.setOnClickListener { openMicroSwitch(it) }
            // Shows the saved background; onActivityResult later replaces it with a newly picked
            // picture.
            ivRoomIconLeft.loadUrlWithSize(roomInfo?.backPic ?: "", R.drawable.nim_avatar_default)
            tvExtraThree.setOnClickListener { onSaveClicked(it) }
            ivRoomCover.setOnClickListener { onCloseClicked(it) }
            // A second save entry that runs the same path as tvExtraThree.
            clickSkip(ivRoomIconRight) { onSaveSkipClicked() }
            switchPrivate.setOnCheckedChangeListener { button, isChecked -> onLuckyBoxBannerChanged(button, isChecked) }
        }
    }

    private fun onSaveSkipClicked() { submitChanges() }
    private fun onCloseClicked(it: View) { finish() }
    private fun openBackgroundPicker(it: View) {
        // Passes the room's saved backPic, not a picture picked earlier in this session.
        RoomSelectBackgroundActivity.start(
            this,
            this@RoomSettingsActivity.roomInfo?.backPic ?: ""
        )
    }

    private fun initiate() {
        // Title input is limited to 20 and notice input to 100, each watcher also getting a
        // companion view.
        _binding.etRoomTitle.addTextChangedListener(LengthLimitTextWatcher(_binding.etRoomTitle, _binding.tvSwitchHint, 20))
        _binding.etRoomNotice.addTextChangedListener(LengthLimitTextWatcher(_binding.etRoomNotice, _binding.etExtraInput, 100))
        // let is called without a safe call, so the block also runs when there is no room, and
        // every field then takes its default.
        AvRoomDataManager.get().currentRoomInfo.let { info ->
            roomInfo = info
            giftEffectSwitch = info?.giftEffectSwitch ?: 1
            seatCount = info?.seats ?: 10
            seatLayoutType = info?.roomPattern ?: 1
            backPic = info?.backPic ?: ""
            managerPlaysMusic = info?.managerPlaysMusic ?: 0
        }
        _binding.run {
            tvOptionTitle.isVisible = AvRoomDataManager.get().isRoomOwner
            flRoomLock.isVisible = AvRoomDataManager.get().isRoomOwner
            switchRecord.isChecked = giftEffectSwitch == 0
            switchMute.isChecked = roomInfo?.isOpenedPublicChatSwitch ?: false
            switchLock.isChecked = roomInfo?.isUnBlockGiftMsg ?: false
            etOptionValue.setText(roomInfo?.roomPwd ?: "")
            tvExtraFour.text = seatCount.toString()
            switchManagerPlaysMusic.isChecked = roomInfo?.managerPlaysMusic == 1
            etRoomNotice.setText(roomInfo?.roomNotice ?: "")
            etRoomTitle.setText(roomInfo?.roomDesc ?: "")
        }
        // 幸运礼物/宝箱横幅开关，默认开启
        luckyBoxBannerOn = SharedPrefsHelper.getPreference("banner_option_lucky_and_box", true) as Boolean
        _binding.switchPrivate.isChecked = luckyBoxBannerOn
    }

    /**
     * Each value starts from roomInfo and is overridden only where the screen differs. For
     * example, if roomPwd is null, an empty password field still counts as a change, because ""
     * differs from null.
     */
    private fun saveChanges(roomInfo: RoomInfo) {
        val title = _binding.tvExtraOne.text.toString()
        var pwd = roomInfo.roomPwd
        var picStr = roomInfo.backPic
        var roomDesc = roomInfo.roomDesc
        var roomNotice = roomInfo.roomNotice
        var index = ""
        var haveConfigChange = false
        var isPwdSame = _binding.etOptionValue.text.toString() == roomInfo.getRoomPwd()
        if (!isPwdSame) {
            pwd = _binding.etOptionValue.text.toString()
            haveConfigChange = true
        }
        // The flag is reused here to compare the background rather than the password.
        isPwdSame = backPic == roomInfo.backPic
        if (!isPwdSame) {
            picStr = backPic
            index = selectedIndex
            haveConfigChange = true
        }
        var haveDesChange = false
        if (_binding.etRoomTitle.text.toString() != roomInfo.roomDesc) {
            roomDesc = _binding.etRoomTitle.text.toString()
            haveDesChange = true
        }
        var haveNoticeChange = false
        if (_binding.etRoomNotice.text.toString() != roomInfo.roomNotice) {
            roomNotice = _binding.etRoomNotice.text.toString()
            haveNoticeChange = true
        }
        // Nothing is sent unless at least one compared value differs; the title from tvExtraOne is
        // not part of this comparison.
        if (!haveDesChange && !haveNoticeChange && !haveConfigChange && giftEffectSwitch == roomInfo.giftEffectSwitch &&
            _binding.switchLock.isChecked == roomInfo.isUnBlockGiftMsg && _binding.switchMute.isChecked == roomInfo.isOpenedPublicChatSwitch &&
            seatCount == (roomInfo.seats) && seatLayoutType == roomInfo.roomPattern && managerPlaysMusic == roomInfo.managerPlaysMusic
        ) {
            toast(this@RoomSettingsActivity.getString(R.string.room_setting_no_change))
            return
        }
        dialogManager.showProgressDialog()
        // The server codes run opposite to the switch states: a checked lock sends 1 and unchecked
        // sends 2, while a checked mute sends 0 and unchecked sends 1.
        val lock = if (_binding.switchLock.isChecked) 1 else 2
        val mute = if (_binding.switchMute.isChecked) 0 else 1
        mvpPresenter.updateRoomInfo(
            roomInfo, title, pwd, picStr, index, roomDesc, roomNotice, giftEffectSwitch, lock,
            mute, seatCount, managerPlaysMusic, seatLayoutType
        )
    }

    private fun submitChanges() {
        // Copied into a local val so the null check smart-casts, which the mutable property would
        // not allow.
        val roomInfo = roomInfo
        if (null == roomInfo) {
            toast("Room info is null or error.")
            return
        }
        saveChanges(roomInfo)
    }

    private fun openRoomPlayTip(it: View) {
        RoomPlayTipActivity.launch(this)
    }

    private fun openManagerList(it: View) {
        RoomManagerListActivity.launch(this)
    }

    private fun openBlackList(it: View) {
        AudioRoomBlackListActivity.start(this)
    }

    private fun openRoomNameSet(it: View) {
        RoomNameSetActivity.launch(this)
    }

    private fun onBlockGiftChanged(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Only logs; the switch state is read directly at save time.
        LogUtil.d("onSetListener", "sbBlockGiftMsg -- isChecked : $isChecked")
    }

    private fun onLuckyBoxBannerChanged(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        luckyBoxBannerOn = isChecked
        // Stored and applied immediately, independent of the save button and of roomInfo.
        SharedPrefsHelper.putPreference("banner_option_lucky_and_box", isChecked)
        AvRoomDataManager.get().setDisplayLuckyBoxBanner(isChecked)
        toast(getString(R.string.room_lucky_gift_banner_modified_success))
    }

    private fun openMicroSwitch(it: View) {
        startActivity(Intent(this, MicroSwitchActivity::class.java))
    }

    private fun onSaveClicked(it: View) {
        submitChanges()
    }

    /**
     * Updates both the local values and the displayed count; saveChanges compares these values
     * with roomInfo.
     */
    override fun onSeatChanged(seatCount: Int, seatLayoutType: Int) {
        LogUtil.d(
            "MicroModelSwitchDialog",
            "seatCount: $seatCount, seatLayoutType: $seatLayoutType"
        )
        this.seatCount = seatCount
        this.seatLayoutType = seatLayoutType
        _binding.tvExtraFour.text = seatCount.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 背景选择页返回的结果
        if (requestCode == 2 && resultCode == 2) {
            // A missing extra becomes "", which then differs from any non-empty saved backPic and
            // counts as a change.
            val selectInfo = data?.getStringExtra("SELECT_URL") ?: ""
            val index = data?.getStringExtra("SELECT_INDEX") ?: ""
            LogUtil.d("SELECT_URL===$selectInfo")
            _binding.ivRoomIconLeft.loadUrlWithSize(selectInfo, R.drawable.nim_avatar_default)
            backPic = selectInfo
            selectedIndex = index
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomSettingsActivity::class.java))
        }
    }
}
