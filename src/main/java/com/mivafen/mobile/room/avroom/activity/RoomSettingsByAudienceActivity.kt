/*
 * Lets an audience member toggle room notice settings and the lucky-box banner option. The notice
 * settings live in one AudienceRoomConfig read from DemoCache: each switch click writes that
 * switch's state into the config and rebinds it to the layout. The config is handed to
 * AudienceConfigManager and saved back to DemoCache only in onDestroy. The banner option is kept
 * apart from that config: it is read from SharedPrefsHelper and written back, and pushed to
 * AvRoomDataManager, as soon as it changes.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.binding.ActivityRoomSettingsByAudienceBinding

import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView

import mvp.BindPresenter

@BindPresenter(RoomSettingsPresenter::class)
class RoomSettingsByAudienceActivity :
    BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(), IRoomSettingView {
  /**
   * Loaded on first access, which is the binding assignment in onCreate; NONE skips locking, which
   * holds because only main-thread lifecycle callbacks and click listeners read it.
   */
  private val roomConfig: AudienceRoomConfig by lazy(LazyThreadSafetyMode.NONE) {
    loadAudienceRoomConfig()
  }
  private val binding: ActivityRoomSettingsByAudienceBinding by ActivityDataBinding<ActivityRoomSettingsByAudienceBinding>(
      this, R.layout.activity_room_settings_by_audience)
  /**
   * Mirrors the banner preference; it is seeded in onCreate and updated on each toggle.
   */
  private var luckyBoxBannerEnabled = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    back(binding.toolbar)
    binding.config = roomConfig
    // These switches use click listeners rather than check listeners: a CompoundButton toggles
    // itself before onClick runs, so each handler reads the new isChecked state.
    binding.micSwitch.setOnClickListener { onAllNoticeClick() }
    binding.giftSwitch.setOnClickListener { onCoinReturnClick() }
    binding.chatSwitch.setOnClickListener { onGiftAnnouncementClick() }
    binding.followSwitch.setOnClickListener { onRoomEntryClick() }
    binding.entrySwitch.setOnClickListener { onGiftEffectClick() }
    binding.hideSwitch.setOnClickListener { onPublicScreenNewsClick() }

    // The lucky box banner is shown unless the user turned it off earlier
    luckyBoxBannerEnabled = SharedPrefsHelper.getPreference("banner_option_lucky_and_box", true) as Boolean
    // Set before the listener is attached, so restoring the saved state does not save it again or
    // show the toast.
    binding.lockSwitch.isChecked = luckyBoxBannerEnabled
    binding.lockSwitch.setOnCheckedChangeListener { _, isChecked -> onLuckyBoxBannerChanged(isChecked) }
  }

  override fun onDestroy() {
    // Notice changes stay in memory until here; the manager receives the same config object that
    // DemoCache then stores.
    AudienceConfigManager.bindRoomConfig(roomConfig)
    DemoCache.saveAudienceRoomConfig(roomConfig)
    super.onDestroy()
  }

  private fun refreshNoticeSettings() {
    // Runs after any single notice flag changes and before the rebind, so the layout shows
    // whatever state the config recomputes.
    roomConfig.checkAllNoticeOpenState()
    binding.config = roomConfig
  }

  private fun onAllNoticeClick() {
    // The master switch state is passed to the config as a whole, and the rebind then refreshes
    // every notice switch from it.
    roomConfig.allNoticeChanged(binding.micSwitch.isChecked)
    binding.config = roomConfig
  }

  private fun onCoinReturnClick() {
    roomConfig.coinReturnNotice = binding.giftSwitch.isChecked
    refreshNoticeSettings()
  }

  private fun onGiftAnnouncementClick() {
    roomConfig.giftAnnouncementNotice = binding.chatSwitch.isChecked
    refreshNoticeSettings()
  }

  private fun onRoomEntryClick() {
    roomConfig.roomEntryInformationNotice = binding.followSwitch.isChecked
    refreshNoticeSettings()
  }

  private fun onGiftEffectClick() {
    roomConfig.giftEffectNotice = binding.entrySwitch.isChecked
    refreshNoticeSettings()
  }

  private fun onPublicScreenNewsClick() {
    roomConfig.publicScreenNewsNotice = binding.hideSwitch.isChecked
    refreshNoticeSettings()
  }

  private fun onLuckyBoxBannerChanged(isChecked: Boolean) {
    luckyBoxBannerEnabled = isChecked
    // Unlike the notice config, this is stored at once and applied to the current room through
    // AvRoomDataManager.
    SharedPrefsHelper.putPreference("banner_option_lucky_and_box", isChecked)
    AvRoomDataManager.get().setDisplayLuckyBoxBanner(isChecked)
    toast(getString(R.string.room_lucky_gift_banner_modified_success))
  }

  companion object {
    private fun loadAudienceRoomConfig(): AudienceRoomConfig {
      return DemoCache.readAudienceRoomConfig()
    }

    @JvmStatic
    fun start(context: Context) {
      context.startActivity(Intent(context, RoomSettingsByAudienceActivity::class.java))
    }
  }
}
