/*
 * Gives the RecyclerView inside a banner's ViewPager2 a new random view ID once inflation
 * finishes. onFinishInflate reads the parent Banner's private mViewPager2 field by reflection. It
 * passes that pager to RecyclerIdRegistry.findRecyclerView, then passes the result to
 * assignUniqueId, which records the ID in a pool shared by the whole process.
 */
package com.mivafen.mobile.view.banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mivafen.mobile.ui.home.widget.AutoPlayBanner
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import java.lang.reflect.Field

class NoSameIdBanner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>>(context: Context, attrs: AttributeSet?) :
    AutoPlayBanner<T, BA>(context, attrs) {

    private var mViewPager: ViewPager2? = null
    private var mRecyclerView: RecyclerView? = null

    /**
     * The lookup goes through Banner's class because getDeclaredField only sees fields declared on
     * that exact class. A missing or unreadable field gives null.
     */
    private fun getViewPagerInstance(): ViewPager2? {
        val fieldName = "mViewPager2"
        return try {
            val field: Field = Banner::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            val instance = field.get(this)
            instance as ViewPager2
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The catch also traps a failed ViewPager2 cast. A null from any step flows through, and
        // the RecyclerView keeps its ID.
        try {
            mViewPager = getViewPagerInstance()
            Log.d("NoSameIdBanner", "mViewPager: $mViewPager")
            mRecyclerView = RecyclerIdRegistry.findRecyclerView(mViewPager)
            Log.d("NoSameIdBanner", "mRecyclerView: $mRecyclerView")
            RecyclerIdRegistry.assignUniqueId(mRecyclerView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
