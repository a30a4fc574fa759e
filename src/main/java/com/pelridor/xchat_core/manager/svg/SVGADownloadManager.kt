/*
 * Pre-downloads the effect files of a gift list into one directory, naming each file by the MD5 of
 * its URL, and reports each download's progress, success or failure to a delegate along with the
 * gift that owns the URL. preDownloadGiftRes skips gifts with no effect, no effect URL, a file
 * already on disk, or a URL already queued; it records the rest in a shared URL-to-gift map before
 * starting each download on a thread pool. The three shared listeners find the gift again by
 * looking up the URL the downloader reports in that map.
 */
package com.pelridor.xchat_core.manager.svg

import android.util.ArrayMap

import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftListInfo
import com.pelridor.xchat_framework.http_image.http.ProgressInfo
import com.pelridor.xchat_framework.http_image.http.ProgressListener
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import com.pelridor.xchat_framework.util.util.ThreadUtil
import com.pelridor.xchat_framework.util.util.codec.MD5Utils

import download.FileDownloader

import java.io.File

import kotlin.LazyThreadSafetyMode

object SVGADownloadManager {

    private const val TAG = "SVGADownloadManager"

    /**
     * Every callback reads this with a safe call, so events are silently dropped while it is null.
     */
    var _delegate: SVGADownloadManagerDelegate? by WeakReferenceDelegate()

    /**
     * Maps an effect URL to the gift that requested it. It is written from pool threads and read
     * from the download listeners, so every access locks on the map itself. Nothing ever removes
     * an entry, so a URL is queued at most once per process.
     */
    private val _downloadArray by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ArrayMap<String, GiftInfo>(0)
    }

    /**
     * @return true if external storage is not mounted
     */
    private fun checkSdCardValid(): Boolean {
        return !android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED)
    }

    private val ROOT_DIR = StorageUtil.getDirectoryByDirType(StorageType.TYPE_FILE) + "/sec/"

    private fun createBundleDownloadDir() {
        try {
            File(ROOT_DIR).takeIf {
                !it.exists()
            }?.let {
                it.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same URL always yields the same path, which is what lets an earlier download be found as
     * a cache hit; a null or empty hash yields an empty path.
     */
    private fun generatorFilePath(url: String): String {
        return MD5Utils.getMD5String(url)?.takeIf { it.isNotEmpty() }?.let {
            ROOT_DIR + it
        } ?: ""
    }

    private fun checkFileExists(fileUrl: String): Boolean {
        return try {
            File(fileUrl).exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private val _successListener = object : ResponseListener<ResultInfo>() {
        override fun onResponse(info: ResultInfo?) {
            LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl download success $info")
            // The downloader reports a URL, not a gift, so the gift is looked up in the map; an
            // empty URL or one that was never registered is ignored.
            info?.downloadUrl?.takeIf {
                it.isNotEmpty()
            }?.let { url ->
                synchronized(_downloadArray) { _downloadArray[url] }?.let { g ->
                    _delegate?.onDownloadSuccess(g)
                }
            }
        }
    }

    /**
     * Uses the same URL-to-gift lookup as the success listener, taking the URL from the error's
     * response data.
     */
    private val _errorListener = ResponseErrorListener { e ->
        e.printStackTrace()
        LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl download error ${e.responseData}")
        e.responseData?.downloadUrl?.takeIf {
            it.isNotEmpty()
        }?.let { url ->
            synchronized(_downloadArray) { _downloadArray[url] }?.let { g ->
                _delegate?.onDownloadFail(g)
            }
        }
    }

    private val _progressListener = ProgressListener { info: ProgressInfo ->
        LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl progress : ${info.progress} ;  current : ${info.current} ; total : ${info.total} ; url : ${info.downloadUrl}")
        // If no gift is registered for the reported URL, the progress event is only logged.
        synchronized(_downloadArray) { _downloadArray[info.downloadUrl] }?.let { g ->
            _delegate?.onDownloadProgress(g)
        }
    }

    @JvmStatic
    fun preDownloadGiftRes(giftListInfo: GiftListInfo?) {
        if (giftListInfo == null) {
            LogUtil.i(TAG, "preDownloadGiftRes --> giftListInfo is null.")
            return
        }
        giftListInfo.gift?.takeIf { it.isNotEmpty() }?.let { giftList ->
            if (checkSdCardValid()) {
                LogUtil.i(TAG, "downloadFile Error, sd card MEDIA_UNMOUNTED.")
                return
            }
            createBundleDownloadDir()
            // The per-gift file checks and download calls run on a pool thread, not on the thread
            // that called this method.
            ThreadUtil.getThreadPool().execute {
                giftList.forEach { info ->
                    if (!info.isHasEffect || info.vggUrl == null || info.vggUrl.isEmpty()
                            || synchronized(_downloadArray) { _downloadArray.containsKey(info.vggUrl) }) {
                        LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl ${info.vggUrl}, check condition is error.")
                        return@forEach
                    }
                    val fileUrl = info.vggUrl!!
                    val localBackgroundFile = generatorFilePath(fileUrl)
                    LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl $fileUrl")
                    LogUtil.d(TAG, "fileDownloadDoWork >> localBackgroundFile $localBackgroundFile")
                    // A file that already exists at the hashed path counts as cached and is never
                    // downloaded again.
                    if (checkFileExists(localBackgroundFile)) {
                        LogUtil.d(TAG, "download file is local cache.")
                        return@forEach
                    }
                    // Checking and inserting under one lock keeps two concurrent runs from queuing
                    // the same URL twice. The gift is registered before download() so the
                    // listeners can find it.
                    synchronized(_downloadArray) {
                        if (_downloadArray.containsKey(info.vggUrl)) return@forEach
                        _downloadArray[info.vggUrl] = info
                    }
                    FileDownloader.getInstance().download(
                            fileUrl, localBackgroundFile, _successListener, _errorListener, _progressListener, true
                    )
                }
            }
        } ?: LogUtil.i(TAG, "preDownloadGiftRes --> giftList isNullOrEmpty.")
    }

}
