/*
 * Shows the black list layout and wires its toolbar's back action, with no further logic.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.qualerix.androidx.widget.AppToolBar

class BlackListActivity : BaseClientActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout resource name is spelled as it stands, so it must match the XML file name
        // exactly.
        setContentView(R.layout.acitvity_black_list)

        val toolbar = findViewById<AppToolBar>(R.id.appToolBar)
        back(toolbar)

    }
}
