/*
 * Shows the local music play list under a player bar, and lets the user play, pause, remove and
 * search tracks. Lists come straight from IPlayerCore in onLoadData and searchMusic, while
 * @CoreEvent callbacks from the player and IM login push later changes. currentMusic is shared
 * state: loads, searches and player events set it, then refreshPlayerView redraws the bar from it
 * and the player's live state. The lateinit binding is set in getCustomContentView and must exist
 * before onBeforeListeners or any callback touches it.
 */
package com.mivafen.mobile.room.audio.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.MusicPlayerListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.room.audio.adapter.MusicPlayerListAdapter
import com.mivafen.mobile.room.presenter.audio.AudioRoomDetailPresenter
import com.netease.nimlib.sdk.StatusCode
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.im.login.IIMLoginClient
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.player.IPlayerCoreClient
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import dialog.MoreMenuDialog
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import mvp.BindPresenter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import audioroom.AudioRoomDetailView as MusicPlayerView

/**
 * 音乐播放器
 */
@BindPresenter(AudioRoomDetailPresenter::class)
class MusicPlayerListActivity :
    BaseMvpListActivity<MusicPlayerListAdapter, MusicPlayerView, AudioRoomDetailPresenter>(),
    MusicPlayerView {

    // The list base's refresh and the room view's onRefresh default meet here; the list one wins.
    override fun onRefresh() = super<BaseMvpListActivity>.onRefresh()

    private lateinit var binding: MusicPlayerListBinding
    /**
     * Holds the debounced search subscription so onDestroy can dispose it.
     */
    private var searchDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_music_player_list
    }

    override fun createAdapter(): MusicPlayerListAdapter {
        return MusicPlayerListAdapter()
    }

    override fun onBeforeListeners() {
        binding.playPauseImage.setOnClickListener {
            // player state 1: playing, 2: paused, otherwise start the next track
            val state = CoreManager.getCore(IPlayerCore::class.java).getState()
            if (state == 1) {
                CoreManager.getCore(IPlayerCore::class.java).pause()
            } else if (state == 2) {
                val result = CoreManager.getCore(IPlayerCore::class.java).play(null)
                if (result < 0) {
                    toast(getString(R.string.music_play_failed_text))
                }
            } else {
                val result = CoreManager.getCore(IPlayerCore::class.java).playNext()
                if (result < 0) {
                    // On the next-track path, -3 gets its own empty-list message and any other
                    // negative result gets the generic failure text.
                    if (result == -3) {
                        toast(getString(R.string.music_play_list_empty))
                    } else {
                        toast(getString(R.string.music_play_failed_text))
                    }
                }
            }
        }
        binding.voiceAdjustImage.setOnClickListener {
            MoreMenuDialog(this).show()
        }
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        // The right toolbar button goes through onReloadData, which opens the scan screen instead
        // of reloading this list.
        toolbar.setOnRightImgBtnClickListener {
            onReloadData()
        }
        setupSearch()

    }

    @CoreEvent(coreClientClass = IIMLoginClient::class)
    fun onKickedOut(code: StatusCode) {
        finish()
    }

    /**
     * The last track the player reported; null makes the bar show the no-play text.
     */
    private var currentMusic: LocalMusicInfo? = null
    /**
     * A child view click removes that row's track from the player list. The adapter is not touched
     * here, so the shown list depends on onRefreshPlayerList.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = (this.adapter as MusicPlayerListAdapter).data
        val item = data.getOrNull(position)
        item?.let {
            CoreManager.getCore(IPlayerCore::class.java)
                .deleteMusicFromPlayerList(it)
        }
    }

    override fun getCustomContentView(): View {
        binding = MusicPlayerListBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun getTitleText(): String {
        return getString(R.string.my_music_play)
    }

    /**
     * Loads the whole play list, with the scan tips text and icon as the empty state, then syncs
     * the bar with the player's current track.
     */
    override fun onLoadData() {
        handleListData(
            CoreManager.getCore(IPlayerCore::class.java).requestPlayerListLocalMusicInfos(),
            getString(R.string.s_2040_scan_music_tips),
            R.drawable.icon_music_empty
        )
        currentMusic = CoreManager.getCore(IPlayerCore::class.java).getCurrent()
        refreshPlayerView()
    }

    /**
     * Pull-to-refresh and paging are both off, since each load fetches the whole list at once.
     */
    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun onReloadData() {
        startActivity(Intent(this, ScanLocalMusicListActivity::class.java))
    }

    /**
     * Asks the player to play the tapped track; the bar is not redrawn here and follows the
     * player's events.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = (this.adapter as MusicPlayerListAdapter).data
        val item = data.getOrNull(position)
        item?.let {
            CoreManager.getCore(IPlayerCore::class.java).play(it)
        }
    }

    override fun blackStatusBar(): Boolean {
        return false
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onRefreshPlayerList(data: List<LocalMusicInfo?>) {
        handleListData(data, getString(R.string.s_2040_scan_music_tips), R.drawable.icon_music_empty)
    }

    /**
     * Only stores the track; the bar changes on the next playing, pause, stop, load or search.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onCurrentMusicUpdate(musicInfo: LocalMusicInfo?) {
        this.currentMusic = musicInfo
    }

    /**
     * On playing, redraws the bar and rebinds every row against the new state.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicPlaying(musicInfo: LocalMusicInfo?) {
        currentMusic = musicInfo
        refreshPlayerView()
        (adapter as MusicPlayerListAdapter).notifyItemRangeChanged(0, adapter.itemCount)
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicPause(musicInfo: LocalMusicInfo?) {
        currentMusic = musicInfo
        refreshPlayerView()
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient::class)
    fun onMusicStop() {
        this.currentMusic = null
        refreshPlayerView()
    }

    /**
     * The image uses the play icon only while the state is 1, and the pause icon otherwise,
     * including when no track is set.
     */
    private fun refreshPlayerView() {
        if (currentMusic != null) {
            binding.songName.text = currentMusic?.songName
            val state = CoreManager.getCore(IPlayerCore::class.java).getState()
            binding.playPauseImage.setImageResource(if (state == 1) R.drawable.icon_music_play_big else R.drawable.icon_music_pause)
            binding.artistName.text = currentMusic?.artistNames
        } else {
            binding.artistName.text = ""
            binding.songName.text = getString(R.string.music_no_play)
            binding.playPauseImage.setImageResource(R.drawable.icon_music_pause)
        }
    }

    private fun setupSearch() {
        // The create block attaches a watcher that pushes each trimmed edit into the stream.
        // Debounce keeps only text that stays unchanged for 300 ms, so typing "ab" quickly
        // triggers one search for "ab".
        searchDisposable = Observable.create<String> {
            binding.searchEdit.addTextChangedListener(SearchTextWatcher(it))
        }
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchMusic(it) }

        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        binding.searchEdit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchMusic(binding.searchEdit.text?.trim().toString())
                hideIME()
            }
            false
        })

        binding.searchButton.clickSkip {
            searchMusic(binding.searchEdit.text?.trim().toString())
            hideIME()
        }
    }

    /**
     * Replaces the list with the player's keyword matches, using the same empty state, then
     * resyncs the bar.
     */
    private fun searchMusic(content: String) {
        handleListData(
            CoreManager.getCore(IPlayerCore::class.java)
                .requestPlayerListLocalMusicInfosByKeyword(content),
            getString(R.string.s_2040_scan_music_tips),
            R.drawable.icon_music_empty
        )
        currentMusic = CoreManager.getCore(IPlayerCore::class.java).getCurrent()
        refreshPlayerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the debounced subscription so no search runs after the activity is gone.
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable?.dispose()
        }
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, MusicPlayerListActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Bridges edits into the Rx emitter. Only onTextChanged emits, and it emits every time with
     * trimmed text, so an edit that only adds spaces sends an equal value again.
     */
    class SearchTextWatcher(private val emitter: ObservableEmitter<String>) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val text = s.trim().toString()
            emitter.onNext(text)
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
}
