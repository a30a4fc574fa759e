/*
 * Binds each local track to a row showing its name, its duration formatted by TimeUtils with the
 * "min:sec" pattern, and its artists. It shows either the add button or the ok button, depending
 * on whether the track is already in the player list. Only add_btn is registered for child clicks,
 * which the scan screen handles.
 */
package com.mivafen.mobile.room.audio.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

class LocalMusicListAdapter :
  BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(R.layout.activity_local_music_list_item) {

  override fun convert(
    helper: BaseViewHolder,
    info: LocalMusicInfo?,
  ) {
    info ?: return
    helper.getView<AppCompatTextView>(R.id.music_name).text = info.songName
    helper.getView<AppCompatTextView>(R.id.tv_duration).text =
      TimeUtils.getFormatTimeString(info.duration, "min:sec")
    helper.getView<AppCompatTextView>(R.id.artist_name).text = info.artistNames
    // Exactly one of the two buttons is visible, so a track that is already listed offers no add
    // action.
    helper.setGone(R.id.add_btn, !info.isInPlayerList)
    helper.setGone(R.id.ok_btn, info.isInPlayerList)
    helper.addOnClickListener(R.id.add_btn)
  }
}
