package status

import android.view.View

/**
 * A screen that can show the network-error, loading and no-data states over its content. Each
 * state defaults to showing nothing.
 */
interface StatusView {

    fun showNetworkErr() {}

    fun showLoading() {}

    fun showLoading(type: Int, style: Int) {}

    /** The loading view inside view's status_layout. */
    fun showLoading(view: View?, type: Int, style: Int) {}

    fun showNoData(text: CharSequence?) {}

    fun showNoData(imageRes: Int, text: CharSequence?) {}

    /** The no-data view inside view's status_layout. */
    fun showNoData(view: View?, imageRes: Int, text: CharSequence?) {}
}
