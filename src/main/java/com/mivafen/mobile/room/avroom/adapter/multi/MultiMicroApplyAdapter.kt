/*
 * Lists pending mic-connect applications: each row shows avatar, nick, an audio or video label and
 * reject, connect and cancel buttons whose clicks go to the adapter's child-click listener.
 * applyType decides which buttons show: 2 shows connect and reject until the row is marked as
 * handled, and 1 shows cancel only where isOwner accepts the row's uid. Callers mark a row handled
 * with markHasOperator, which re-binds it and hides its buttons, and drop it with removeItem.
 */
package com.mivafen.mobile.room.avroom.adapter.multi

import app.image.loadUrlAsync
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.MicroApplyInfo

class MultiMicroApplyAdapter(private val applyType: Int = 1) :
    BaseQuickAdapter<MicroApplyInfo, BaseViewHolder>(R.layout.layout_multi_micro_apply_list_item) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: MicroApplyInfo?) {
        item ?: return
        loadUrlAsync(helper.getView(R.id.iv_avatar), item.avatar, true)
        // setGone shows the view when its flag is true and sets it GONE otherwise, so applyType 2
        // with isHasOperator false shows both connect and reject.
        helper.addOnClickListener(R.id.tv_reject, R.id.tv_connect, R.id.tv_cancel)
            .setText(R.id.tv_nick, item.nick)
            .setGone(
                R.id.tv_connect,
                applyType == 2 && !item.isHasOperator
            )
            .setGone(
                R.id.tv_reject,
                applyType == 2 && !item.isHasOperator
            )
            .setGone(
                R.id.tv_cancel,
                applyType == 1 && AvRoomDataManager.get().isOwner(item.uid)
            )
            .setGone(R.id.tv_audio_media, item.isAudioType)
            .setGone(R.id.tv_video_media, !item.isAudioType)
            .setText(
                R.id.tv_media,
                mContext.getString(
                    R.string.want_connect_micro,
                    mContext.resources.getString(
                        if (item.isAudioType) R.string.msg_type_audio else R.string.video
                    )
                )
            )
    }

    fun markHasOperator(position: Int) {
        // An out-of-range position, and any position on an empty list, gives null and leaves the
        // data unchanged.
        val mDataList = data.takeIf {
            it.isNotEmpty() && position in it.indices
        }
        mDataList?.get(position)?.let {
            it.isHasOperator = true
            setData(position, it)
        }
    }

    fun removeItem(position: Int) {
        remove(position)
    }
}
