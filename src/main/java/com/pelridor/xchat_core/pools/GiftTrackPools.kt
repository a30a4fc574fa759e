/*
 * A SimplePool of image views whose clear also drops each pooled view's drawable and animation
 * before nulling every slot and resetting the count.
 */
package com.pelridor.xchat_core.pools

import androidx.appcompat.widget.AppCompatImageView

/**
 *  礼物数量显示图片缓存池
 */
class GiftTrackPools(maxPoolSize: Int) : SimplePool<AppCompatImageView>(maxPoolSize) {

    override fun clear() {
        if (mPool.size == 0) return
        for (index in mPool.indices) {
            (mPool[index] as? AppCompatImageView)?.setImageDrawable(null)
            (mPool[index] as? AppCompatImageView)?.clearAnimation()
            mPool[index] = null
        }
        mPoolSize = 0
    }
}
