/*
 * Shows the static activity_plus_recharge layout with no logic of its own; launch opens it from a
 * Context.
 */
package com.mivafen.mobile.ui.me.wallet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity

class PlusRechargeActivity: BaseClientActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_plus_recharge)
        }

    companion object {
        /**
         * 启动活动
         */
        fun launch(context: Context) {
            // No extras are passed; the screen needs none.
            context.startActivity(Intent(context, PlusRechargeActivity::class.java))
        }
    }

}
