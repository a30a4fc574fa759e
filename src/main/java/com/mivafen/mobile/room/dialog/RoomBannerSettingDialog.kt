/*
 * Lets the user tune room banners with three sliders and two switches, stored per room type as a
 * five-entry list in MmkvStore. initViews() loads the list, or defaults, into the controls before
 * attaching listeners, so restoring values is not counted as a change. After that, each slider
 * move and each acceleration toggle is pushed live to settingListener and marks the dialog as
 * changed. On dismiss, the listener is told the setting ended and is released, and the list is
 * written back only if something changed. The lucky-gift banner switch works separately: it reads
 * and writes its own shared preference and updates AvRoomDataManager straight away.
 */
package com.mivafen.mobile.room.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import app.binding.RoomBannerSettingBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.widget.lucky.RoomSettingType
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import storage.kv.MmkvStore

/**
 * Banner 设置弹窗
 */
class RoomBannerSettingDialog : BaseCustomDialogFragment() {

    private var binding: RoomBannerSettingBinding? = null
    /**
     * Set by the three sliders and the acceleration switch, but not by the lucky-gift switch,
     * which saves its own state immediately.
     */
    private var changed = false

    /**
     * Receives each live change and a final cancel notice; onDismiss sets it to null.
     */
    var settingListener: RoomSettingListener? = null

    companion object {

        private fun getSpKey(): String {
            // With no current room type, 3 is used. For example, room type 2 gives
            // "room_banner_config_2", so each room type keeps its own settings.
            val roomType = AvRoomDataManager.get()?.currentRoomType ?: 3
            val key = "room_banner_config_${roomType}"
            LogUtil.d("RoomBannerSettingDialog", "getSpKey: $key")
            return key
        }

        fun loadSettings(): List<BannerSettingInfo> {
            val cache = MmkvStore.getList<BannerSettingInfo>(
                getSpKey(), BannerSettingInfo::class.java
            )
            // An empty stored list falls back to five defaults in slot order: full-service, hit
            // and transparency at 0, lucky-gift switch on, and acceleration off.
            if (cache.isEmpty()) {
                return mutableListOf(
                    BannerSettingInfo(0),
                    BannerSettingInfo(0),
                    BannerSettingInfo(0),
                    BannerSettingInfo(1),
                    BannerSettingInfo(0)
                )
            }
            LogUtil.d("RoomBannerSettingDialog", "getCache: $cache")
            return cache
        }

        /**
         * Maps a slider value to milliseconds. For example, 2 gives 7000, 5 gives 5000, 12 gives
         * 3000, and any negative value falls to 8000.
         */
        fun getAnimationDuration(progress: Int): Long {
            return when {
                progress in 0..3 -> 7000L
                progress in 4..10 -> 5000L
                progress >= 11 -> 3000L
                else -> 8000L
            }
        }

        fun saveCache(mutableListOf: List<BannerSettingInfo>) {
            MmkvStore.putList(getSpKey(), mutableListOf)
        }
    }

    override fun initViews(view: View?) {
        view?.let { binding = RoomBannerSettingBinding.bind(it) }

        binding?.apply {
            val cache = loadSettings()
            // Slots are matched by index. Entries past the fifth are ignored, and a shorter list
            // leaves the remaining controls as they are.
            cache.forEachIndexed { index, settingInfo ->
                when (index) {
                    0 -> fullServiceSeekBar.progress = settingInfo.progress
                    1 -> hitSeekBar.progress = settingInfo.progress
                    2 -> transparencySeekBar.progress = settingInfo.progress
                    // Only the value 1 turns a switch on; any other value leaves it off.
                    3 -> floatingScreenSwitch.isChecked = settingInfo.progress == 1
                    4 -> floatingAccelerationSwitch.isChecked = settingInfo.progress == 1
                }
            }

            backImage.clickSkip { dismissDialog() }

            hitSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so any progress change after the listener is attached
                    // is reported and marked as changed.
                    settingListener?.onRoomSettingSelected(RoomSettingType.HIT_BANNER, progress)
                    changed = true
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}

            })

            fullServiceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    settingListener?.onRoomSettingSelected(
                        RoomSettingType.FULL_SERVICE_BANNER,
                        progress
                    )
                    changed = true
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}

            })

            transparencySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    settingListener?.onRoomSettingSelected(
                        RoomSettingType.TRANSPARENCY_BANNER,
                        progress
                    )
                    changed = true
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            // Replaces the value just restored from slot 3 with the shared preference, which
            // defaults to on. It is set before the listener is attached, so no toast or update
            // fires here.
            floatingScreenSwitch.isChecked =
                SharedPrefsHelper.getPreference("banner_option_lucky_and_box", true) as Boolean
            // Each toggle saves the preference, updates the room manager, and shows a toast right
            // away, without waiting for dismiss.
            floatingScreenSwitch.setOnCheckedChangeListener { _, isChecked ->
                SharedPrefsHelper.putPreference("banner_option_lucky_and_box", isChecked)
                AvRoomDataManager.get().setDisplayLuckyBoxBanner(isChecked)
                val successText = getString(R.string.room_lucky_gift_banner_modified_success)
                toast(successText)
            }

            // The switch state is sent as 1 for on and 0 for off, the same encoding the saved list
            // uses.
            floatingAccelerationSwitch.setOnCheckedChangeListener { _, isChecked ->
                settingListener?.onRoomSettingSelected(
                    RoomSettingType.BANNER_ACCELERATED_PLAYBACK, if (isChecked) 1 else 0
                )

                changed = true
            }
        }
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_banner_setting
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * Uses full width and content height, with a transparent background and no dimming of the room
     * behind.
     */
    override fun applyWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener hears the cancel first and is then released, so no later callback can reach
        // it.
        settingListener?.onRoomSettingCancelled()
        settingListener = null
        // Saving happens before super.onDismiss, and binding is never cleared here, so the
        // controls can still be read.
        if (changed) saveSettings()
        super.onDismiss(dialog)
    }

    /**
     * Rebuilds the list in the same slot order that loadSettings reads. For example, sliders at 2,
     * 5 and 30 with lucky-gift on and acceleration off are saved as [2, 5, 30, 1, 0].
     */
    private fun saveSettings() {
        binding?.let {
            arrayOf(
                it.fullServiceSeekBar.progress,
                it.hitSeekBar.progress,
                it.transparencySeekBar.progress,
                if (it.floatingScreenSwitch.isChecked) 1 else 0,
                if (it.floatingAccelerationSwitch.isChecked) 1 else 0
            ).map { progress ->
                BannerSettingInfo(progress)
            }.toMutableList().also(Companion::saveCache)
        }
    }
}
