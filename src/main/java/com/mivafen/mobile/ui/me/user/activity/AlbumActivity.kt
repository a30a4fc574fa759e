/*
 * Shows an album screen: it loads activity_album, makes the toolbar title fake-bold, wires the
 * toolbar's back action, and puts an AlbumFragment into the container.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.user.fragment.AlbumFragment
import com.qualerix.androidx.widget.AppToolBar

class AlbumActivity : BaseClientActivity() {
    private var toolBar: AppToolBar? = null
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        toolBar = findViewById(R.id.toolbar)
        toolBar?.apply {
            tvTitle.paint.isFakeBoldText = true
            back(this)
        }
        // This runs on every onCreate, so after recreation a new AlbumFragment replaces whatever
        // the fragment manager restored.
        supportFragmentManager.beginTransaction().replace(R.id.container, AlbumFragment()).commit()
    }
}
