/*
 * Supplies ViewPager2 with one GiftRvPagerFragment per gift type, indexed by page position.
 * Created fragments are kept in a SparseArray so getFragmentAt can return the live page. Every
 * page is given the same RecyclerView.RecycledViewPool, so cells can move between pages without
 * re-inflation. setPreloadEnabled only affects pages created after it is called. releaseResources
 * drops the pool and the cache, and the lazy getters rebuild both on later use.
 */
package app.gift

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.room.GiftTypeList
import com.mivafen.mobile.room.gift.constants.GiftType
import com.mivafen.mobile.room.gift.fragment.GiftRvPagerFragment
import com.qualerix.library_utils.log.LogUtil

class GiftPagerAdapter(
        private val fragmentActivity: FragmentActivity,
        private val itemCount: Int = GiftTypeList.types.size, ) :
    FragmentStateAdapter(fragmentActivity) {
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    private var fragmentCache: SparseArray<GiftRvPagerFragment>? = null

    /**同时加载房间内礼物*/
    private var preloadEnabled: Boolean = true

    override fun getItemCount(): Int = itemCount

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Cache size equals the page count, so no page is evicted and rebuilt while swiping.
        recyclerView.setItemViewCacheSize(itemCount) // 预缓存所有页面
    }

    private fun getFragmentCache(): SparseArray<GiftRvPagerFragment>? {
        if (fragmentCache == null) {
            fragmentCache = SparseArray(GiftTypeList.types.size)
        }
        return fragmentCache
    }

    private fun createPageFragment(position: Int): GiftRvPagerFragment {
        val giftTypes = GiftTypeList.types
        // A position past GiftTypeList.types, possible when a larger itemCount is passed, falls
        // back to GiftType.Normal.
        val giftType = if (position < giftTypes.size) giftTypes[position] else GiftType.Normal
        val giftRvPagerFragment =
            GiftRvPagerFragment.createFragment(giftType).also { it.setLoadRoomGifts(preloadEnabled) }
        giftRvPagerFragment.setRecycledViewPool(getRecycledViewPool())
        return giftRvPagerFragment
    }

    private fun getRecycledViewPool(): RecyclerView.RecycledViewPool {
        if (recycledViewPool == null) {
            recycledViewPool = RecyclerView.RecycledViewPool()
        }
        return recycledViewPool!!
    }

    fun getFragmentAt(position: Int): GiftRvPagerFragment? {
        // hasFragments creates the cache if needed, so this returns null until createFragment has
        // stored a page.
        if (!hasFragments())
            return null
        return getFragmentCache()?.get(position)
    }

    override fun createFragment(position: Int): Fragment {
        LogUtil.d(TAG, "createFragment -- position : $position")
        // A fragment already cached for the position is returned instead of a new one.
        var fragment = getFragmentCache()?.get(position)
        if (fragment == null) {
            fragment = createPageFragment(position)
            getFragmentCache()?.put(position, fragment)
        }
        return fragment
    }

    fun hasFragments(): Boolean = (getFragmentCache()?.size() ?: 0) != 0

    fun releaseResources() {
        LogUtil.d(TAG, "onDetachFromWindow --> final clear.")
        recycledViewPool?.clear()
        recycledViewPool = null

        fragmentCache?.clear()
        fragmentCache = null
    }

    companion object {
        private const val TAG = "GiftFragmentStateAdapter"

    }

    fun setPreloadEnabled(preloadEnabled: Boolean) {
        this.preloadEnabled = preloadEnabled
    }

}
