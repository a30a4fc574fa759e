/*
 * Opens the PK square screen: it reuses the global message layout for its toolbar and container,
 * sets the title, wires the back action and places a PK audio room list fragment in the container.
 */
package com.mivafen.mobile.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.fragment.PkAudioRoomListFragment
import com.pelridor.erban.libcommon.base.activity.BaseActivity

import app.binding.GlobalMessageBinding

class PkRoomActivity : BaseActivity() {
    companion object PkRoomLauncher {
        fun start(context: Context) {
            context.startActivity(Intent(context, PkRoomActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkRoomActivityBinding = GlobalMessageBinding.inflate(layoutInflater)
        setContentView(pkRoomActivityBinding.root)
        pkRoomActivityBinding.toolbar.setTitle(getString(R.string.s_2005_pk_square))
        back(pkRoomActivityBinding.toolbar)
        val pkAudioRoomListFragment = PkAudioRoomListFragment()

        // A new fragment is placed on every onCreate, including after recreation, and replace
        // swaps out whatever the container already held.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, pkAudioRoomListFragment)
            .commit()
    }
}
