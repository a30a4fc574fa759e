package com.netease.nim.uikit.session.actions

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

/**
 * One action of the chat input (picture, video call, ...): its icon and title, run on a click in
 * the chat screen that set [activity] and [account].
 */
abstract class BaseAction protected constructor(val iconResId: Int, val titleId: Int) : Serializable {

    @Transient
    lateinit var activity: FragmentActivity

    /** The chat partner. */
    @Transient
    var account: String? = null

    abstract fun onClick()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
