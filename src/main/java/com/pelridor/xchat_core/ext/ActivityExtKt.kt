/*
 * Extension functions for launching screens, observing LiveData and showing or hiding the soft
 * keyboard. Most functions build an explicit Intent to a reified target class T, optionally
 * replace its flags, merge a Bundle, and copy typed values from key/value pairs through one type
 * dispatch before starting it or returning it. The observe helpers tie a LiveData to a lifecycle
 * owner, and observeUiState turns each UiState event into loading-dialog, toast and finish calls
 * on a BaseMvvmActivity. No state is shared between calls, and each function stands alone.
 */
package com.pelridor.xchat_core.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.pelridor.xchat_core.base.BaseMvvmActivity
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import java.io.Serializable

/**
 * Because the function is inline and T is reified, T::class.java resolves to the concrete class at
 * each call site. The Intent carries no flags or extras.
 */
inline fun <reified T : AppCompatActivity> AppCompatActivity.startActivity() {
    startActivity(
        Intent(
            this,
            T::class.java
        )
    )
}

/**
 * The cast to T is unchecked, so asking for the wrong view type only fails where the result is
 * used as T.
 */
fun <T : View> AppCompatActivity.findViews(id: Int): T = findViewById(id)

/**
 * 用于设置状态
 */
inline fun <reified T : UiState> BaseMvvmActivity.observeUiState(
    liveData: LiveData<T>
) {
    // The observer is bound to the activity's lifecycle, so states arrive only while it is at
    // least started and the observer is removed when it is destroyed.
    liveData.observe(this) { state ->
        when (state.stateEvent) {
            // None is an explicit no-op, so the activity can publish a state without any UI side
            // effect.
            StateEvent.None -> {
            }
            // The loading dialog is owned by the activity's dialogManager, and the dismissing
            // branches below rely on it.
            StateEvent.ShowLoading -> {
                dialogManager.showLoading()
            }
            // The toast is shown before the dialog is dismissed, and both use the same state, so
            // one DismissLoading can report the outcome of the loading step.
            StateEvent.DismissLoading -> {
                toast(state.toastStr)
                dismissDialog()
            }
            // The dialog is dismissed and the toast shown before finish() is requested, so a
            // single state closes the screen after a loading step.
            StateEvent.DismissLoadingWithFinish -> {
                dismissDialog()
                toast(state.toastStr)
                finish()
            }
            // Toast leaves any loading dialog as it is.
            StateEvent.Toast -> {
                toast(state.toastStr)
            }
            // Finish dismisses the dialog but shows no toast, even when toastStr is set.
            StateEvent.Finish -> {
                dismissDialog()
                finish()
            }
        }
    }
}

/**
 * observer is crossinline because it is invoked from inside the Observer lambda, where a non-local
 * return is not allowed. Each call registers a new Observer, so calling it twice on the same
 * LiveData delivers every value twice.
 */
inline fun <reified T> LifecycleOwner.observer(
    liveData: LiveData<T>,
    crossinline observer: ((t: T) -> Unit)
) {
    return liveData.observe(this) {
        observer.invoke(it)
    }
}

/**
 * 显示键盘
 * @param show true 显示，false 隐藏
 */
fun AppCompatActivity.showKeyboard(show: Boolean) {
    // The system service is cast directly to InputMethodManager.
    val inputMethodManager: InputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // showSoftInput needs a focused view to attach to. With no focused view, the code falls back
    // to toggleSoftInput with SHOW_FORCED.
    if (show) {
        val focus = currentFocus
        if (focus != null)
            inputMethodManager.showSoftInput(focus, 0)
        else
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    } else {
        // Hiding needs a window token from the focused view, so with nothing focused this branch
        // does nothing.
        val focus = currentFocus
        if (focus != null)
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED, as the
            // fallback in the show branch does.
            inputMethodManager.hideSoftInputFromWindow(
                focus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
    }
}
/**
 * 隐藏键盘
 */
fun AppCompatActivity.hideIME(view: View? = currentFocus) {
    // The default currentFocus is read at call time, and a null view returns before the service is
    // fetched.
    if (view == null) return
    val inputMethodManager: InputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A flags value of 0 hides the keyboard even when it was shown with SHOW_FORCED, which the
    // HIDE_NOT_ALWAYS path in showKeyboard does not do.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A null flags leaves the Intent's flags untouched, and a null extras adds nothing. Otherwise
 * setFlags replaces every flag rather than adding to them.
 */
inline fun <reified T : Activity> Activity.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null
) {
    // The Intent is built in apply, so flags and extras are in place before startActivity runs.
    startActivity(Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
    })
}

/**
 * This variant also copies loose key/value pairs. A null list or a null pair is skipped without
 * error.
 */
inline fun <reified T : Activity> Activity.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    list: List<Pair<String, Any?>?>?
) {
    startActivity(Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        // The Bundle is merged first, so a pair below that uses the same key overwrites the
        // Bundle's value.
        if (extras != null) {
            putExtras(extras)
        }
        // Pairs are applied in list order, so for duplicate keys the last pair wins. For example,
        // ("n", 1) then ("n", 2) leaves getIntExtra("n", 0) at 2.
        list?.forEach { pair ->
            pair?.apply {
                // The first matching branch wins, so order decides which putExtra overload is
                // used. A String stops at String before CharSequence, and an ArrayList stops
                // before Serializable. Casting the boxed value selects the primitive overload, so
                // ("id", 5) is stored as an int and read with getIntExtra. A null value, or one
                // that matches no branch, is dropped silently.
                when (second) {
                    is Int -> putExtra(first, second as Int)
                    is Byte -> putExtra(first, second as Byte)
                    is Char -> putExtra(first, second as Char)
                    is Short -> putExtra(first, second as Short)
                    is Boolean -> putExtra(first, second as Boolean)
                    is Long -> putExtra(first, second as Long)
                    is Float -> putExtra(first, second as Float)
                    is Double -> putExtra(first, second as Double)
                    is String -> putExtra(first, second as String)
                    is CharSequence -> putExtra(first, second as CharSequence)
                    is Parcelable -> putExtra(first, second as Parcelable)
                    is Array<*> -> putExtra(first, second as Array<*>)
                    is ArrayList<*> -> putExtra(first, second as ArrayList<*>)
                    is Serializable -> putExtra(first, second as Serializable)
                    is BooleanArray -> putExtra(first, second as BooleanArray)
                    is ByteArray -> putExtra(first, second as ByteArray)
                    is ShortArray -> putExtra(first, second as ShortArray)
                    is CharArray -> putExtra(first, second as CharArray)
                    is IntArray -> putExtra(first, second as IntArray)
                    is LongArray -> putExtra(first, second as LongArray)
                    is FloatArray -> putExtra(first, second as FloatArray)
                    is DoubleArray -> putExtra(first, second as DoubleArray)
                    is Bundle -> putExtra(first, second as Bundle)
                    is Intent -> putExtra(first, second as Intent)
                }
            }
        }
    })
}

/**
 * Wrapping the single pair with listOf reuses the same loop as the list variants, and a null pair
 * is skipped by the safe call below.
 */
inline fun <reified T : Activity> Activity.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>?
) {
    startActivity(Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
        listOf(pair).forEach {
            it?.apply {
                // The dispatch is the same as in the list variants, so the same type order and
                // dropping rules apply.
                when (second) {
                    is Int -> putExtra(first, second as Int)
                    is Byte -> putExtra(first, second as Byte)
                    is Char -> putExtra(first, second as Char)
                    is Short -> putExtra(first, second as Short)
                    is Boolean -> putExtra(first, second as Boolean)
                    is Long -> putExtra(first, second as Long)
                    is Float -> putExtra(first, second as Float)
                    is Double -> putExtra(first, second as Double)
                    is String -> putExtra(first, second as String)
                    is CharSequence -> putExtra(first, second as CharSequence)
                    is Parcelable -> putExtra(first, second as Parcelable)
                    is Array<*> -> putExtra(first, second as Array<*>)
                    is ArrayList<*> -> putExtra(first, second as ArrayList<*>)
                    is Serializable -> putExtra(first, second as Serializable)
                    is BooleanArray -> putExtra(first, second as BooleanArray)
                    is ByteArray -> putExtra(first, second as ByteArray)
                    is ShortArray -> putExtra(first, second as ShortArray)
                    is CharArray -> putExtra(first, second as CharArray)
                    is IntArray -> putExtra(first, second as IntArray)
                    is LongArray -> putExtra(first, second as LongArray)
                    is FloatArray -> putExtra(first, second as FloatArray)
                    is DoubleArray -> putExtra(first, second as DoubleArray)
                    is Bundle -> putExtra(first, second as Bundle)
                    is Intent -> putExtra(first, second as Intent)
                }
            }
        }
    })
}

/**
 * The requestCode is handed to startActivityForResult unchanged, and the result returns through
 * this Activity's onActivityResult.
 */
inline fun <reified T : Activity> Activity.startKtxActivityForResult(
    requestCode: Int,
    flags: Int? = null,
    extras: Bundle? = null
) {
    startActivityForResult(Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
    }, requestCode)
}


/**
 * Starting from a Context that is not an Activity can be rejected by the platform unless the flags
 * include FLAG_ACTIVITY_NEW_TASK. Because setFlags replaces the flags, the caller must pass it in
 * flags.
 */
inline fun <reified T : Activity> Context.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null
) {
    startActivity(Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
    })
}


/**
 * This builds the same Intent without starting it. Because T only has to be a Context, the target
 * can also be a component other than an Activity.
 */
inline fun <reified T : Context> Context.getIntent(
    flags: Int?,
    extras: Bundle?
): Intent =
    Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
    }

/**
 * This builds and returns the Intent that the list-based start functions would launch, using the
 * same flag, Bundle and pair rules.
 */
inline fun <reified T : Context> Context.getIntent(
    flags: Int?,
    extras: Bundle?,
    list: List<Pair<String, Any?>?>?
): Intent =
    Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
        // Pairs are applied after the Bundle and in list order, so later keys overwrite earlier
        // ones.
        list?.forEach { pair ->
            pair?.apply {
                when (second) {
                    is Int -> putExtra(first, second as Int)
                    is Byte -> putExtra(first, second as Byte)
                    is Char -> putExtra(first, second as Char)
                    is Short -> putExtra(first, second as Short)
                    is Boolean -> putExtra(first, second as Boolean)
                    is Long -> putExtra(first, second as Long)
                    is Float -> putExtra(first, second as Float)
                    is Double -> putExtra(first, second as Double)
                    is String -> putExtra(first, second as String)
                    is CharSequence -> putExtra(first, second as CharSequence)
                    is Parcelable -> putExtra(first, second as Parcelable)
                    is Array<*> -> putExtra(first, second as Array<*>)
                    is ArrayList<*> -> putExtra(first, second as ArrayList<*>)
                    is Serializable -> putExtra(first, second as Serializable)
                    is BooleanArray -> putExtra(first, second as BooleanArray)
                    is ByteArray -> putExtra(first, second as ByteArray)
                    is ShortArray -> putExtra(first, second as ShortArray)
                    is CharArray -> putExtra(first, second as CharArray)
                    is IntArray -> putExtra(first, second as IntArray)
                    is LongArray -> putExtra(first, second as LongArray)
                    is FloatArray -> putExtra(first, second as FloatArray)
                    is DoubleArray -> putExtra(first, second as DoubleArray)
                    is Bundle -> putExtra(first, second as Bundle)
                    is Intent -> putExtra(first, second as Intent)
                }
            }
        }
    }

/**
 * This is the Context form of the list variant. The Intent's context is this Context, and the
 * FLAG_ACTIVITY_NEW_TASK rule above applies.
 */
inline fun <reified T : Activity> Context.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    list: List<Pair<String, Any?>?>?
) {
    startActivity(Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
        // A null list or null entries add nothing, and unmatched value types are skipped by the
        // when below.
        list?.forEach { pair ->
            pair?.apply {
                when (second) {
                    is Int -> putExtra(first, second as Int)
                    is Byte -> putExtra(first, second as Byte)
                    is Char -> putExtra(first, second as Char)
                    is Short -> putExtra(first, second as Short)
                    is Boolean -> putExtra(first, second as Boolean)
                    is Long -> putExtra(first, second as Long)
                    is Float -> putExtra(first, second as Float)
                    is Double -> putExtra(first, second as Double)
                    is String -> putExtra(first, second as String)
                    is CharSequence -> putExtra(first, second as CharSequence)
                    is Parcelable -> putExtra(first, second as Parcelable)
                    is Array<*> -> putExtra(first, second as Array<*>)
                    is ArrayList<*> -> putExtra(first, second as ArrayList<*>)
                    is Serializable -> putExtra(first, second as Serializable)
                    is BooleanArray -> putExtra(first, second as BooleanArray)
                    is ByteArray -> putExtra(first, second as ByteArray)
                    is ShortArray -> putExtra(first, second as ShortArray)
                    is CharArray -> putExtra(first, second as CharArray)
                    is IntArray -> putExtra(first, second as IntArray)
                    is LongArray -> putExtra(first, second as LongArray)
                    is FloatArray -> putExtra(first, second as FloatArray)
                    is DoubleArray -> putExtra(first, second as DoubleArray)
                    is Bundle -> putExtra(first, second as Bundle)
                    is Intent -> putExtra(first, second as Intent)
                }
            }
        }
    })
}

/**
 * This is the Context form of the single-pair variant. A null pair starts the activity with only
 * the flags and Bundle.
 */
inline fun <reified T : Activity> Context.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>?
) {
    startActivity(Intent(this, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
        // listOf(pair) always has one element, so the loop runs exactly once, and the safe call
        // skips a null pair.
        listOf(pair).forEach {
            it?.apply {
                when (second) {
                    is Int -> putExtra(first, second as Int)
                    is Byte -> putExtra(first, second as Byte)
                    is Char -> putExtra(first, second as Char)
                    is Short -> putExtra(first, second as Short)
                    is Boolean -> putExtra(first, second as Boolean)
                    is Long -> putExtra(first, second as Long)
                    is Float -> putExtra(first, second as Float)
                    is Double -> putExtra(first, second as Double)
                    is String -> putExtra(first, second as String)
                    is CharSequence -> putExtra(first, second as CharSequence)
                    is Parcelable -> putExtra(first, second as Parcelable)
                    is Array<*> -> putExtra(first, second as Array<*>)
                    is ArrayList<*> -> putExtra(first, second as ArrayList<*>)
                    is Serializable -> putExtra(first, second as Serializable)
                    is BooleanArray -> putExtra(first, second as BooleanArray)
                    is ByteArray -> putExtra(first, second as ByteArray)
                    is ShortArray -> putExtra(first, second as ShortArray)
                    is CharArray -> putExtra(first, second as CharArray)
                    is IntArray -> putExtra(first, second as IntArray)
                    is LongArray -> putExtra(first, second as LongArray)
                    is FloatArray -> putExtra(first, second as FloatArray)
                    is DoubleArray -> putExtra(first, second as DoubleArray)
                    is Bundle -> putExtra(first, second as Bundle)
                    is Intent -> putExtra(first, second as Intent)
                }
            }
        }
    })
}

/**
 * If the fragment is not attached, activity is null, nothing is started and the expression
 * evaluates to null. The host activity serves only as the Intent's context, and the fragment's own
 * startActivity launches it.
 */
inline fun <reified T : Activity> Fragment.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null
) = activity?.let {
    startActivity(Intent(it, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
    })
}

/**
 * This has the same attachment rule as above. When activity is null, the pairs are never examined.
 */
inline fun <reified T : Activity> Fragment.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    list: List<Pair<String, Any?>?>?
) = activity?.let {
    startActivity(Intent(it, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
        // Pairs are applied after the Bundle, so a pair overwrites a Bundle entry with the same
        // key.
        list?.forEach { pair ->
            pair?.apply {
                when (second) {
                    is Int -> putExtra(first, second as Int)
                    is Byte -> putExtra(first, second as Byte)
                    is Char -> putExtra(first, second as Char)
                    is Short -> putExtra(first, second as Short)
                    is Boolean -> putExtra(first, second as Boolean)
                    is Long -> putExtra(first, second as Long)
                    is Float -> putExtra(first, second as Float)
                    is Double -> putExtra(first, second as Double)
                    is String -> putExtra(first, second as String)
                    is CharSequence -> putExtra(first, second as CharSequence)
                    is Parcelable -> putExtra(first, second as Parcelable)
                    is Array<*> -> putExtra(first, second as Array<*>)
                    is ArrayList<*> -> putExtra(first, second as ArrayList<*>)
                    is Serializable -> putExtra(first, second as Serializable)
                    is BooleanArray -> putExtra(first, second as BooleanArray)
                    is ByteArray -> putExtra(first, second as ByteArray)
                    is ShortArray -> putExtra(first, second as ShortArray)
                    is CharArray -> putExtra(first, second as CharArray)
                    is IntArray -> putExtra(first, second as IntArray)
                    is LongArray -> putExtra(first, second as LongArray)
                    is FloatArray -> putExtra(first, second as FloatArray)
                    is DoubleArray -> putExtra(first, second as DoubleArray)
                    is Bundle -> putExtra(first, second as Bundle)
                    is Intent -> putExtra(first, second as Intent)
                }
            }
        }
    })
}

/**
 * The host activity is named fragmentActivity here, but it is used only as the Intent's context,
 * as in the other Fragment variants.
 */
inline fun <reified T : Activity> Fragment.startKtxActivity(
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>?
) = activity?.let { fragmentActivity ->
    startActivity(Intent(fragmentActivity, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
        // There is exactly one iteration. A null pair leaves only the flags and Bundle on the
        // Intent.
        listOf(pair).forEach {
            it?.apply {
                when (second) {
                    is Int -> putExtra(first, second as Int)
                    is Byte -> putExtra(first, second as Byte)
                    is Char -> putExtra(first, second as Char)
                    is Short -> putExtra(first, second as Short)
                    is Boolean -> putExtra(first, second as Boolean)
                    is Long -> putExtra(first, second as Long)
                    is Float -> putExtra(first, second as Float)
                    is Double -> putExtra(first, second as Double)
                    is String -> putExtra(first, second as String)
                    is CharSequence -> putExtra(first, second as CharSequence)
                    is Parcelable -> putExtra(first, second as Parcelable)
                    is Array<*> -> putExtra(first, second as Array<*>)
                    is ArrayList<*> -> putExtra(first, second as ArrayList<*>)
                    is Serializable -> putExtra(first, second as Serializable)
                    is BooleanArray -> putExtra(first, second as BooleanArray)
                    is ByteArray -> putExtra(first, second as ByteArray)
                    is ShortArray -> putExtra(first, second as ShortArray)
                    is CharArray -> putExtra(first, second as CharArray)
                    is IntArray -> putExtra(first, second as IntArray)
                    is LongArray -> putExtra(first, second as LongArray)
                    is FloatArray -> putExtra(first, second as FloatArray)
                    is DoubleArray -> putExtra(first, second as DoubleArray)
                    is Bundle -> putExtra(first, second as Bundle)
                    is Intent -> putExtra(first, second as Intent)
                }
            }
        }
    })
}

/**
 * This calls the fragment's startActivityForResult, so the result returns to this Fragment with
 * the given requestCode. A detached fragment starts nothing.
 */
inline fun <reified T : Activity> Fragment.startKtxActivityForResult(
    requestCode: Int,
    flags: Int? = null,
    extras: Bundle? = null
) = activity?.let {
    // The host activity supplies the Intent's context, and the flag and Bundle rules match the
    // other variants.
    startActivityForResult(Intent(it, T::class.java).apply {
        if (flags != null) {
            setFlags(flags)
        }
        if (extras != null) {
            putExtras(extras)
        }
    }, requestCode)
}
