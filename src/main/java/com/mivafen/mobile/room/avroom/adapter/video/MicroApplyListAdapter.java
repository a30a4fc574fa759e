/*
 * Binds mic-connection requests in a video room to two row layouts, chosen by each item's type.
 * Type 0 is a pending request, with accept and reject buttons and an audio or video label. Type 1
 * is an active connection, with a shut-down button. Button taps go through the adapter's
 * child-click listener.
 */
package com.mivafen.mobile.room.avroom.adapter.video;

import app.image.ImageLoadKt;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;

public class MicroApplyListAdapter extends BaseMultiItemQuickAdapter<MicroApplyInfo, BaseViewHolder> {

    public MicroApplyListAdapter() {
        // Starts with no data; items are supplied later through the adapter's data methods.
        super(null);
        addItemType(0, R.layout.item_micro_apply_normal);
        addItemType(1, R.layout.item_micro_apply_connecting);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroApplyInfo item) {

        // An empty avatar clears the image so a reused row does not keep the previous user's
        // picture.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoadKt.loadUrlAsyncFlag((ImageView) helper.getView(R.id.civ_avatar),item.getAvatar(), true);
        } else {
            ((ImageView) helper.getView(R.id.civ_avatar)).setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getNick())) {
            helper.setText(R.id.tv_nick, item.getNick());
        } else {
            // Writes an empty nick for the same reason, so a recycled row drops the old name.
            helper.setText(R.id.tv_nick, "");
        }

        // 0: pending apply, 1: connecting
        switch (item.getItemType()) {
            case 0:
                // The status line inserts "audio" or "video" into the connect-request text. The
                // type icon is set from the same isAudioType flag.
                helper.setText(R.id.tv_status, mContext.getString(R.string.want_connect_micro, mContext.getResources().getString(
                        item.isAudioType() ? R.string.msg_type_audio : R.string.video)))
                        .setImageResource(R.id.iv_type, item.isAudioType() ? R.mipmap.icon_audio : R.mipmap.icon_video)
                        .addOnClickListener(R.id.iv_accept)
                        .addOnClickListener(R.id.iv_reject);
                break;

            case 1:
                helper.addOnClickListener(R.id.iv_shut_down);
                break;
        }
    }
}
