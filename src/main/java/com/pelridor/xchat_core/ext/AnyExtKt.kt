/*
 * Top-level helpers used across the app. They convert dp and px through the app context, check for
 * null, write JSON with Gson, show toasts only on the main thread, and load images with Glide.
 * loadImage calls findActivity to skip loads whose activity is destroyed or finishing, and
 * findActivity walks context wrappers to reach that activity.
 */
package com.pelridor.xchat_core.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_framework.util.config.BasicConfig

fun Int.dp2px(): Int = DensityUtils.dp2px(BasicConfig.getAppContext(), this)

fun Float.dp2px(): Int = DensityUtils.dp2px(BasicConfig.getAppContext(), this)

/** Call form of Int.dp2px; named apart on the JVM, where both take one int. */
@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = DensityUtils.dp2px(BasicConfig.getAppContext(), dp)

fun Int.px2dp(): Int = DensityUtils.px2dp(BasicConfig.getAppContext(), this)

fun isNull(any: Any?): Boolean {
    return any == null
}

fun isNotNull(any: Any?): Boolean {
    return any != null
}

/**
 * 为空时执行 block 并返回 null，否则返回自身
 */
inline fun <T> T?.unless(block: () -> Unit): T? {
    // Runs block only when the receiver is null, then returns null, so a caller can follow it with
    // ?. or ?: while handling the null case inline.
    return if (isNull(this)) {
        block()
        null
    } else {
        this
    }
}


fun Any.toJson(): String {
    return Gson().toJson(this)
}

fun Dialog.requireContext(): FragmentActivity {
    // Only one wrapper level is unwrapped, and the base must be a FragmentActivity; any other
    // context shape makes the cast throw ClassCastException.
    return if (context is FragmentActivity) {
        context as FragmentActivity
    } else {
        (context as ContextWrapper).baseContext as FragmentActivity
    }
}

fun toast(msg: String) {
    // Off the main thread the message is dropped, not posted to the main thread.
    if (Looper.getMainLooper() != Looper.myLooper()) return
    Toast.makeText(BasicConfig.getAppContext(), msg, Toast.LENGTH_SHORT).show()
}

fun toastLong(msg: String) {
    if (Looper.getMainLooper() != Looper.myLooper()) return
    Toast.makeText(BasicConfig.getAppContext(), msg, Toast.LENGTH_LONG).show()
}


fun loadImage(path: String?, view: ImageView, @DrawableRes placeholder: Int = 0) {
    val activity = findActivity(view.context)
    // A view whose context chain has no Activity still loads; only a destroyed or finishing
    // Activity stops the load.
    if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
        return
    }
    // A null or empty path loads the placeholder resource itself in place of a URL.
    if (path.isNullOrEmpty()) {
        Glide.with(view).load(placeholder).into(view)
    } else {
        Glide.with(view).load(path).placeholder(placeholder).into(view)
    }
}

/**
 * 通过上下文找到Activity
 */
fun findActivity(context: Context): Activity? {
    // Recurses through baseContext until an Activity is found or a context that is not a wrapper
    // ends the chain with null.
    if (context is Activity) return context
    if (context is ContextWrapper) {
        return findActivity(context.baseContext)
    }
    return null
}
