/*
 * Lets the user switch free seating on or off and move the current room to a larger seat count of
 * 4, 6 or 9. initiate reads the room from AvRoomDataManager, records its values as originals plus
 * editable copies, and greys out every seat option up to the current count. Clicks change only the
 * copies. refreshSeatIcons redraws only the options above the original count. saveSettings
 * compares the copies with the originals, reports to SettingsListener only when something differs,
 * and always dismisses. If there is no current room, the dialog closes at once.
 */
package com.mivafen.mobile.room.avroom.dialog.apply

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager

class MultiMicroApplySettingsDialog : BaseCustomDialogFragment() {
    private var closeIcon: AppCompatImageView? = null
    private var freeMicroIcon: AppCompatImageView? = null
    private var seatFourIcon: AppCompatImageView? = null
    private var seatSixIcon: AppCompatImageView? = null
    private var seatNineIcon: AppCompatImageView? = null
    private var seatFourText: AppCompatTextView? = null
    private var seatSixText: AppCompatTextView? = null
    private var seatNineText: AppCompatTextView? = null
    private var settingsContainer: Group? = null
    private var saveSettings: DrawableTextView? = null
    /**
     * freeMicroState and seatsCount are the edited values, while the original fields hold what the
     * room had when initiate ran. The default of 4 stands only until initiate overwrites it.
     */
    private var freeMicroState = false
    private var originalFreeMicroState = false
    private var seatsCount = 4
    private var originalSeatsCount = 4
    private var listener: SettingsListener? = null

    override fun initViews(view: View?) {
        closeIcon = view?.findViewById(R.id.iv_seats_settings_close)
        freeMicroIcon = view?.findViewById(R.id.iv_free_micro_switch)
        seatFourIcon = view?.findViewById(R.id.iv_seat_four)
        seatSixIcon = view?.findViewById(R.id.iv_seat_six)
        seatNineIcon = view?.findViewById(R.id.iv_seat_nine)
        seatFourText = view?.findViewById(R.id.tv_seat_four_name)
        seatSixText = view?.findViewById(R.id.tv_seat_six_name)
        seatNineText = view?.findViewById(R.id.tv_seat_nine_name)
        settingsContainer = view?.findViewById(R.id.group_container)
        saveSettings = view?.findViewById(R.id.dt_save)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_multi_micro_settings
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        closeIcon?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                dismiss()
            }
        })
        freeMicroIcon?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                setFreeMicroIcon(!freeMicroState)
            }
        })
        seatFourIcon?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                updateSeatSelection(4)
            }
        })
        seatSixIcon?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                updateSeatSelection(6)
            }
        })
        seatNineIcon?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                updateSeatSelection(9)
            }
        })
        saveSettings?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                saveSettings()
            }
        })
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun initiate() {
        AvRoomDataManager.get().currentRoomInfo?.run {
            // The whole settings group's visibility follows the RtcEngineManager flag: gone when
            // it is true, visible otherwise.
            settingsContainer?.visibility = if (RtcEngineManager.get().isAgoraAudioOrganization) {
                View.GONE
            } else {
                View.VISIBLE
            }
            originalFreeMicroState = isFreeMicroState
            setFreeMicroIcon(originalFreeMicroState)
            // Starting the edited count equal to the original makes a tap on the current count a
            // no-op in updateSeatSelection.
            seatsCount = getSeats()
            originalSeatsCount = getSeats()
            // Seat counts up to the current one can't be chosen again
            when (getSeats()) {
                // A seat count other than 4, 6 or 9 matches no branch, so no option is disabled.
                4 -> disableSeatOption(seatFourIcon, seatFourText,
                    R.mipmap.ic_multi_micro_seat_four_invalid)
                6 -> {
                    disableSeatOption(seatFourIcon, seatFourText,
                        R.mipmap.ic_multi_micro_seat_four_invalid)
                    disableSeatOption(seatSixIcon, seatSixText,
                        R.mipmap.ic_multi_micro_seat_six_invalid)
                }
                9 -> {
                    disableSeatOption(seatFourIcon, seatFourText,
                        R.mipmap.ic_multi_micro_seat_four_invalid)
                    disableSeatOption(seatSixIcon, seatSixText,
                        R.mipmap.ic_multi_micro_seat_six_invalid)
                    disableSeatOption(seatNineIcon, seatNineText,
                        R.mipmap.ic_multi_micro_seat_nine_invalid)
                }
            }
        } ?: run {
            dismiss()
        }
    }

    fun setListener(listener: SettingsListener?) {
        this.listener = listener
    }

    /**
     * Every toggle goes through here, so the stored flag and the on/off image cannot drift apart.
     */
    private fun setFreeMicroIcon(open: Boolean) {
        freeMicroState = open
        if (open) {
            freeMicroIcon?.setImageResource(R.mipmap.ic_multi_free_micro_open)
        } else {
            freeMicroIcon?.setImageResource(R.mipmap.ic_multi_free_micro_close)
        }
    }

    /**
     * Example: the original is 4 and the user taps 6, so seatsCount becomes 6 and the redraw
     * highlights six and resets nine. A second tap on 6 returns early and redraws nothing.
     */
    private fun updateSeatSelection(checkedId: Int) {
        if (seatsCount == checkedId) {
            return
        }
        seatsCount = checkedId
        when (checkedId) {
            4 -> {
                refreshSeatIcons()
            }
            6 -> {
                refreshSeatIcons()
            }
            9 -> {
                refreshSeatIcons()
            }
        }
    }

    private fun saveSettings() {
        // Example: the original is 4 seats with free seating off. Picking 6 reports (6, false,
        // true), while toggling free seating only reports (4, true, false). Toggling twice back to
        // the original reports nothing.
        if (originalSeatsCount != seatsCount || originalFreeMicroState != freeMicroState) {
            listener?.onSettingsChanged(seatsCount,
                freeMicroState, originalSeatsCount != seatsCount)
        }
        dismiss()
    }

    /**
     * Each disabled option gets its "invalid" image and a grey label colour in place of its normal
     * look.
     */
    private fun disableSeatOption(icon: AppCompatImageView?,
                                  text: AppCompatTextView?,
                                  iconRes: Int) {
        icon?.isClickable = false
        icon?.setImageResource(iconRes)
        text?.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffd6d6d6))
    }

    /**
     * Only options above the original count can change, so the four option is never redrawn. An
     * original of 9 (or any other count) redraws nothing. If the selection returns to the
     * original, both higher options show their normal state.
     */
    private fun refreshSeatIcons() {
        when (originalSeatsCount) {
            4 -> {
                seatSixIcon?.setImageResource(if (seatsCount == 6) {
                    R.mipmap.ic_multi_micro_seat_six_select
                } else {
                    R.mipmap.ic_multi_micro_seat_six_normal
                })
                seatSixText?.setTextColor(ContextCompat.getColor(mContext,
                    if (seatsCount == 6) R.color.color_ffff9fab else R.color.color_ffb1b1b1))
                seatNineIcon?.setImageResource(if (seatsCount == 9) {
                    R.mipmap.ic_multi_micro_seat_nine_select
                } else {
                    R.mipmap.ic_multi_micro_seat_nine_normal
                })
                seatNineText?.setTextColor(ContextCompat.getColor(mContext,
                    if (seatsCount == 9) R.color.color_ffff9fab else R.color.color_ffb1b1b1))
            }
            // From 6, only nine can be picked, so it alone toggles between selected and normal.
            6 -> {
                seatNineIcon?.setImageResource(if (seatsCount == 9) {
                    R.mipmap.ic_multi_micro_seat_nine_select
                } else {
                    R.mipmap.ic_multi_micro_seat_nine_normal
                })
                seatNineText?.setTextColor(ContextCompat.getColor(mContext,
                    if (seatsCount == 9) R.color.color_ffff9fab else R.color.color_ffb1b1b1))
            }
        }
    }

    /**
     * seatNumberChange is true only when the chosen count differs from the original. A call with
     * it false means only the free-seating flag changed.
     */
    interface SettingsListener {
        fun onSettingsChanged(seatNumber: Int,
                              allowFreeSit: Boolean,
                              seatNumberChange: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MultiMicroApplySettingsDialog {
            // No arguments are passed, because all starting values come from the current room in
            // initiate.
            return MultiMicroApplySettingsDialog()
        }
    }
}
