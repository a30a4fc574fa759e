/*
 * Draws a picture message as a thumbnail inside the frame of MsgViewHolderBase. The base inflates
 * the picture layout once, this class finds the thumbnail on each bind, and then fills it from the
 * message's image attachment.
 */
package com.netease.nim.uikit.session.viewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import app.image.ImageLoadKt;

/**
 * A picture message: the local file while it is there, else the uploaded picture.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {

    private MsgThumbImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        // Without an image attachment nothing is loaded, so the thumbnail keeps whatever an
        // earlier bind of this row put there.
        if (!(message.getAttachment() instanceof ImageAttachment)) {
            return;
        }
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        // The local path wins, so a picture that is still on this device shows without waiting for
        // its upload. An empty path falls back to the uploaded URL.
        String source = attachment.getPath();
        if (TextUtils.isEmpty(source)) {
            source = attachment.getUrl();
        }
        ImageLoadKt.loadUrlAsync(thumbnail, source);
    }
}
