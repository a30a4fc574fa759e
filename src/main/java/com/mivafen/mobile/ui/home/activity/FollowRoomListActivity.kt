/*
 * Hosts one of three followed-room lists (live, audio or offline), chosen by an int type that the
 * start helpers put into the intent. onCreate maps that type to both the fragment and the toolbar
 * title. A type with no fragment closes the screen at once.
 */
package com.mivafen.mobile.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.home.fragment.follow.FollowRoomAudioFragment
import com.mivafen.mobile.ui.home.fragment.follow.FollowRoomLiveFragment
import com.mivafen.mobile.ui.home.fragment.follow.FollowRoomOfflineFragment
import com.qualerix.androidx.widget.AppToolBar
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment

class FollowRoomListActivity : BaseClientActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.follow_room_list_activity)
        // A missing extra reads as 0, which is TYPE_LIVE, so an intent without a type shows the
        // live list.
        val type = intent.getIntExtra(KEY_TYPE, 0)
        val fragment: BaseRecyclerviewFragment<*, *>? = when (type) {
            TYPE_LIVE -> FollowRoomLiveFragment()
            TYPE_AUDIO -> FollowRoomAudioFragment()
            TYPE_OFFLINE -> FollowRoomOfflineFragment()
            else -> null
        }
        val toolbar = findViewById<AppToolBar>(R.id.appToolBar)
        back(toolbar)
        val title: String = when (type) {
            TYPE_LIVE -> getString(R.string.empty_s_2000_following_1)
            TYPE_AUDIO -> getString(R.string.s_2000_following_)
            TYPE_OFFLINE -> getString(R.string.s_2000_not_on_live)
            else -> ""
        }
        toolbar.setTitle(title)
        if (fragment != null) {
            // After recreation the fragment manager restores the fragment it already holds. Adding
            // only on a fresh start avoids two stacked lists, and in that case the instance
            // created above goes unused.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            // Reached for any type other than the three constants, after the title was already set
            // to an empty string.
            finish()
        }
    }

    companion object {

        private const val KEY_TYPE = "type"
        /**
         * These values are what KEY_TYPE carries and what both when blocks in onCreate match
         * against, so the three must stay in step.
         */
        const val TYPE_LIVE = 0
        const val TYPE_AUDIO = 1
        const val TYPE_OFFLINE = 2

        fun startLiveList(context: Context) {
            val intent = Intent(context, FollowRoomListActivity::class.java)
            intent.putExtra(KEY_TYPE, TYPE_LIVE)
            context.startActivity(intent)
        }

        fun startAudioList(context: Context) {
            val intent = Intent(context, FollowRoomListActivity::class.java)
            LogUtil.d("FollowRoomListActivity", "pageType=$TYPE_AUDIO")
            intent.putExtra(KEY_TYPE, TYPE_AUDIO)
            context.startActivity(intent)
        }

        fun startOfflineList(context: Context) {
            val intent = Intent(context, FollowRoomListActivity::class.java)
            intent.putExtra(KEY_TYPE, TYPE_OFFLINE)
            context.startActivity(intent)
        }
    }
}
