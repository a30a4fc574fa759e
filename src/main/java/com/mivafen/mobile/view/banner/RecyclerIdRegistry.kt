/*
 * Keeps a process-wide set of random view IDs handed to RecyclerViews, held in the companion
 * object. It also finds the RecyclerView that a ViewPager2 keeps in its private mRecyclerView
 * field. The banner views call findRecyclerView first and feed its result to assignUniqueId.
 */
package com.mivafen.mobile.view.banner

import android.annotation.SuppressLint
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.Random

class RecyclerIdRegistry {
    companion object RecyclerViewHelper {

        // 已分配给RecyclerView的ID
        private val usedIds = mutableSetOf<Int>()

        fun findRecyclerView(viewPager: ViewPager2?): RecyclerView? {
            if (viewPager == null) return null

            return try {
                val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                field.isAccessible = true
                field.get(viewPager) as RecyclerView
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
                null
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Draws until it gets a value that is not in usedIds. nextInt(189542) gives 0..189541, so
         * IDs fall in 9527..199068. The ID is recorded even when recyclerView is null. Entries are
         * never removed, so each call uses up one value for good.
         */
        @SuppressLint("ResourceType")
        fun assignUniqueId(recyclerView: RecyclerView?) {
            try {
                var newId: Int
                do {
                    newId = Random().nextInt(189542) + 9527  // 生成一个新的随机ID
                } while (usedIds.contains(newId))  // 确保新ID没有被使用过
                usedIds.add(newId)  // 将新ID添加到已使用的ID池中
                recyclerView?.id = newId  // 为RecyclerView设置新ID
                Log.d("setViewPager2RecyclerViewId", "RecyclerView: $recyclerView, ID: ${recyclerView?.id}, NewId: $newId")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
