/*
 * Shows the local audio tracks the player core knows about, and lets the user rescan the device
 * and add tracks to the player list. Loading shows the core's current track list. A scan asks the
 * core to refresh and spins the refresh button. The core's onRefreshLocalMusic event then stops
 * the spin and replaces the list. A scan can start from the toolbar button, the empty view's scan
 * image or a reload, and the core's isRefresh flag stops a second scan while one runs. Losing the
 * IM login through a kick-out closes the screen.
 */
package com.mivafen.mobile.room.audio.activity

import android.Manifest
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.room.audio.adapter.LocalMusicListAdapter
import com.mivafen.mobile.room.presenter.audio.AudioRoomDetailPresenter
import com.netease.nimlib.sdk.StatusCode
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.im.login.IIMLoginClient
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.player.IPlayerCoreClient
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import mvp.BindPresenter
import audioroom.AudioRoomDetailView as IAudioRoomDetailView

@BindPresenter(AudioRoomDetailPresenter::class)
class ScanLocalMusicListActivity :
  BaseMvpListActivity<LocalMusicListAdapter, IAudioRoomDetailView, AudioRoomDetailPresenter>(), IAudioRoomDetailView {

    // The list base's refresh and the room view's onRefresh default meet here; the list one wins.
    override fun onRefresh() = super<BaseMvpListActivity>.onRefresh()

  private var refreshButton: AppCompatImageView? = null

  //扫描按钮
  private fun startScan() {
    // While the core reports a scan in progress, only a toast is shown, so no second refresh or
    // extra animation starts.
    if (CoreManager.getCore(IPlayerCore::class.java).isRefresh) {
      val string = getString(R.string.music_scanning_waiting)
      toast(string)
      return
    }
    // Here the scan steps run only inside the callback given to checkPermission, and the return
    // stops the unconditional path below from also running.
    if (Build.VERSION.SDK_INT >= 33) {
      //33 及以上需要申请读取音频权限
      checkPermission({
        startRotateAnimation()
        toast(R.string.music_begain_scan)
        CoreManager.getCore(IPlayerCore::class.java).refreshLocalMusic(null)
      }, R.string.ask_again, Manifest.permission.READ_MEDIA_AUDIO)
      return
    }
    // Below API 33 the scan starts at once, with no permission request.
    startRotateAnimation()

    val string = getString(R.string.music_begain_scan)
    toast(string)
    CoreManager.getCore(IPlayerCore::class.java).refreshLocalMusic(null)
  }

  private fun startRotateAnimation() {
    // The linear interpolator gives the spin a constant rate, and it keeps running until
    // stopRotateAnimation or onDestroy clears it.
    val animation = AnimationUtils.loadAnimation(this, R.anim.rotate_fast_anim)
    val lin = LinearInterpolator()
    animation.interpolator = lin
    refreshButton?.startAnimation(animation)
  }

  private fun stopRotateAnimation() {
    refreshButton?.clearAnimation()
  }

  override fun createAdapter(): LocalMusicListAdapter {
    return LocalMusicListAdapter()
  }

  override fun isLoadMoreEnabled(): Boolean {
    return false
  }

  override fun isRefreshEnabled(): Boolean {
    return false
  }

  override fun blackStatusBar(): Boolean {
    return false
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_scan_local_music_list
  }

  override fun onBeforeListeners() {
    adapter.setOnItemChildClickListener(this)
  }

  override fun onBeforeInitToolbar() {
    // If the layout lacks this id, refreshButton stays null and every animation call on it does
    // nothing.
    refreshButton = findViewById(R.id.iv_refresh_btn)
    refreshButton?.setOnClickListener {
      startScan()
    }
  }

  override fun initListViews() {
    super.initListViews()
    // The empty view must be set first, because the two tip callbacks and the scan click below
    // look their views up inside adapter.emptyView.
    adapter.setEmptyView(R.layout.layout_scan_local_music_list_empty_view, recyclerView)
    HtmlUtils.fromHtml(getString(R.string.s_2040_music_scan_tips), lifecycleScope, 0) {
      adapter.emptyView.findViewById<TextView>(R.id.tv_tips1).text = it.toString()
    }
    HtmlUtils.fromHtml(getString(R.string.s_2040_music_only_support_mp3), lifecycleScope, 0) {
      adapter.emptyView.findViewById<TextView>(R.id.tv_tips2).text = it
    }
    adapter.emptyView.findViewById<View>(R.id.iv_scan).clickSkip { startScan() }
  }

  /**
   * Returning false leaves empty-list display to the adapter's empty view set in initListViews.
   */
  override fun isShowNoDataView(): Boolean {
    return false
  }

  override fun onLoadData() {
    // If a scan was already running when the screen opened, the spin resumes so the later
    // completion event has something to stop.
    if (CoreManager.getCore(IPlayerCore::class.java).isRefresh) {
      startRotateAnimation()
    }
    setData(CoreManager.getCore(IPlayerCore::class.java).requestLocalMusicInfos())
  }

  override fun onDestroy() {
    refreshButton?.clearAnimation()
    super.onDestroy()
  }

  override fun onItemChildClick(
    adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int
  ) {
    // The row is read from this activity's adapter by position, and a stale position past the end,
    // such as 5 in a 3-item list, does nothing.
    val localMusicInfo = this.adapter.data.getOrNull(i) ?: return
    CoreManager.getCore(IPlayerCore::class.java).addMusicToPlayerList(localMusicInfo)
  }

  @CoreEvent(coreClientClass = IIMLoginClient::class)
  fun onKickedOut(code: StatusCode?) {
    finish()
  }

  @CoreEvent(coreClientClass = IPlayerCoreClient::class)
  fun onRefreshLocalMusic(list: List<LocalMusicInfo>?) {
    stopRotateAnimation()
    toast(if (CollectionUtils.isEmpty(list)) R.string.music_scan_no_result else R.string.music_scan_finish)
    setData(list)
  }

  /**
   * A reload starts a new scan instead of rereading the core's current list.
   */
  override fun onReloadData() {
    startScan()
  }

  override fun getTitleText(): String {
    return getString(R.string.music_my_local)
  }
}
