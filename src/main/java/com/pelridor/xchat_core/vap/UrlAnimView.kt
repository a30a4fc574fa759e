/*
 * Extends the VAP AnimView so it can start from a plain or encrypted URL by downloading the video
 * to a file and then playing it. startPlay with a string chooses between restarting, rejecting,
 * decrypting, falling back to an asset, or downloading. The download runs in a coroutine whose Job
 * is kept in job, so a newer request can cancel or outdate it. The setLoop override mirrors the
 * loop count into loopCount, which the completion listener reads to decide whether to stop and run
 * onAnimPlayEndBlock. Detaching stops playback and cancels the pending download job.
 */
package com.pelridor.xchat_core.vap

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet

import com.qualerix.library_utils.log.LogUtil
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.pelridor.xchat_framework.util.util.DESUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.tencent.qgame.animplayer.file.IFileContainer

import com.tencent.qgame.animplayer.inter.IAnimListener

import java.io.File
import java.io.IOException

class UrlAnimView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AnimView(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
        job?.cancel()
    }

    override fun isRunning(): Boolean {
        return super.isRunning()
    }

    /**
     * Runs only when the view is inflated from XML, so the default single loop and this listener
     * are installed only for inflated instances, not for ones created in code.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setLoop(1)
        setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
            }

            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
                // loopCount starts at -1 and then holds whatever setLoop last received: with
                // setLoop(1), completion stops playback and posts onAnimPlayEndBlock to the main
                // thread, while with setLoop(3) both are left untouched.
                if (loopCount <= 1) {
                    stopPlay()
                    CoroutineScope(Dispatchers.Main).launch {
                        onAnimPlayEndBlock?.invoke()
                    }

                }
            }

            override fun onVideoDestroy() {
            }

        })
    }

    var onAnimPlayEndBlock: (() -> Unit)? = null
    private var loopCount = -1

    override fun setLoop(loopCount: Int) {
        this.loopCount = loopCount
        super.setLoop(loopCount)
    }

    /**
     * Job of the latest download; it is replaced each time a download starts and compared in
     * onSuccess to spot stale results.
     */
    var job: Job? = null

    var isDownLoading = false
    var lastUrl = ""
    fun startPlay(
            url: String?,
            delayMs: Long = 0,
            successBlock: (() -> Unit)? = null,
            errorBlock: (() -> Unit)? = null,
            preStop: Boolean = false
    ) {
        // While playing, a different URL with preStop stops the current video and retries once 150
        // ms later with preStop false; any other request made while playing only fires errorBlock.
        if (isRunning()) {
            if (lastUrl != url && preStop) {
                stopPlay()
                if (url.isNullOrEmpty()) {
                    return
                }
                postDelayed({
                    startPlay(url, delayMs, successBlock, errorBlock, false)
                    // 透明度从0～1
                    setAlpha(0f)
                    // 已1s时长渐变
                    animate().setDuration(1000).alpha(1f).start()
                }, 150)
            } else {
                errorBlock?.invoke()
                return
            }
        } else {
            if (!url.isNullOrEmpty()) {
                // Values that are not http URLs are encrypted and get decrypted first; one that
                // does not decrypt names an asset (as resMap.json's addresses do)
                val vapUrl: String? = if (url.startsWith("http")) {
                    url
                } else {
                    try {
                        DESUtils.DESAndBase64DecryptByCar(url)
                    } catch (e: Exception) {
                        LogUtil.i("UrlAnimView", "vapUrl:$e")
                        LogUtil.i("UrlAnimView", "vapUrl:$url")
                        startPlay(context.assets, url)
                        return
                    }
                }
                LogUtil.i("UrlAnimView", "vapUrl:${vapUrl.toString()}")

                job?.cancel()
                job = CoroutineScope(Dispatchers.Main).launch {
                    isDownLoading = true
                    val self = coroutineContext[Job]
                    DownloadUtil.downloadFile(
                            context,
                            vapUrl!!,
                            object : DownloadUtil.DownloadCallback() {
                                override fun onFailure(e: IOException) {
                                    // 网络请求失败时的处理逻辑
                                    LogUtil.i("UrlAnimView", "download failed: $e")
                                    isDownLoading = false
                                    errorBlock?.invoke()
                                }

                                override fun onSuccess(file: File) {
                                    // self is this coroutine's own Job; if startPlay launched
                                    // another download in the meantime, job points elsewhere and
                                    // this older result is dropped. For example, after request A
                                    // and then request B, A's file arriving after B started
                                    // returns here without playing.
                                    if (job !== self) return
                                    // lastUrl is set only after a successful download and holds
                                    // the URL as passed in.
                                    lastUrl = url
                                    startPlay(file)
                                    isDownLoading = false
                                    successBlock?.invoke()
                                }
                            }
                    )
                }

            } else {
                errorBlock?.invoke()
                stopPlay()
                LogUtil.i("UrlAnimView", "download failed: empty url")
            }
        }
    }

    override fun startPlay(assetManager: AssetManager, assetsPath: String) {
        super.startPlay(assetManager, assetsPath)
    }

    override fun startPlay(fileContainer: IFileContainer) {
        super.startPlay(fileContainer)
    }

}
