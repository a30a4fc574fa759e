/*
 * Renders a peer-to-peer gift chat message. It finds an image and two text views in its gift
 * layout and fills them from the message's P2PGiftAttachment. The base holder inflates
 * getContentResId's layout and runs inflateContentView before bindContentView reads these fields.
 */
package com.mivafen.mobile.holder;

import app.image.ImageLoadKt;

import android.widget.ImageView;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

/**
 * desc   : 礼物的holder
 */
public class MsgViewHolderGift extends MsgViewHolderBase {

    private ImageView iv_gift;
    private TextView tv_gift_name;
    private TextView tv_gift_count;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
    }

    @Override
    protected void inflateContentView() {
        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        tv_gift_count = (TextView) findViewById(R.id.tv_gift_count);
    }

    @Override
    protected void bindContentView() {
        P2PGiftAttachment attachment = (P2PGiftAttachment) message.getAttachment();
        if (attachment != null) {
            tv_gift_name.setText(attachment.getGiftName());
            // The count gets a leading x, so a count of 3 reads "x3". When the attachment is null,
            // none of the three views are touched.
            tv_gift_count.setText("x" + attachment.getCount());
            ImageLoadKt.loadUrlAsync(iv_gift, attachment.getGiftUrl());
        }
    }

}
