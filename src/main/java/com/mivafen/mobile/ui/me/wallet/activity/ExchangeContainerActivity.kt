/*
 * Hosts a new ExchangeFragment in fl_content; each onCreate, including one after recreation,
 * replaces the current fragment with a fresh instance.
 */
package com.mivafen.mobile.ui.me.wallet.activity

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.wallet.fragment.ExchangeFragment

class ExchangeContainerActivity: BaseClientActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exchange_container_activity)
        val exchangeFragment = ExchangeFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fl_content,exchangeFragment).commit()
    }
}
