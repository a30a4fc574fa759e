/*
 * Shows a free-card custom chat message in the session list. The base holder inflates the layout
 * named by getContentResId, then inflateContentView looks up the avatar image, tip text and
 * container views. bindContentView then fills those views from the message's FreeCardAttachment.
 */
package com.mivafen.mobile.holder;

import app.image.ImageLoadKt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import click.SingleClickListener;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.im.custom.bean.FreeCardAttachment;

/**
 * 免费卡自定义消息
 */

public class MsgViewHolderFreeCard extends MsgViewHolderBase {

    private ImageView avatar;
    private TextView content;
    private LinearLayout container;

    public MsgViewHolderFreeCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        avatar = (ImageView) findViewById(R.id.avatar);
        content = (TextView) findViewById(R.id.tip_text);
        container = (LinearLayout) findViewById(R.id.layout_container);
    }

    @Override
    protected void bindContentView() {
        // The cast expects only messages carrying a FreeCardAttachment here. With a null
        // attachment nothing is set, so the views keep what earlier binds left.
        FreeCardAttachment attachment = (FreeCardAttachment) message.getAttachment();
        if (attachment != null) {
            content.setText(attachment.getMessage());
            ImageLoadKt.loadUrlAsync(avatar, attachment.getAvatar());
            // A new listener replaces the earlier one on every bind. A tap opens the fixed
            // free-card page in CommonWebViewActivity, using the text view's context.
            container.setOnClickListener(new SingleClickListener() {
                @Override
                public void singleClick(View v) {
                    CommonWebViewActivity.start(content.getContext(), BaseUrl.FREE_CARD);
                }
            });
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_free_card;
    }

}
