/*
 * Writes each received countdown value into the dialog's name text through a formatted string;
 * once the value reaches zero it recycles the host's toast, if any, and calls block with 2.
 */
package com.mivafen.mobile.ui.widget

import app.binding.DialogVideoCallGrandTopBinding
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import kotlinx.coroutines.flow.FlowCollector

class CountdownCollector(
    private val binding: DialogVideoCallGrandTopBinding,
    private val host: ToastHostLayout,
    private val block: (Int) -> Unit
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        onTick(value)
    }

    private suspend fun onTick(it: Long) {
        binding.tvName.text = getString(R.string.agree_s, it.toString())
        if (it == 0L) {
            host.toast?.recycle()
            block(2)
        }
    }
}
