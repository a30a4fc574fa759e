/*
 * Shows the global message list by putting a GlobalMessageListFragment into fl_container below a
 * toolbar whose back action is wired by back().
 */
package com.mivafen.mobile.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.GlobalMessageBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.fragment.GlobalMessageListFragment
import com.pelridor.erban.libcommon.base.activity.BaseActivity

class GlobalMessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GlobalMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        back(binding.toolbar)
        val fragment = GlobalMessageListFragment()
        // replace runs on every onCreate, so after recreation the restored fragment is swapped for
        // a new one rather than stacked on top of it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commit()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GlobalMessageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
