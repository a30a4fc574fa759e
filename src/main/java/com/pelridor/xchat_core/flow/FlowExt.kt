/*
 * Extension helpers that let fragments, activities, views and plain code subscribe to or publish
 * on FlowBus channels, each named by a string key. Every helper launches a coroutine and, inside
 * it, calls FlowBus.with<T>(key) to reach the channel. Observe calls are given a lifecycle owner:
 * the fragment's view lifecycle, the activity itself, or the FragmentActivity behind a view.
 * Dispatcher parameters default to Dispatchers.Main.immediate and are passed on unchanged.
 */
package com.pelridor.xchat_core.flow

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.pelridor.xchat_core.ext.toast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * When a caller passes only a key and a lambda, Kotlin picks this overload over the next one
 * because it needs no default argument. viewLifecycleOwner is read when the coroutine runs, so
 * call this only once the fragment's view exists.
 */
fun <T> Fragment.observe(key:String, action: (t: T) -> Unit) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(viewLifecycleOwner, action)
    }
}

fun <T> Fragment.observe(key:String, context: CoroutineDispatcher = Dispatchers.Main.immediate, action: (t: T) -> Unit) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(viewLifecycleOwner, context, action = action)
    }
}

fun <T> Fragment.observeForever(key:String, action: (t: T) -> Unit) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observeForever(viewLifecycleOwner, action = action)
    }
}

fun <T> Fragment.send(key:String,msg: T) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).send(msg)
    }
}

fun <T> Fragment.send(key:String,msg: T,context: CoroutineDispatcher = Dispatchers.Main.immediate) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).send(msg, context)
    }
}

/**
 * The activity itself is the lifecycle owner here, so the subscription follows the activity rather
 * than a fragment's view.
 */
fun <T> FragmentActivity.observe(key:String,action: (t: T) -> Unit) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(this@observe, action)
    }
}

fun <T> FragmentActivity.observe(key:String,context: CoroutineDispatcher = Dispatchers.Main.immediate, action: (t: T) -> Unit) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(this@observe, context, action = action)
    }
}

fun <T> FragmentActivity.observeForever(key:String,action: (t: T) -> Unit) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observeForever(this@observeForever, action = action)
    }
}

fun <T> FragmentActivity.send(key:String,msg: T) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).send(msg)
    }
}

fun <T> FragmentActivity.send(key:String,msg: T,context: CoroutineDispatcher = Dispatchers.Main.immediate) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).send(msg, context)
    }
}

fun <T> View.observeForever(key:String,action: (t: T) -> Unit) {
    // The view takes part only when its context is a FragmentActivity. Any other context falls
    // through to the toast branch. Exceptions thrown while setting up are printed rather than
    // propagated.
    try {
        (this.context as? FragmentActivity)?.apply {
            lifecycleScope.launch {
                FlowBus.with<T>(key).observeForever(this@apply, action = action)
            }
        } ?: toast("context is not a FragmentActivity")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> View.send(key:String,msg: T,context: CoroutineDispatcher = Dispatchers.Main.immediate) {
    try {
        (this.context as? FragmentActivity)?.apply {
            lifecycleScope.launch {
                // Here context is the dispatcher parameter, which shadows the receivers' own
                // context properties. That is why the cast above needs this.context to reach the
                // View's Context.
                FlowBus.with<T>(key).send(msg, context)
            }
        } ?: toast("context is not a FragmentActivity")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> View.observe(key:String,action: (t: T) -> Unit) {
    try {
        (this.context as? FragmentActivity)?.apply {
            lifecycleScope.launch {
                FlowBus.with<T>(key).observe(this@apply, action)
            }
        } ?: toast("context is not a FragmentActivity")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> View.observe(key:String,context: CoroutineDispatcher = Dispatchers.Main.immediate, action: (t: T) -> Unit) {
    try {
        (this.context as? FragmentActivity)?.apply {
            lifecycleScope.launch {
                FlowBus.with<T>(key).observe(this@apply, context, action = action)
            }
        } ?: toast("context is not a FragmentActivity")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Each call creates a new MainScope that is not tied to any lifecycle, so the message is sent on
 * the main thread whatever screen is showing.
 */
fun <T> send(key:String,msg: T) {
    MainScope().launch {
        FlowBus.with<T>(key).send(msg)
    }
}
