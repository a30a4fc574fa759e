/*
 * Shows a notice attachment of a chat message as a title over a body text. The base class inflates
 * the layout from getContentResId, inflateContentView caches the two text views, and
 * bindContentView fills them from the message's attachment each time a message is bound.
 */
package com.mivafen.mobile.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;

/**
 * A notice in a private chat: its title (hidden when empty) over its content.
 */
public class MsgViewHolderContent extends MsgViewHolderBase {
    private TextView titleView;
    private TextView contentView;

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_content;
    }

    @Override
    protected void inflateContentView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        // Visibility is set on both branches because holders are reused: a holder that hid an
        // empty title must show it again for the next message that has one.
        titleView.setVisibility(TextUtils.isEmpty(attachment.getTitle()) ? View.GONE : View.VISIBLE);
        titleView.setText(attachment.getTitle());
        contentView.setText(attachment.getContent());
    }
}
