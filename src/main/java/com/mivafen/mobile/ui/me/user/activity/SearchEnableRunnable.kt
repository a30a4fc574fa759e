/*
 * Re-enables the view it holds, ending the pause that SearchClickListener starts after a search
 * tap.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.view.View
import com.pelridor.xchat_core.ext.enabled

class SearchEnableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.enabled()
    }
}
