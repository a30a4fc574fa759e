/*
 * Plays gift sound effects through one shared MediaPlayer, and caches each effect on external
 * storage in a file named by the MD5 of its URL. playGiftEffect queues a background download when
 * storage is mounted, no cached file exists and no download for that URL is running. It then
 * starts playback at once, from the cached file if there is one and from the URL if not.
 * downloadingWork holds the URLs being downloaded: fileDownloadDoWork adds them, and the download
 * callbacks remove them. stopGiftVoice resets the player for reuse, while releaseAndStop frees it
 * so the next play builds a new one.
 */
package com.pelridor.xchat_core.manager.play

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Environment

import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.ThreadUtil
import com.pelridor.xchat_framework.util.util.codec.MD5Utils

import download.FileDownloader as DownloadManager

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object GiftVoiceManager {

    private val TAG = "GiftVoiceManager"
    /**
     * Created on first use by playGiftMusic or playRawMusic and shared by both, so starting either
     * sound resets whatever the other was playing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set true as soon as prepareAsync is issued, not when sound actually starts, and cleared by
     * stopGiftVoice.
     */
    private var isPlaying: Boolean = false
    /**
     * Cached effects sit directly in this folder, named only by the MD5 of their URL with no
     * extension.
     */
    private val ROOT_DIR = StorageUtil.getDirectoryByDirType(StorageType.TYPE_AUDIO) + "/effect/"
    /**
     * Backed by a concurrent map, so URLs can be added and removed from different threads without
     * extra locking.
     */
    private val downloadingWork by lazy(LazyThreadSafetyMode.NONE) { ConcurrentHashMap.newKeySet<String>() }


    /**
     * 检测文件是否存在
     */
    private fun checkFileExists(path: String): Boolean {
        // A missing file and a failed check both give false.
        try {
            val file = File(path)
            return file.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * SD卡是否未挂载
     */
    private fun checkSdCardValid(): Boolean {
        // Returns true when external storage is not mounted, and parseDownloadWork gives up on
        // true.
        return Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()
    }


    /**
     * 创建音乐下载目录
     */
    private fun createMusicDownloadDir() {
        try {
            File(ROOT_DIR).run {
                // mkdirs also creates any missing parent folders.
                if (!exists()) mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 下载礼物音效
     *
     * @param voiceUrl 音效地址
     */
    private fun fileDownloadDoWork(voiceUrl: String) {
        createMusicDownloadDir()
        val localBackgroundFile: String
        //创建下载文件名，md5
        val md5String = MD5Utils.getMD5String(voiceUrl)
        // An empty MD5 leaves no file name, so nothing is downloaded.
        if (StringUtils.isEmpty(md5String)) {
            LogUtil.d(TAG, "fileDownloadDoWork >> remoteBackgroundFile generator file name error !")
            return
        } else {
            localBackgroundFile = ROOT_DIR + md5String
        }

        LogUtil.d(TAG, "fileDownloadDoWork >> voiceUrl $voiceUrl")
        LogUtil.d(TAG, "fileDownloadDoWork >> localBackgroundFile $localBackgroundFile")
        // Checked again on the worker thread, because the file may have appeared after
        // parseDownloadWork queued this job.
        if (checkFileExists(localBackgroundFile)) {
            LogUtil.d(TAG, "fileDownloadDoWork >> remoteBackgroundFile exists !")
            return
        }

        // add both checks and marks the URL in one step, so of two calls for it on the pool's
        // threads only one downloads.
        if (!downloadingWork.add(voiceUrl)) {
            LogUtil.d(TAG, "fileDownloadDoWork >> remoteBackgroundFile downloading !")
            return
        }

        // Both the success callback and the error callback remove the URL from the set, so a later
        // play can try again; the progress callback only logs.
        DownloadManager.getInstance().download(voiceUrl, localBackgroundFile, object : ResponseListener<ResultInfo>() {
            override fun onResponse(info: ResultInfo) {
                LogUtil.d(TAG, "fileDownloadDoWork >> voiceUrl download success $info")
                downloadingWork.remove(voiceUrl)
            }
        }, { it.printStackTrace(); downloadingWork.remove(voiceUrl) },
                { LogUtil.d(TAG, "fileDownloadDoWork >> voiceUrl current : ${it.current} ; " +
                        "total : ${it.total} ; url : ${it.downloadUrl}") }, true)
    }

    /**
     * 生成远程文件对应的本地路径
     *
     * @param url 需要生成本地路径的URL
     * @return 本地文件请求路径
     */
    private fun generatorFilePath(url: String): String {
        // Uses the same naming as fileDownloadDoWork, so playback finds the file the download
        // wrote; returns an empty string when no MD5 is produced.
        val md5String = MD5Utils.getMD5String(url)
        return if (StringUtils.isEmpty(md5String)) "" else ROOT_DIR + md5String
    }


    /**
     * 开始下载
     * @param voiceUrl 下载地址
     */
    private fun parseDownloadWork(voiceUrl: String) {
        val localBackgroundFile: String
        if (checkSdCardValid()) {
            LogUtil.i(TAG, "downloadFile Error, sd card MEDIA_UNMOUNTED ")
            return
        }

        //创建下载文件名，md5
        val md5String = MD5Utils.getMD5String(voiceUrl)
        if (StringUtils.isEmpty(md5String)) {
            LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile generator file name error !")
            return
        } else {
            localBackgroundFile = ROOT_DIR + md5String
        }

        LogUtil.d(TAG, "parseDownloadWork >> voiceUrl $voiceUrl")
        LogUtil.d(TAG, "parseDownloadWork >> localBackgroundFile $localBackgroundFile")
        if (checkFileExists(localBackgroundFile)) {
            LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile exists !")
            return
        }

        // This is only a quick pre-check; the atomic add in fileDownloadDoWork decides which call
        // really downloads.
        if (downloadingWork.contains(voiceUrl)) {
            LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile downloading !")
            return
        }

        // Only the download leaves the caller's thread; playback is started right after this
        // returns.
        ThreadUtil.runInThread { fileDownloadDoWork(voiceUrl) }
    }

    /**
     * 播放礼物音效
     */
    @JvmStatic
    fun playGiftEffect(info: GiftInfo?) {
        if (info != null && info.hasGiftVoice()) {
            // On the first play of a URL the file is not cached yet, so playGiftMusic streams from
            // the URL; once the download finishes, later plays of that URL use the local file.
            parseDownloadWork(info.giftVoiceUrl)
            playGiftMusic(info.giftVoiceUrl)
        } else {
            LogUtil.d(TAG, "playGiftVoice voice url == ${info?.giftInfoId} ; isVoice : ${info?.hasVoice()}")
        }
    }

    /**
     * 播放传递的URL来源
     */
    private fun playGiftMusic(voiceUrl: String) {
        try {
            // reset puts the player back in its idle state, which setDataSource requires; without
            // it a second play on a used player would throw.
            stopGiftVoice()
            val filePath = generatorFilePath(voiceUrl)
            if (StringUtils.isEmpty(filePath)) {
                stopGiftVoice()
                return
            }
            // Listeners are attached only when the player is built: prepared starts the sound, and
            // completion resets the player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.isLooping = false
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer?.setOnPreparedListener {
                    LogUtil.d(TAG, "operatorPlayMusic play download music onPrepared")
                    it?.start()
                }
                mediaPlayer?.setOnCompletionListener { stopGiftVoice() }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                mediaPlayer?.setOnErrorListener { _, what, extra ->
                        LogUtil.d(TAG, "what : $what ; extra : $extra"); true
                }
            }
            if (checkFileExists(filePath)) {
                LogUtil.d(TAG, "operatorPlayMusic play download music")
                mediaPlayer?.setDataSource(filePath)
            } else {
                LogUtil.d(TAG, "operatorPlayMusic play remote music")
                mediaPlayer?.setDataSource(voiceUrl)
            }
            // prepareAsync returns at once, and the sound starts later in the prepared listener.
            mediaPlayer?.prepareAsync()
            isPlaying = true

            LogUtil.d(TAG, "playGiftMusic : voiceUrl : $voiceUrl")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.i(TAG, "playGiftMusic error")
        }
    }

    @JvmStatic
    fun releaseAndStop() {
        stopGiftVoice()
        // The listeners are cleared before release, and the field is set to null so the next play
        // creates a fresh player.
        mediaPlayer?.run {
            setOnCompletionListener(null)
            setOnPreparedListener(null)
            release()
            mediaPlayer = null
        }
    }

    /**
     * 播放raw资源音效
     */
    fun playRawMusic(raw: Int) {
        try {
            stopGiftVoice()
            // A raw resource can lie inside the APK, so its descriptor comes with a start offset
            // and a length, and all three are passed to setDataSource.
            val fd = BasicConfig.INSTANCE.appContext.resources.openRawResourceFd(raw)
            // A player built here gets no error listener, unlike the one built in playGiftMusic.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.isLooping = false
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer?.setOnPreparedListener {
                    LogUtil.d(TAG, "operatorPlayMusic play download music onPrepared")
                    it?.start()
                }
                mediaPlayer?.setOnCompletionListener { stopGiftVoice() }
            }
            mediaPlayer?.run {
                setDataSource(fd.fileDescriptor,fd.startOffset,fd.length)
                prepareAsync()
            }
            isPlaying = true
            // The descriptor is closed only after setDataSource has returned.
            fd.close()
            LogUtil.d(TAG, "playRawMusic : voiceUrl : $raw")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.i(TAG, "playRawMusic error : ${e.message}")
        }
    }

    fun stopGiftVoice() {
        // reset keeps the player object and its listeners for reuse, and does nothing when no
        // player exists.
        mediaPlayer?.reset()
        isPlaying = false
    }

}
