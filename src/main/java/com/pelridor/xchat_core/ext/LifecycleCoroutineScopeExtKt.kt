/*
 * Gives access to a coroutine scope that is tied to a lifecycle, either for the topmost
 * FragmentActivity in ActivityStack or for a Context that is a FragmentActivity.
 */
package com.pelridor.xchat_core.ext

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import activity.ActivityStack

/**
 * Returns null if the top activity is not a FragmentActivity.
 */
fun currentLifecycleScope(): LifecycleCoroutineScope? {
    return (ActivityStack.getInstance().topFragmentActivity as? FragmentActivity)
            ?.lifecycleScope
}

fun Context.lifeScope(): LifecycleCoroutineScope? {
    return (this as? FragmentActivity)
            ?.lifecycleScope
}
