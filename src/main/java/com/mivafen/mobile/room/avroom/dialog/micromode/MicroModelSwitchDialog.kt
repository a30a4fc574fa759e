/*
 * A bottom dialog where the user picks 10, 15 or 20 seats for the current room and applies the
 * choice. initiate loads the current room info, closes the dialog if there is none, and highlights
 * the tab that matches the room's seat count. Tapping a tab only changes microMode and the
 * highlight. Confirm turns the mode into a count and either hands it to a delegate and closes, or
 * sends it through RoomSeatViewModel and waits for its message to toast and close.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.qualerix.library_utils.log.LogUtil
import app.binding.MicroModelSwitchDialogBinding as DialogLayoutMicroModelSwitchBinding
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo

class MicroModelSwitchDialog : BaseCustomDialogFragment() {
    private val seatViewModel: RoomSeatViewModel by lazy {
        ViewModelProvider(this).get(RoomSeatViewModel::class.java)
    }
    /**
     * Held through WeakReferenceDelegate; whether it reads null decides which path confirm takes.
     */
    var _delegate: MicroModelSwitchDialogTypeDelegate? by WeakReferenceDelegate<MicroModelSwitchDialogTypeDelegate>()
    private val binding: DialogLayoutMicroModelSwitchBinding by FragmentDataBinding(DialogLayoutMicroModelSwitchBinding::class.java, this)
    /**
     * Set in initiate from AvRoomDataManager; if it is null there, the dialog closes at once.
     */
    private var roomInfo: RoomInfo? = null
    /**
     * Resolved from mContext on first use; NONE skips locking, so both colors are read only from
     * UI callbacks.
     */
    private val unselectedColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.white)
    }
    private val selectedColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.color_9a44fd)
    }

    /**
     * The pending choice, written only by updateUI and read by confirm; TEN until initiate sets
     * the room's mode.
     */
    private var microMode: MicroMode = MicroMode.TEN

    companion object {}

    override fun getLayoutId(): Int = R.layout.dialog_layout_micro_model_switch

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initData() {
        binding.ruleTen.setOnClickListener { updateUI(MicroMode.TEN) }
        binding.ruleFifteen.setOnClickListener { updateUI(MicroMode.FIFTEEN) }
        binding.ruleTwenty.setOnClickListener { updateUI(MicroMode.TWENTY) }
        binding.btConfirm.setOnClickListener {
            // FIFTEEN gives 15 and TWENTY gives 20; TEN, and any other value, gives 10.
            val seatCount = when (microMode) {
                MicroMode.FIFTEEN -> 15
                MicroMode.TWENTY -> 20
                else -> 10
            }
            // An unchanged count sends nothing; for example, seats 20 with TWENTY selected just
            // closes. A null roomInfo never matches, so the request proceeds.
            if (roomInfo?.seats == seatCount) {
                dismissAllowingStateLoss()
                return@setOnClickListener
            }
            // A delegate applies the change itself; without one the server is asked and the result is observed.
            _delegate?.onSeatSelected(seatCount)
            if (_delegate == null) {
                // The uid falls back to 0 without a room; the dialog stays open until the
                // ViewModel posts a message.
                seatViewModel.updateMic(roomInfo?.uid ?: 0L, seatCount)
            } else {
                dismissAllowingStateLoss()
            }
        }
        binding.ivClose.click {
            dismissAllowingStateLoss()
        }
        // This is decided once, here. Without a delegate, any posted message is toasted and closes
        // the dialog; the !! relies on RoomSeatViewModel never posting null.
        if (_delegate == null) {
            seatViewModel.message.observe(this) {
                it!!.toast()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun isDialogCancelable(): Boolean = true

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initiate() {
        roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo == null) {
            dismiss()
            return
        }
        // Any count other than 15 or 20 maps to TEN. For example, with 12 seats, TEN is
        // highlighted, and confirming without a tap computes 10, which differs from 12, so 10 is
        // sent.
        val initialMode = when (roomInfo!!.seats) {
            15 -> MicroMode.FIFTEEN
            20 -> MicroMode.TWENTY
            else -> MicroMode.TEN
        }
        microMode = initialMode
        updateUI(initialMode)
    }

    /**
     * Shared by initiate and the three tab listeners, so the highlight and microMode always change
     * together.
     */
    private fun updateUI(mode: MicroMode) {
        microMode = mode
        LogUtil.d("MicroModelSwitchDialog", "updateUI: $mode")
        updateTabState(binding.flMicroModeTenSelected, binding.tvTenTitle, mode == MicroMode.TEN)
        updateTabState(binding.flMicroModeFifteenSelected, binding.tvFifteenTitle, mode == MicroMode.FIFTEEN)
        updateTabState(binding.flMicroModeTwentySelected, binding.tvTwentyTitle, mode == MicroMode.TWENTY)
    }

    /**
     * The selected tab shows its highlight layout in the selected color; the other tabs hide it
     * and use white.
     */
    private fun updateTabState(layout: View, titleView: TextView, selected: Boolean) {
        layout.isVisible = selected
        titleView.setTextColor(if (selected) selectedColor else unselectedColor)
    }

}
