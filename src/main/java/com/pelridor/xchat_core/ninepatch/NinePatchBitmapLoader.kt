/*
 * Sets a View's background to a nine-patch image fetched from a URL, trying three tiers in order:
 * an in-memory LRU of decoded bitmaps keyed by URL, a disk LRU keyed by the MD5 of the URL, and
 * finally an OkHttp download. doLoadNinePatch drives the lookup. On a full miss it shows a default
 * drawable, records the view under the URL in mViews, and queues downloadFromNetwork on a thread
 * pool unless that URL is already downloading. The download is streamed into the disk cache, then
 * doRefreshView runs on the UI thread, reloads the entry from disk into memory and applies it to
 * the waiting view if that view still exists. init must be called first; until it succeeds, the
 * disk steps return early and downloads are not saved.
 */
package com.pelridor.xchat_core.ninepatch

import android.content.Context
import android.graphics.BitmapFactory
import android.util.ArrayMap
import android.view.View

import com.jakewharton.disklrucache.DiskLruCache

import androidx.core.content.ContextCompat

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.R
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.ThreadUtil
import com.pelridor.xchat_framework.util.util.UIUtils
import com.pelridor.xchat_framework.util.util.codec.MD5Utils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 九宫格图像加载器.
 */
object NinePatchBitmapLoader {

    /**
     * Holds one waiting view per URL, so a second view asking for the same URL replaces the first.
     * Weak references let a pending download avoid keeping a discarded view alive. Unlike the two
     * collections below, it is used without a lock.
     */
    private val mViews: ArrayMap<String, WeakReference<View>> by lazy(LazyThreadSafetyMode.NONE) { ArrayMap<String, WeakReference<View>>() }
    /**
     * URLs with a download in flight. It is locked on itself at every use because pool threads
     * remove entries while callers add them.
     */
    private val mDownloadingUrls: LinkedList<String> by lazy(LazyThreadSafetyMode.NONE) { LinkedList<String>() }
    private val mMemoryLruCache: BitmapLruCache by lazy(LazyThreadSafetyMode.NONE) { BitmapLruCache() }
    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.NONE) {
        OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build()
    }
    /**
     * Stays null if init was never called or DiskLruCache.open threw; every disk path checks this
     * first.
     */
    private var mDiskLruCache: DiskLruCache? = null
    /**
     * Disk cache cap in bytes: 10 × 1024 × 1024 = 10485760, i.e. 10 MiB.
     */
    private val lruCacheSize = 10 * 1024 * 1024L
    private val bufferSize = 8 * 1024

    private val TAG = "NinePatchBitmapLoader"
    /**
     * Memoizes the MD5 key of each URL so the disk read and write paths compute it once and use
     * the same key.
     */
    private val md5PathArrayMap: ArrayMap<String, String> by lazy(LazyThreadSafetyMode.NONE) { ArrayMap<String, String>(0) }

    @JvmStatic
    fun init(context: Context) {
        try {
            // App version 1 and one value per entry, which is why every read and write uses stream
            // index 0.
            mDiskLruCache = DiskLruCache.open(setDiskCacheDir(context), 1, 1, lruCacheSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun doLoadCacheFromDisk(view: View, url: String): Boolean {
        if (mDiskLruCache == null) {
            LogUtil.d(TAG, "doLoadCacheFromDisk -- from memory cache, but mDiskLruCache is null.")
            return false
        }

        try {
            // The lookup and the put are separate locked steps, so two threads may both compute
            // the key; both get the same value because MD5 is deterministic.
            var md5Path = synchronized(md5PathArrayMap) { md5PathArrayMap[url] }
            if (StringUtils.isEmpty(md5Path)) {
                LogUtil.d(TAG, "doLoadCacheFromDisk -- generator md5 path and put.")
                md5Path = MD5Utils.getMD5String(url)
                synchronized(md5PathArrayMap) { md5PathArrayMap[url] = md5Path }
            }
            LogUtil.d(TAG, "doLoadCacheFromDisk -- url to md5 : $md5Path.")
            // Returns null when no committed entry exists for this key, for example before the
            // first download finishes.
            val snapshot = mDiskLruCache?.get(md5Path)
            if (snapshot == null) {
                LogUtil.d(TAG, "doLoadCacheFromDisk -- mDiskLruCache snapshot is null.")
                return false
            }

            // use closes the snapshot once decoding ends. decodeStream yields null when the stored
            // bytes are not a decodable image.
            val bitmap = snapshot.use { BitmapFactory.decodeStream(it.getInputStream(0)) }
            if (bitmap == null) {
                LogUtil.d(TAG, "doLoadCacheFromDisk -- mDiskLruCache snapshot bitmap is null.")
                return false
            }
            LogUtil.d(TAG, "doLoadCacheFromDisk -- mDiskLruCache snapshot bitmap is valid, byteCount : ${bitmap.byteCount}")
            // The bitmap is cached before the context check, so a later call for this URL hits
            // memory even if this view is no longer usable.
            mMemoryLruCache.put(url, bitmap)
            LogUtil.d(TAG, "doLoadCacheFromDisk -- mDiskLruCache snapshot bitmap is valid, put into mBitmapLruCache.")

            // If the context check fails, the method returns false even though the bitmap was
            // loaded and cached.
            if (UIUtils.isValidContext(view.context)) {
                view.background = NinePatchDrawableFactory.convertBitmap(view.context.resources, bitmap, null)
                return true
            } else {
                LogUtil.i(TAG, "doLoadCacheFromDisk -- view context is invalid.")
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    private fun doLoadCacheFromMemory(view: View, url: String): Boolean {
        // A hit also marks the entry as most recently used, which delays its eviction.
        val bitmap = mMemoryLruCache[url]
        if (bitmap == null) {
            LogUtil.d(TAG, "doLoadCacheFromMemory -- no memory cache, do load from disk cache.")
            return false
        }
        LogUtil.d(TAG, "doLoadCacheFromMemory -- from memory cache.")
        view.background = NinePatchDrawableFactory.convertBitmap(view.context?.resources, bitmap, null)
        return true
    }

    private fun doLoadCacheFromNetwork(view: View, url: String) {
        LogUtil.d("doLoadCacheFromNetwork -- url : $url.")
        // The view's tag is overwritten with the URL it is now waiting for.
        view.tag = url
        // Registered before the in-flight check, so a view that arrives during a running download
        // is still refreshed when that download completes.
        mViews[url] = WeakReference(view)

        // 是否正在下载中.
        if (synchronized(mDownloadingUrls) { mDownloadingUrls.contains(url) }) {
            LogUtil.d("doLoadCacheFromNetwork -- url is in download.")
            return
        }
        synchronized(mDownloadingUrls) { mDownloadingUrls.add(url) }

        // 从网络下载.
        ThreadUtil.getThreadPool().execute { downloadFromNetwork(url) }
    }

    /**
     * JvmOverloads generates a two-argument overload for Java callers that uses the default
     * errorRid.
     */
    @JvmStatic
    @JvmOverloads
    fun doLoadNinePatch(view: View?, url: String?, errorRid: Int = R.mipmap.ic_msg_bg_default) {
        if (url.isNullOrEmpty() || view == null) {
            LogUtil.d(TAG, "doLoadNinePatch -- url or view is null -- url : $url ; view : ${view == null}.")
            return
        }

        LogUtil.d(TAG, "doLoadNinePatch -- url or view is null -- url : $url.")
        if (!UIUtils.isValidContext(view.context)) {
            LogUtil.i(TAG, "doLoadNinePatch -- view context is invalid.")
            return
        }
        // Drops any earlier entry pointing at this view. A reused view that first asked for URL A
        // and now asks for URL B is then not overwritten with A's image when A's download
        // finishes.
        mViews.values.removeAll { it.get() === view }
        // 1. 从内存中加载，如果能加载成功那更好，可以提高响应速度.
        if (doLoadCacheFromMemory(view, url)) {
            LogUtil.d(TAG, "doLoadNinePatch -- doLoadCacheFromMemory success.")
            return
        }

        // 2. 从磁盘缓存中加载，如果能加载成功那更好，可以提高响应速度.
        if (doLoadCacheFromDisk(view, url)) {
            LogUtil.d(TAG, "doLoadNinePatch -- doLoadCacheFromDisk success.")
            return
        }

        // 3. 没有缓存，那么设置默认的背景图片，并从网络中下载.
        setDefaultNinePatch(view, errorRid)
        // The default is set first so the view shows something while the download runs.
        doLoadCacheFromNetwork(view, url)
    }

    /**
     * Reads through doLoadCacheFromDisk rather than decoding the stream directly, which also fills
     * the memory cache. If the view has been collected, its entry stays until another request for
     * the URL replaces it.
     */
    private fun doRefreshView(url: String) {
        val view = mViews[url]?.get()
        if (view != null) {
            LogUtil.d(TAG, "doRefreshView -- view is valid and refresh.")
            doLoadCacheFromDisk(view, url)
            if (mViews.remove(url) != null) {
                return
            }
        }

        LogUtil.d(TAG, "doRefreshView -- view is invalid.")
    }

    private fun downloadFromNetwork(url: String) {
        try {
            val call = okHttpClient.newCall(Request.Builder()
                    .url(url)
                    .get()
                    .build())
            // execute blocks until the response arrives, with 5-second connect and read timeouts,
            // which is why this runs on the thread pool.
            val response = call.execute()

            // Only 2xx responses are saved. The body of any other status is discarded.
            if (response.isSuccessful) {
                response.body?.let {
                    val inputStream = it.byteStream()
                    saveBitmapToDiskCache(url, inputStream)
                } ?: run {
                    LogUtil.i(TAG, "downloadFromNetwork -- success, but body data is null or empty.")
                }
            } else {
                LogUtil.i(TAG, "downloadFromNetwork -- fail, error msg : ${response.message}")
            }
            response.close()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.i(TAG, "downloadFromNetwork -- fail, occur sth error msg : ${e.message}")
        } finally {
            // Runs on success, failure or exception, so a later request for the same URL can start
            // a new download.
            synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }
        }
    }

    private fun saveBitmapToDiskCache(url: String, inputStream: InputStream) {
        if (mDiskLruCache == null) {
            LogUtil.d(TAG, "saveBitmapToDiskCache -- but mDiskLruCache is null.")
            return
        }

        var editor: DiskLruCache.Editor? = null
        var inputStreamBuffer: BufferedInputStream? = null
        var outputStreamBuffer: BufferedOutputStream? = null
        try {
            var md5Path = synchronized(md5PathArrayMap) { md5PathArrayMap[url] }
            if (StringUtils.isEmpty(md5Path)) {
                LogUtil.d(TAG, "saveBitmapToDiskCache -- generator md5 path and put.")
                md5Path = MD5Utils.getMD5String(url)
                synchronized(md5PathArrayMap) { md5PathArrayMap[url] = md5Path }
            }

            LogUtil.d(TAG, "saveBitmapToDiskCache -- 网络获取并写入磁盘缓存中.")
            // The entry is written under the MD5 key, the same key doLoadCacheFromDisk uses in
            // get.
            editor = mDiskLruCache!!.edit(md5Path)
            inputStreamBuffer = BufferedInputStream(inputStream, bufferSize)
            outputStreamBuffer = BufferedOutputStream(editor.newOutputStream(0), bufferSize)
            var read: Int
            // Copies one byte per read call. Both streams are wrapped in bufferSize (8 KiB)
            // buffers, so the underlying I/O happens in larger chunks.
            while (true) {
                read = inputStreamBuffer.read()
                LogUtil.d(TAG, "saveBitmapToDiskCache -- read byte of data : $read")
                if (read == -1) {
                    break
                }
                LogUtil.d(TAG, "saveBitmapToDiskCache -- write : ${read}")
                outputStreamBuffer.write(read)
            }
            LogUtil.d(TAG, "saveBitmapToDiskCache -- close : $read")
            outputStreamBuffer.flush()
            // Publishes the entry; until commit, get for this key returns null.
            editor.commit()
            LogUtil.d(TAG, "saveBitmapToDiskCache -- success.")
            synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }
            LogUtil.d(TAG, "saveBitmapToDiskCache -- success, remove download task from list.")

            // Posted to the UI thread because doRefreshView changes a View's background.
            ThreadUtil.runOnUiThread {
                doRefreshView(url)
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "saveBitmapToDiskCache -- catch, occur something error.")
            e.printStackTrace()
            try {
                // Discards the partly written entry so a truncated image is never published under
                // this key.
                editor?.abort()
            } catch (e: Exception) {
                LogUtil.d(TAG, "saveBitmapToDiskCache -- editor abort is catch, occur something error.")
                e.printStackTrace()
            }
        } finally {
            try {
                LogUtil.d(TAG, "saveBitmapToDiskCache -- finally, remove download task from list and close other streams.")
                // Removing a URL that is already gone does nothing, so the repeated removals here
                // and in downloadFromNetwork are harmless.
                synchronized(mDownloadingUrls) { mDownloadingUrls.remove(url) }

                outputStreamBuffer?.close()
                inputStreamBuffer?.close()
                // Closes the response body's stream; downloadFromNetwork closes the response again
                // afterwards.
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.d(TAG, "saveBitmapToDiskCache -- finally catch, remove download task from list and close other streams.")
            }
        }
    }

    private fun setDefaultNinePatch(view: View, errorRid: Int) {
        if (UIUtils.isValidContext(view.context)) {
            // Shows the errorRid drawable, which defaults to ic_msg_bg_default.
            view.background = ContextCompat.getDrawable(view.context, errorRid)
        }
    }

    /**
     * Places the disk cache in a nine_patch subfolder of the app's internal cache directory. The
     * result of mkdirs is not checked.
     */
    private fun setDiskCacheDir(context: Context): File {
        val cacheDir = context.cacheDir.absolutePath
        val diskLruCacheDir = File(cacheDir, "nine_patch")
        if (!diskLruCacheDir.exists()) {
            diskLruCacheDir.mkdirs()
        }
        return diskLruCacheDir
    }
}
