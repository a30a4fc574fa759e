/*
 * Keeps a bar in step with the player core's current song and play state, and sends taps to that
 * core. Click handlers are set once in init. refreshState fills title and singer, then calls
 * refreshPlayState, which selects the play button only while the core reports STATE_PLAY. The view
 * joins CoreManager's clients on attach and leaves on detach, so the events below refresh it only
 * while attached.
 */
package com.mivafen.mobile.room.audio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.mivafen.mobile.R
import app.binding.MusicPlayerViewBinding
import com.mivafen.mobile.room.audio.activity.MusicPlayerListActivity
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.player.IPlayerCoreClient
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager

/**
 * The room's music bar: the current song and singer, play/pause, next, and the player list. It
 * follows the player core's events while attached; the cover button hides the bar.
 */
class MusicPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // a <merge> layout: its views join this bar
    private val binding: MusicPlayerViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_widget_music_player_view, this, true)

    /**
     * Fetched on every access. A null core turns each action into a no-op and each refresh into
     * empty text and an unselected button.
     */
    private val playerCore: IPlayerCore? get() = CoreManager.getCore(IPlayerCore::class.java)

    init {
        binding.ivPlay.setOnClickListener { togglePlay() }
        binding.ivNext.setOnClickListener { playerCore?.playNext() }
        binding.ivMore.setOnClickListener { MusicPlayerListActivity.start(context) }
        binding.ivCover.setOnClickListener { isVisible = false }
    }

    /**
     * Undoes the cover button's hiding and reloads the song shown.
     */
    fun showPlayer() {
        isVisible = true
        refreshState()
    }

    /** Title, singer and the play button of the current song. */
    fun refreshState() {
        val current = playerCore?.current
        // With no current song, both texts are cleared rather than left stale.
        binding.tvTitle.text = current?.songName ?: ""
        binding.tvSinger.text = current?.artistNames ?: ""
        refreshPlayState()
    }

    fun refreshPlayState() {
        binding.ivPlay.isSelected = playerCore?.state == IPlayerCore.STATE_PLAY
    }

    private fun togglePlay() {
        val core = playerCore ?: return
        // Playing pauses. Otherwise the current song is played, or, when there is none, the next
        // one.
        if (core.state == IPlayerCore.STATE_PLAY) {
            core.pause()
        } else {
            val current = core.current
            if (current != null) core.play(current) else core.playNext()
        }
        // Reads the state right after the call. The pause and playing events refresh it again.
        refreshPlayState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CoreManager.addClient(this)
        // Catches changes made while detached, when no events arrived.
        refreshState()
    }

    override fun onDetachedFromWindow() {
        CoreManager.removeClient(this)
        super.onDetachedFromWindow()
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onCurrentMusicUpdate(localMusicInfo: LocalMusicInfo?) = refreshState()

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicPlaying(localMusicInfo: LocalMusicInfo?) = refreshState()

    /**
     * Pause and stop touch only the button, so title and singer stay.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicPause(localMusicInfo: LocalMusicInfo?) = refreshPlayState()

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicStop() = refreshPlayState()
}
