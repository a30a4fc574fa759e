package com.pelridor.xchat_core.ninepatch

import android.graphics.Bitmap
import android.util.LruCache

import com.qualerix.library_utils.log.LogUtil

import java.io.Closeable

/**
 * 内存缓存 bitmap.
 */
class BitmapLruCache : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 32).toInt()), Closeable {

    /**
     * Returns the size of the entry for {@code key} and {@code value} in
     * user-defined units.
     * <p/>
     * <p>An entry's size must not change while it is in the cache.
     */
    override fun sizeOf(key: String?, value: Bitmap): Int {
        // This size is in KiB, the same unit as the cache limit (max heap / 32, in KiB). Example:
        // rowBytes 1600 × 400 rows = 640000 bytes, rounded up to 625. Rounding up keeps any
        // non-empty bitmap from sizing to 0.
        val bitmapSize = ((value.rowBytes.toLong() * value.height + 1023) / 1024).toInt()
        LogUtil.d("NinePatchBitmapLoader", "sizeOf : ${bitmapSize}K")
        return bitmapSize
    }

    init {
        LogUtil.d("NinePatchBitmapLoader", "JVM 空闲内存 = ${Runtime.getRuntime().freeMemory() / 1024}K")
        LogUtil.d("NinePatchBitmapLoader", "JVM 总内存 = ${Runtime.getRuntime().totalMemory() / 1024}K")
        // Same expression as the limit passed to LruCache, so this logs the cache budget rather
        // than the total heap.
        LogUtil.d("NinePatchBitmapLoader", "JVM 可用最大内存 = ${Runtime.getRuntime().maxMemory() / 1024 / 32}K")
    }

    /**
     * Nothing to release; the bitmaps stay in memory until they are evicted.
     */
    override fun close() {
    }

    override fun entryRemoved(evicted: Boolean, key: String?, oldValue: Bitmap?, newValue: Bitmap?) {
        super.entryRemoved(evicted, key, oldValue, newValue)
    }
}
