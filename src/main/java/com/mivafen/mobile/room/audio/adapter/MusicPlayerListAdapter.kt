/*
 * Binds player-list rows and colors the name of the row whose localId matches the core's current
 * track, with every other row shown in white. Each row also shows the duration and artists, and
 * registers delete_btn for child clicks. Item ids come from localId rather than the position.
 */
package com.mivafen.mobile.room.audio.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.player.bean.LocalMusicInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils

class MusicPlayerListAdapter :
  BaseQuickAdapter<LocalMusicInfo, BaseViewHolder>(R.layout.activity_add_music_list_item) {
  override fun convert(helper: BaseViewHolder, item: LocalMusicInfo?) {
    item ?: return
    // The current track is read on each bind, so a row's highlight changes only when that row is
    // bound again.
    val playingMusic = CoreManager.getCore(IPlayerCore::class.java).current
    val name = helper.getView<AppCompatTextView>(R.id.music_name)
    name.text = item.songName
    name.setTextColor(
      ContextCompat.getColor(
        mContext,
        if (playingMusic != null && playingMusic.localId == item.localId) R.color.color_fffed700 else R.color.white
      )
    )
    val duration = helper.getView<AppCompatTextView>(R.id.tv_duration)
    duration.text = TimeUtils.getFormatTimeString(item.duration, "min:sec")
    helper.getView<AppCompatTextView>(R.id.artist_name).text = item.artistNames
    helper.addOnClickListener(R.id.delete_btn)
  }

  /**
   * Using localId as the item id means that two entries for the same track share one id.
   */
  override fun getItemId(i: Int): Long {
    return data[i].localId
  }
}
