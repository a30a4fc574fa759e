/*
 * Shows the activity_attention_list layout with no logic of its own, and finishes when the
 * toolbar's left image button is tapped.
 */
package com.mivafen.mobile.ui.home.activity

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.qualerix.androidx.widget.AppToolBar

class AttentionListActivity : BaseClientActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attention_list)
        val toolbar = findViewById<AppToolBar>(R.id.toolbar)
        toolbar.setOnLeftImgBtnClickListener { finish() }
    }
}
