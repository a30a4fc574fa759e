/*
 * Hosts the micro-mode switch dialog inside an otherwise empty activity layout, adding it as a
 * plain fragment into the content container.
 */
package com.mivafen.mobile.room.avroom.activity

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.dialog.micromode.MicroModelSwitchComposeDialog
import com.pelridor.erban.libcommon.base.activity.BaseActivity

class MicroSwitchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_fragment)
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, MicroModelSwitchComposeDialog())
                .commit()
        }
    }
}
