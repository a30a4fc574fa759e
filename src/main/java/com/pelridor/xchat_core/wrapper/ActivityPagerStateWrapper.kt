/*
 * Shows loading, network-error and empty-data screens for an activity by placing a fragment into
 * the view with id R.id.status_layout. All three screens use one shared fragment tag, so each new
 * screen replaces the previous one and hideStatus can find and remove whichever is current. Retry
 * clicks on the error and empty screens call the reload method on _delegate, if one is set. Every
 * call first checks the activity with UIUtils.checkActivityValid and only logs when that check
 * fails.
 */
package com.pelridor.xchat_core.wrapper

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_framework.util.util.UIUtils
import status.StatusView

private const val TAG = "ActivityPagerStateWrapper"
/**
 * Shared by every status fragment; hideStatus finds the current screen by this tag alone.
 */
private const val STATUS_TAG = "STATUS_TAG"

class ActivityPagerStateWrapper(private val _activity: FragmentActivity) : StatusView {

    /**
     * Nullable; when unset, retry clicks do nothing.
     */
    var _delegate by WeakReferenceDelegate<ActivityPagerStateWrapperDelegate>()

    fun getLoadListener(): View.OnClickListener {
        // The delegate is read at click time, not when the listener is made, so it may be set
        // after a status screen is already shown.
        return View.OnClickListener {
            _delegate?.activityPagerStateWrapperDelegateReload()
        }
    }

    fun hideStatus() {
        if (!UIUtils.checkActivityValid(_activity)) {
            LogUtil.d(TAG, "hideStatus --> checkActivityValid is invalid.")
            return
        }
        // Returns quietly when no status screen is present, e.g. when hideStatus is called twice
        // in a row.
        val fragment = _activity.supportFragmentManager.findFragmentByTag(STATUS_TAG) ?: return
        // Commits even after the activity has saved its state, so this change can be lost if the
        // activity is later restored.
        _activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun showNetworkErr() {
        if (UIUtils.checkActivityValid(_activity)) {
            val view = _activity.findViewById<View>(R.id.status_layout)
            // Without a status_layout view in the activity layout there is no container to host
            // the fragment, so nothing is shown.
            if (view == null || view.id == -1) {
                LogUtil.d(TAG, "had not set layout id ")
                return
            }

            val fragment = NetworkErrorFragment()
            fragment.setLoadListener(getLoadListener())
            // Replace clears whatever fragment the container held, including an earlier loading or
            // empty screen.
            _activity.supportFragmentManager.beginTransaction().replace(view.id, fragment, STATUS_TAG).commitAllowingStateLoss()
        } else {
            LogUtil.d(TAG, "showNetworkErr --> checkActivityValid is invalid.")
        }
    }

    override fun showLoading(type: Int, style: Int) {
        if (UIUtils.checkActivityValid(_activity)) {
            val view = _activity.findViewById<View>(R.id.status_layout)
            if (view == null || view.id == -1) {
                LogUtil.d(TAG, "had not set layout id ")
                return
            }

            // No load listener is attached here, so the loading screen offers no retry.
            val loadingFragment = LoadingFragment.newInstance(type, style)
            _activity.supportFragmentManager.beginTransaction().replace(view.id, loadingFragment, STATUS_TAG).commitAllowingStateLoss()
        } else {
            LogUtil.d(TAG, "showLoading --> checkActivityValid is invalid.")
        }
    }

    override fun showNoData(imageRes: Int, text: CharSequence?) {
        if (UIUtils.checkActivityValid(_activity)) {
            val view = _activity.findViewById<View>(R.id.status_layout)
            if (view == null || view.id == -1) {
                LogUtil.d(TAG, "had not set layout id ")
                return
            }

            val fragment = NoDataFragment.newInstance(imageRes, text)
            fragment.setLoadListener(getLoadListener())
            _activity.supportFragmentManager.beginTransaction().replace(view.id, fragment, STATUS_TAG).commitAllowingStateLoss()
        } else {
            LogUtil.d(TAG, "showNoData --> checkActivityValid is invalid.")
        }
    }
}
