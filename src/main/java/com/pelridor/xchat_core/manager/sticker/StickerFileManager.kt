/*
 * Manages sticker bundle files. It fetches the sticker list, gives each sticker URL a local file
 * named by the URL's MD5 inside the bundle directory, and downloads missing files on a worker
 * thread. Downloads in flight are kept in a map keyed by URL. While that map is non-empty, a
 * one-second interval on the UI scheduler asks the delegate to refresh item state, and the
 * interval disposes itself once the map empties. The download callbacks update the tracked
 * StickerInfo, notify the delegate, and drop the entry. bundleTransform swaps in the tracked
 * instance for stickers still downloading, so list items show live progress.
 */
package com.pelridor.xchat_core.manager.sticker

import android.os.Environment
import android.util.ArrayMap
import com.androidx.faceunity.entity.FaceUnityEffect
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.home.StickerInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.xchat_framework.util.util.ThreadUtil
import com.pelridor.xchat_framework.util.util.codec.MD5Utils
import callback.ResultCallback
import download.FileDownloader as DownloadHelper
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.ContextSingle
import schedulers.SchedulerProvider
import uithread.UiSchedulerProvider

object StickerFileManager {

    private const val TAG = "StickerFileManager"

    /**
     * Tracks stickers being downloaded, keyed by stickerUrl. An entry is added when a download
     * starts and removed when that download succeeds or fails.
     */
    private val _downloadArray by lazy(LazyThreadSafetyMode.NONE) { ArrayMap<String, StickerInfo>(0) }

    /**
     * Handle of the progress-polling interval. Null means no interval is running, and
     * startInterval relies on that to avoid starting a second one.
     */
    private var _disposable: Disposable? = null

    /**
     * Paths are built by plain string concatenation with the MD5 name in generatorFilePath, so
     * files land inside this directory only if the value ends with a separator.
     */
    private val ROOT_DIR = StorageUtil.getDirectoryByDirType(StorageType.TYPE_BUNDLE)

    //可以用于处理数据请求到时的事情
    var _requestCallbackListener: ResultCallback<List<StickerInfo>>? = null

    /**
     * Gets a state-changed call on every interval tick while downloads run, and once after each
     * download finishes.
     */
    var _delegate: StickerFileManagerDelegate? = null

    /**
     * Returns the absolute path only when the MD5-named file already exists. A null or empty URL,
     * an empty MD5 or a missing file all give an empty string, which marks the sticker as not yet
     * downloaded.
     */
    private fun buildLocalPath(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val filePath = generatorFilePath(url)
        if (filePath.isEmpty()) return ""
        val file = File(filePath)
        return if (file.exists()) file.absolutePath else ""
    }

    /**
     * Fills list items in place. A sticker not being downloaded gets its local path and a fresh
     * FaceUnityEffect; the id -1 remove option gets an empty path and a false flag. A sticker
     * whose URL is in the download map is replaced at the same index by the tracked instance, so
     * progress and isDownloading reflect the running download.
     */
    @JvmStatic
    fun bundleTransform(stickers: MutableList<StickerInfo>) {
        stickers.forEachIndexed { index, item ->
            val downloading = _downloadArray[item.stickerUrl]
            if (downloading == null) {
                val isRemoveFlag = item.id == -1
                val localPath = if (isRemoveFlag) "" else buildLocalPath(item.stickerUrl)
                val effect = FaceUnityEffect("", 0, localPath, 4, !isRemoveFlag)
                item.localFilePath = localPath
                item.effect = effect
            } else {
                stickers[index] = downloading
            }
        }

    }

    /**
     * Returns true whenever the external storage state is anything other than MEDIA_MOUNTED, and
     * parseDownloadWork aborts in that case.
     */
    private fun checkSdCardValid(): Boolean {
        return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
    }

    /**
     * 创建存放FaceU美颜数据的文件夹
     */
    private fun createBundleDownloadDir() {
        try {
            // takeIf yields null for an existing path, so mkdirs runs only when the directory is
            // missing. Errors are printed, not rethrown, and the download still proceeds.
            val bundleDir = File(ROOT_DIR).takeIf { !it.exists() }
            bundleDir?.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dispose() {
        // Disposes only a still-active subscription, but always clears the field so the next
        // startInterval creates a fresh one.
        val d = _disposable?.takeIf { !it.isDisposed }
        d?.dispose()
        _disposable = null
    }

    /**
     * 请求贴纸数据
     */
    @JvmStatic
    fun doRequestStickers() {
        OkHttpManager.getInstance().getRequest(
            UriProvider.getRoomBeautyStickerList(),
            CommonParamUtil.getDefaultParam(),
            object : RequestCallback<MutableList<StickerInfo>> {
                override fun onSuccess(url: String?, list: MutableList<StickerInfo>?) {
                    // A null or empty list produces no listener callback at all, neither success
                    // nor failure.
                    if (!list.isNullOrEmpty()) {
                        //可以额外添加一个卸载贴纸的选项在第一位
                        val removeStickerInfo = StickerInfo()
                        // The remove option is inserted at index 0 before caching, so both the
                        // cache and the listener see it first; bundleTransform recognises it by id
                        // -1.
                        removeStickerInfo.id = -1
                        removeStickerInfo.effect = FaceUnityEffect("", 0, "", 1, false)
                        removeStickerInfo.drawableRes = R.mipmap.ic_room_sticker_remove
                        //这里直接用id为-1表示的
                        list.add(0, removeStickerInfo)
                        //把数据存起来后续使用
                        DemoCache.saveRoomStickerList(list)
                        _requestCallbackListener?.onSuccess(list)
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    LogUtil.d("getRoomBeautyStickerList", "onFailure : $msg")
                    _requestCallbackListener?.onFail(code, msg)
                }

            }
        )
    }

    /**
     * 主动触发贴纸下载
     */
    @JvmStatic
    fun doRequestSticker(info: StickerInfo?): Boolean {
        // A null info makes the safe call yield null, which counts as empty, so the !! below
        // cannot throw. True only means the request was handed on: parseDownloadWork may still
        // skip it.
        return if (info?.stickerUrl.isNullOrEmpty()) {
            LogUtil.d(TAG, "fileExists --> fileUrl is null or empty, please check url " +
                    "is valid.")
            false
        } else {
            parseDownloadWork(info!!)
            true
        }
    }

    /**
     * 下载贴纸文件到本地
     */
    private fun fileDownloadDoWork(fileUrl: String) {
        createBundleDownloadDir()
        // The target path depends only on the URL, so a finished download is exactly the file
        // buildLocalPath later finds.
        val localBackgroundFile = generatorFilePath(fileUrl)
        LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl $fileUrl")
        LogUtil.d(TAG, "fileDownloadDoWork >> localBackgroundFile $localBackgroundFile")
        DownloadHelper.getInstance().download(fileUrl, localBackgroundFile,
            object : ResponseListener<ResultInfo>() {
                override fun onResponse(response: ResultInfo?) {
                    //成功
                    LogUtil.d(TAG, "fileDownloadDoWork >> fileUrl download success $response")
                    // The tracked entry is looked up by the response's download URL, falling back
                    // to the requested URL. If neither is in the map, nothing is updated or
                    // notified. On success, both localFilePath and the effect's bundlePath take
                    // the result.
                    _downloadArray[response?.downloadUrl ?: fileUrl]?.also { info ->
                        info.progress = 0
                        info.isDownloading = false
                        info.localFilePath = response?.result
                        info.effect?.bundlePath = response?.result
                        processDownloadResult(info, true)
                    }
                }
            }, {
                //失败
                it.printStackTrace()
                // Failure clears path and progress, and processDownloadResult removes the entry,
                // so the same sticker can be requested again.
                _downloadArray[it.responseData?.downloadUrl ?: fileUrl]?.also { info ->
                    info.isDownloading = false
                    info.localFilePath = ""
                    info.progress = 0
                    processDownloadResult(info, false)
                }
            }, { info ->
                LogUtil.d(
                    TAG, "fileDownloadDoWork >> fileUrl " +
                        "progress : ${info.progress} ;" +
                        "  current : ${info.current} ; total : ${info.total} ; " +
                        "url : ${info.downloadUrl}"
                )
                // Progress only mutates the tracked StickerInfo; the delegate sees it on the next
                // one-second tick rather than per callback.
                _downloadArray[info.downloadUrl]?.also { bInfo ->
                    bInfo.isDownloading = true
                    bInfo.progress = info.progress.toLong()
                }
            }, true
        )
    }

    /**
     * 根据url生成本地文件路径
     *
     * @param url 贴纸路径
     * @return 文件路径，md5为空时返回空字符串
     */
    private fun generatorFilePath(url: String): String {
        val fileName = MD5Utils.getMD5String(url)
        return if (!fileName.isNullOrEmpty()) ROOT_DIR + fileName else ""
    }

    @JvmStatic
    fun hasDownloadWork(): Boolean {
        // True while any entry remains; processDownloadInterval uses this to decide whether to
        // keep polling.
        return !_downloadArray.isEmpty()
    }

    private fun parseDownloadWork(info: StickerInfo) {
        // Checks run in order: storage first, then duplicates. The entry is stored before the
        // worker thread starts, so the download callbacks can find it.
        if (checkSdCardValid()) {
            LogUtil.i(TAG, "downloadFile Error, sd card MEDIA_UNMOUNTED.")
            return
        }
        if (_downloadArray.containsKey(info.stickerUrl)) {
            LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile downloading !")
            return
        }
        startInterval()
        _downloadArray[info.stickerUrl] = info
        ThreadUtil.runInThread {
            fileDownloadDoWork(info.stickerUrl)
        }
    }

    /**
     * Runs on the UI scheduler each second. Once the map is empty it disposes its own interval, so
     * a later download starts a new one.
     */
    private fun processDownloadInterval() {
        if (hasDownloadWork()) {
            _delegate?.stickerFileManagerDelegateItemStateChanged()
        } else {
            dispose()
        }
    }

    private fun processDownloadResult(item: StickerInfo, success: Boolean) {
        // The delegate is notified on both outcomes, and the map entry is removed on both.
        _delegate?.stickerFileManagerDelegateItemStateChanged()
        if (!success) {
            _downloadArray.remove(item.stickerUrl)
            return
        }
        FaceBeautySource.downloadStickerSuccess(item)
        _downloadArray.remove(item.stickerUrl)
    }

    private fun startInterval() {
        // The null check keeps a single interval shared by concurrent downloads.
        if (_disposable == null) {
            _disposable = ContextSingle.interval(1, TimeUnit.SECONDS)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(UiSchedulerProvider.ui())
                .subscribe {
                    processDownloadInterval()
                }
        }
    }
}
