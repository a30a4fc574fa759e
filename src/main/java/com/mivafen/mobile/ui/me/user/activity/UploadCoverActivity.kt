/*
 * Hosts an AvatarGroupListFragment under a toolbar with a back button and picks the fragment's
 * mode from the KEY_ROOM_TYPE extra.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.os.Bundle
import app.binding.ActivityUploadCoverBinding
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.user.fragment.AvatarGroupListFragment

class UploadCoverActivity : BaseClientActivity() {

    companion object

    val mRoomType by lazy {
        intent.getIntExtra("KEY_ROOM_TYPE", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityUploadCoverBinding = ActivityUploadCoverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        back(binding.toolbar)
        val fragment: AvatarGroupListFragment = AvatarGroupListFragment()
        // Room type 3 selects mode 1 and room type 6 selects mode 2. A missing extra reads as -1
        // and, like any other value, selects mode 0.
        when (mRoomType) {
            3 -> fragment.mode = 1
            6 -> fragment.mode = 2
            else -> fragment.mode = 0
        }
        supportFragmentManager
                .beginTransaction()
                .replace(binding.flContainer.id, fragment)
                .commit()
    }
}
