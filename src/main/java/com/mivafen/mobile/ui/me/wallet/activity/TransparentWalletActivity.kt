/*
 * Hides the wallet screen's content and runs a Google in-app purchase for a charge item passed in
 * the launching intent. onCreate reads the item, subscribes to the recharge-result bus so any
 * result closes the screen, then starts payment after one second. onPayResult waits a second,
 * sends 1 on that same bus and finishes.
 */
package com.mivafen.mobile.ui.me.wallet.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransparentWalletActivity : WalletActivity() {

    companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(android.R.id.content)?.let {
            it.invisible()
            // Tapping the transparent background closes the activity after a short grace period
            lifecycleScope.launch {
                delay(2000L)
                it.click { finish() }
            }
        }
        // `as?` yields null for a missing or differently typed extra, so the screen closes before
        // any payment starts.
        val data = intent.getSerializableExtra("PRODUCE_KEY") as? ChargeItemInfo
        if (data == null) {
            finish()
            return
        }
        chargeItemInfo = data
        lifecycleScope.launch {
            // Registered before payment starts, so a result sent on this key by any sender
            // finishes this activity.
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").observe(this@TransparentWalletActivity) {
                finish()
            }
            delay(1000L)
            startGooglePayment("inapp")
        }
    }

    override fun onPayResult(msg: String?) {
        super.onPayResult(msg)
        lifecycleScope.launch {
            delay(1000L)
            // Observers of this key, including the one registered in onCreate, receive the value
            // 1.
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").send(1)
            finish()
        }
    }
}
