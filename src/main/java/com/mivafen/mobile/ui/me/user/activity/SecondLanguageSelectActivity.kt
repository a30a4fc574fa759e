/*
 * Hosts a SecondLanguageSelectFragment in R.id.container and passes it the integer "flag" extra,
 * which is 1 when absent. The toolbar title is drawn in fake bold and wired to back navigation
 * only when the layout has a toolbar.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.user.fragment.SecondLanguageSelectFragment
import com.qualerix.androidx.widget.AppToolBar

class SecondLanguageSelectActivity : BaseClientActivity() {

    private var toolbar: AppToolBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second_language_select)
        val flag = intent.getIntExtra("flag", 1)
        val bar: AppToolBar? = findViewById(R.id.toolbar)
        toolbar = bar
        if (bar != null) {
            bar.tvTitle.paint.isFakeBoldText = true
            back(bar)
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, SecondLanguageSelectFragment(flag)).commit()
    }
}
