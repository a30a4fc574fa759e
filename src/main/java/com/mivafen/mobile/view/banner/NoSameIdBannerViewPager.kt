/*
 * Does the same job as NoSameIdBanner for a BannerView. After inflation it reads BannerView's
 * private field f as the ViewPager2 and finds its RecyclerView through RecyclerIdRegistry. It then
 * gives the RecyclerView an ID from the registry's shared pool and logs each step.
 */
package com.mivafen.mobile.view.banner

import banner.BannerView
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field

class NoSameIdBannerViewPager<T>(context: Context, attrs: AttributeSet?) : BannerView<T>(context, attrs) {

    private var mViewPager: ViewPager2? = null
    private var mRecyclerView: RecyclerView? = null

    /**
     * Returns null when BannerView declares no field f or the field can't be read. A failed cast
     * to ViewPager2 is not caught here.
     */
    private fun getViewPagerInstance(): ViewPager2? {
        val fieldName = "f"
        try {
            val field: Field = BannerView::class.java.getDeclaredField(fieldName)
            field.isAccessible = true

            val instance = field.get(this)

            return instance as ViewPager2
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewPager = getViewPagerInstance()
        Log.d("NoSameIdBannerViewPager", "mViewPager: $mViewPager")
        // A null pager gives a null RecyclerView, which assignUniqueId ignores. The last log then
        // prints null.
        mRecyclerView = RecyclerIdRegistry.findRecyclerView(mViewPager)
        Log.d("NoSameIdBannerViewPager", "mRecyclerView: $mRecyclerView")
        RecyclerIdRegistry.assignUniqueId(mRecyclerView)
        Log.d("NoSameIdBannerViewPager", "RecyclerView ID: ${mRecyclerView?.id}")
    }
}
