/*
 * Plays a playlist of background music URLs in random order on one shared MediaPlayer, and caches
 * each track to local storage in the background. startProcessMusic first queues downloads on a
 * worker thread, with files named by the MD5 of their URL, and then starts playback. Each track
 * plays from its cached file if one exists, and otherwise streams from the URL. When a track
 * completes, the completion listener picks another random index and plays again, so playback
 * continues until the list runs out or releaseAndStop frees the player. The player, current index,
 * playlist and in-flight download set are object state shared by these paths.
 */
package com.pelridor.xchat_core.manager.play

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Environment
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.ThreadUtil
import com.pelridor.xchat_framework.util.util.codec.MD5Utils
import download.FileDownloader as ImageDownloader
import java.io.File
import java.util.Random

/**
 * @Description: 游戏房背景音乐播放器
 */
object GameRoomMusicPlayer {
    private const val TAG = "GameRoomMusicPlayer"
    /**
     * Created on first use without synchronization; only nextInt draws from it.
     */
    private val random: Random by lazy(LazyThreadSafetyMode.NONE) { Random() }
    private var mediaPlayer: MediaPlayer? = null
    private var isPlaying: Boolean = false
    /**
     * Index in music of the track last handed to playNextMusic, or -1 after releaseMediaPlayer;
     * nextInt avoids repeating it.
     */
    private var current = -1
    /**
     * Cache directory for downloaded tracks; it ends with a slash, so parseDownloadWork appends
     * file names directly.
     */
    private var BACKGROUND_URL: String =
        StorageUtil.getDirectoryByDirType(StorageType.TYPE_AUDIO) + "/music/"
    /**
     * Playlist being cycled; operatorPlayMusic sets it and each completion reads it.
     */
    private var music: MutableList<String>? = null
    /**
     * Remote URLs whose download is in flight, so a repeated call does not start a second
     * download; the success or error callback removes the entry.
     */
    private val downloadingWork: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<String>() }

    private fun checkFileExists(path: String): Boolean {
        return try {
            File(path).exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns true when external storage is not mounted, and parseDownloadWork then skips caching
     * entirely.
     */
    private fun checkSdCardValid(): Boolean {
        return Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED
    }

    private fun createMusicDownloadDir() {
        try {
            (File(BACKGROUND_URL).takeIf { it.exists().not() })?.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a remote URL to its cache path by the MD5 of the URL, the same name parseDownloadWork
     * saves under; returns an empty string when no hash is produced.
     */
    private fun generatorFilePath(path: String): String {
        val fileName = MD5Utils.getMD5String(path)
        return if (StringUtils.isEmpty(fileName).not()) {
            BACKGROUND_URL + File.separator + fileName
        } else {
            ""
        }
    }

    /**
     * A one-item list returns 0 directly, because nextInt would otherwise retry forever looking
     * for an index other than current; callers pass only non-empty lists, since nextInt(0) would
     * throw.
     */
    private fun generatorNextPosition(musicList: List<String>): Int {
        if (musicList.size == 1) return 0
        return nextInt(musicList.size)
    }

    // 随机取下一首，避免与当前播放的重复
    private fun nextInt(sum: Int): Int {
        // Retries recursively until the draw differs from current: with 3 tracks and current 1,
        // draws of 1 then 2 return 2; with current -1 the first draw is accepted.
        return random.nextInt(sum).also { return if (current == it) nextInt(sum) else it }
    }

    /**
     * Runs from the completion listener while current still holds the finished track, so the next
     * pick differs from it; with no playlist it only resets the player.
     */
    private fun onPlayCompletion() {
        val playlist = music
        if (!playlist.isNullOrEmpty()) {
            val position = generatorNextPosition(playlist)
            if (position in 0..(playlist.size - 1)) {
                playNextMusic(playlist[position], position)
                return
            }
        }
        releaseMediaPlayer()
    }

    /**
     * Stores the list so later completions keep cycling through it, then starts a random track.
     */
    private fun operatorPlayMusic(playlist: MutableList<String>) {
        music = playlist
        val position = generatorNextPosition(playlist)
        val url = playlist[position]
        LogUtil.d(TAG, "operatorPlayMusic play $url ; initiate : $position")
        playNextMusic(url, position)
    }

    /**
     * Caches every URL on a worker thread, skipping files already on disk and URLs already
     * downloading; it returns without waiting for downloads to finish.
     */
    private fun parseDownloadWork(playlist: MutableList<String>) {
        if (checkSdCardValid()) {// 检测sd卡
            return
        }
        ThreadUtil.runInThread {
            createMusicDownloadDir()
            playlist.forEach { remotePath ->
                val fileName = MD5Utils.getMD5String(remotePath)
                if (StringUtils.isEmpty(fileName)) {
                    LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile generator file name error !")
                    return@forEach
                }
                val localPath = BACKGROUND_URL + fileName
                LogUtil.d(TAG, "parseDownloadWork >> localBackgroundFile $localPath")
                LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile $remotePath")
                if (checkFileExists(localPath)) {
                    LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile exists !")
                    return@forEach
                }
                if (downloadingWork.contains(remotePath)) {
                    LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile downloading !")
                    return@forEach
                }
                downloadingWork.add(remotePath)
                ImageDownloader.getInstance().download(
                        remotePath,
                        localPath,
                        object : ResponseListener<ResultInfo>() {
                            override fun onResponse(response: ResultInfo) {
                                LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile download success $response")
                                downloadingWork.remove(remotePath)
                            }
                        }, {
                    it.printStackTrace()
                    downloadingWork.remove(remotePath)
                }, {
                    LogUtil.d(TAG, "parseDownloadWork >> remoteBackgroundFile current : ${it.current} ; total : ${it.total} ; url : ${it.downloadUrl}")
                }, true)
            }
        }
    }

    /**
     * Pauses only a player that is currently playing; exceptions are logged and swallowed.
     */
    @JvmStatic
    fun pauseMusic() {
        try {
            LogUtil.d(TAG, "parseMusic")
            mediaPlayer?.takeIf { it.isPlaying }?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun playMusics(playlist: MutableList<String>?) {
        if (!playlist.isNullOrEmpty()) {
            operatorPlayMusic(playlist)
        } else {
            LogUtil.e(TAG, "music data error !")
        }
    }

    /**
     * Resets the shared player to idle before setting a new source, and creates it with its
     * prepared and completion listeners on first use. Playback begins in the prepared callback
     * after prepareAsync.
     */
    private fun playNextMusic(path: String, position: Int) {
        try {
            releaseMediaPlayer()
            val music = generatorFilePath(path)
            // With no cache path, moves straight on to another randomly chosen track.
            if (StringUtils.isEmpty(music)) {
                onPlayCompletion()
                return
            }
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer().apply {
                    isLooping = false
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    setOnPreparedListener {
                        LogUtil.d(TAG, "operatorPlayMusic play download music onPrepared")
                        it.start()
                    }
                    setOnCompletionListener { onPlayCompletion() }
                }
            }
            // A cached file is preferred, and the remote URL is streamed only when the file is
            // absent.
            if (checkFileExists(music)) {
                LogUtil.d(TAG, "operatorPlayMusic play download music")
                mediaPlayer?.setDataSource(music)
            } else {
                LogUtil.d(TAG, "operatorPlayMusic play remote music")
                mediaPlayer?.setDataSource(path)
            }
            mediaPlayer?.prepareAsync()
            // Set only after prepareAsync returns; an exception before this leaves current at -1
            // from the reset.
            current = position
            isPlaying = true
            LogUtil.d(TAG, "operatorPlayMusic playNextMusic : position : $position")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike releaseMediaPlayer, this also detaches the listeners and frees the player, so the
     * next track builds a new MediaPlayer.
     */
    @JvmStatic
    fun releaseAndStop() {
        releaseMediaPlayer()
        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.setOnPreparedListener(null)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.reset()
        isPlaying = false
        current = -1
    }

    /**
     * Starts the player in whatever state it holds; errors are logged and swallowed.
     */
    @JvmStatic
    fun resumeMusic() {
        try {
            LogUtil.d(TAG, "resumeMusic")
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Downloads are queued before playback starts, so a track not yet cached streams from its URL.
     */
    @JvmStatic
    fun startProcessMusic(music: MutableList<String>?) {
        downloadMusic(music)
        playMusics(music)
    }

    /**
     * Ignores a null or empty list; otherwise hands it to parseDownloadWork.
     */
    fun downloadMusic(music: MutableList<String>?) {
        if (music.isNullOrEmpty()) {
            LogUtil.i(TAG, "downloadMusic error, data empty !")
            return
        }
        parseDownloadWork(music)
    }
}
