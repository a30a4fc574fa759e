/*
 * Plays a looping ringtone from a raw resource and vibrates in a repeating pattern for an incoming
 * call, unless the ringer is silent. The audio manager, vibrator and one shared MediaPlayer are
 * created on first use. The player is reset and prepared again on every start, so stopRinging can
 * be followed by another startRinging.
 */
package com.mivafen.mobile.ui.videocall

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import com.mivafen.mobile.R
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlin.LazyThreadSafetyMode

object CallRinger {
    /**
     * LazyThreadSafetyMode.NONE leaves initialization unsynchronized, so first access to these
     * three should happen on one thread.
     */
    private val audioManager by lazy(LazyThreadSafetyMode.NONE) { createAudioManager() }
    private val vibrator by lazy(LazyThreadSafetyMode.NONE) { createVibrator() }
    private val mediaPlayer by lazy(LazyThreadSafetyMode.NONE) { createMediaPlayer() }
    /**
     * Passed with repeat index 0, so the vibrator loops this pattern from its start until cancel()
     * is called.
     */
    private var vibratePattern = longArrayOf(0, 1000, 1000, 1000)

    private fun createAudioManager(): AudioManager {
        return BasicConfig.INSTANCE.appContext
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private fun createMediaPlayer(): MediaPlayer {
        return MediaPlayer()
    }

    private fun createVibrator(): Vibrator {
        return BasicConfig.INSTANCE.appContext
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun startRinging() {
        // A second call while the tone is playing returns here, so the ringtone does not restart
        // from the beginning.
        if (mediaPlayer.isPlaying) return
        prepareRingtone()
        // The ringtone is prepared even in silent mode, but neither vibration nor playback starts
        // there. In vibrate mode, both vibration and playback start.
        if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
            vibrator.vibrate(vibratePattern, 0)
            mediaPlayer.start()
        }
    }

    fun stopRinging() {
        mediaPlayer.stop()
        vibrator.cancel()
    }

    private fun prepareRingtone() {
        val afd = BasicConfig.INSTANCE.appContext.resources.openRawResourceFd(R.raw.call)
        try {
            // reset() returns the player to its idle state, which setDataSource needs after an
            // earlier stop() or a previous preparation.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            mediaPlayer.isLooping = true
            mediaPlayer.prepare()
        } catch (e: Exception) {
            // On failure the error is only printed, and the player stays unprepared.
            e.printStackTrace()
        } finally {
            // The descriptor is closed on every path, including after a failed setDataSource or
            // prepare.
            afd.close()
        }
    }
}
