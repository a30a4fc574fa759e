/*
 * Returns every AppCompatImageView removed from a watched parent to GiftViewPool, so tag images
 * emptied from a gift cell can be reused by the next bind; additions are ignored.
 */
package app.gift

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.pool.GiftViewPool
import com.qualerix.library_utils.log.LogUtil

class HierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewRemoved(parent: View?, child: View?) {
        (child as? AppCompatImageView)?.also {
            LogUtil.d("GiftPagerListItemAdapter", "onChildViewRemoved -- child is AppCompatImageView.")
            GiftViewPool.release(it)
        }
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        // do nothing
    }
}
