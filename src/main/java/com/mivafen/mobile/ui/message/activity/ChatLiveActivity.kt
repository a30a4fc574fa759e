/*
 * Hosts a live session screen: onCreate registers a callback with the shared LiveManager and
 * attaches this activity, and onDestroy undoes both. The callback starts activities for result
 * through this activity and triggers back navigation when the state change reports not hidden.
 */
package com.mivafen.mobile.ui.message.activity

import android.content.Intent
import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import live.LiveCallback
import live.LiveManager
import app.invitation.MineView
import mvp.BindPresenter

@BindPresenter(MinePresenter::class)
class ChatLiveActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
    companion object {
        const val LIVE_SEAT_COUNT = 8
    }

    /**
     * Kept in a field so the same instance can be removed in onDestroy.
     */
    private val liveCallback = object : LiveCallback {
        override fun onStateChanged(isHide: Boolean) {
            if (!isHide) {
                onBackPressed()
            }
        }

        override fun onStartActivityForResult(intent: Intent, requestCode: Int) {
            this@ChatLiveActivity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_live)
        LiveManager.getInstance().addCallback(liveCallback)
        LiveManager.getInstance().attach(this)
    }


    override fun onDestroy() {
        // The callback is removed before release, so this activity stops receiving callbacks
        // before the manager is released.
        LiveManager.getInstance().removeCallback(liveCallback)
        LiveManager.getInstance().release()
        super.onDestroy()
    }
}
