/*
 * Edits the current room's title, description and notice. initiate takes a snapshot of those three
 * values from AvRoomDataManager's current room and fills the inputs with it. Tapping the toolbar's
 * right title trims the inputs and compares them with the snapshot. Only if something differs does
 * it hide the keyboard, show a progress dialog and ask the presenter to update the room topic.
 */
package com.mivafen.mobile.room.avroom.activity

import android.os.Bundle

import app.binding.RoomTopicEditBinding

import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView

import mvp.BindPresenter

@BindPresenter(RoomSettingsPresenter::class)
class RoomTopicActivity : BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(), IRoomSettingView {
  /**
   * Null when there is no current room; in that case submitting only shows a toast.
   */
  private var roomInfo: RoomInfo? = null
  /**
   * Original values kept so that submitting unchanged text sends nothing.
   */
  private var roomTitle: String? = null
  private var roomDescription: String? = null
  private var roomNotice: String? = null
  private val binding: RoomTopicEditBinding by ActivityDataBinding<RoomTopicEditBinding>(this, R.layout.room_topic_edit)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initiate()
    setupRightAction()
  }

  private fun setupRightAction() {
    binding.toolbar.setOnRightTitleClickListener { submitIfRoomReady() }
  }

  private fun submitIfRoomReady() {
    // Copied to a local so the null check smart-casts; the property is a mutable var.
    val currentRoomInfo = roomInfo
    if (currentRoomInfo != null) {
      submitTopic(currentRoomInfo)
    } else {
      toast("Room info is null or error.")
    }
  }

  private fun submitTopic(currentRoomInfo: RoomInfo) {
    // Title comes from descriptionInput, description from tagInput and notice from titleInput,
    // matching how initiate fills them.
    val title = binding.descriptionInput.text.toString().trim()
    val desc = binding.tagInput.text.toString().trim()
    val notice = binding.titleInput.text.toString().trim()
    // Nothing to send when none of the fields was edited
    if (title == roomTitle && desc == roomDescription && notice == roomNotice) {
      toast(R.string.room_setting_no_change)
      return
    }
    hideIME()
    getOrCreateDialogManager().showProgressDialog()
    mvpPresenter.updateRoomTopic(currentRoomInfo, title, desc, notice)
  }

  private fun initiate() {
    roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
    roomTitle = roomInfo?.title
    roomDescription = roomInfo?.roomDesc
    roomNotice = roomInfo?.roomNotice
    // A null value shows as an empty field.
    binding.titleInput.setText(roomNotice ?: "")
    binding.tagInput.setText(roomDescription ?: "")
    binding.descriptionInput.setText(roomTitle ?: "")
    binding.toolbar.setOnLeftImgBtnClickListener { goBack() }
  }

  private fun goBack() {
    hideIME()
    finish()
  }

  companion object
}
