/*
 * Centered popup that asks the view model to pick the box at the given index and shows the diamond
 * amount from the box info in its title as values arrive. The caller learns through the callback
 * whether the user confirmed. Tapping the bottom area confirms and closes. Every other way of
 * closing reports false.
 */
package com.mivafen.mobile.room.avroom.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.DialogRoomPickBoxBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.viewmodel.BoxViewModel
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.res.getString
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class PickBoxDialog(context: Context, private val boxIndex: Int, private val callback: (Boolean) -> Unit) :
    CenterPopupView(context) {
    private val viewModel = BoxViewModel()
    private var confirm = false
    /**
     * Guards the callback so that it runs at most once, even if dismiss is called again.
     */
    private var calledBack = false
    private val binding by lazy { DialogRoomPickBoxBinding.bind(findViewById<View>(R.id.root_layout)) }

    companion object {
        fun show(context: Context, boxIndex: Int, callback: (Boolean) -> Unit) {
            XPopup.Builder(context).asCustom(PickBoxDialog(context, boxIndex, callback)).show()
        }
    }

    override fun onCreate() {
        super.onCreate()

        (context as? LifecycleOwner?)?.lifecycleScope?.launch {
            viewModel.boxInfoFlow.collect {
                binding.titleText.text = getString(R.string.open_box_get_present, it?.diamond.toString())
            }
        }

        binding.bottomLayout.click { confirm = true;dismiss() }
        viewModel.pickBox(boxIndex)
    }

    override fun dismiss() {
        if (!calledBack) {
            calledBack = true

            // True only if the bottom area was tapped before this dismiss.
            callback.invoke(confirm)
        }

        super.dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_room_pick_box
}
