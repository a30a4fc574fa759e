/*
 * Shows a room-opened notification as a card with an avatar and a nick, and opens the room on a
 * tap. The views are cached in inflateContentView and filled for each message in bindContentView
 * from its OpenRoomNotiAttachment.
 */
package com.mivafen.mobile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;

import app.image.ImageLoadKt;

/**
 * A followed user opened a room: their avatar and nick; a tap enters the room. The invitation
 * text comes from the layout.
 */
public class MsgViewHolderOnline extends MsgViewHolderBase {
    private View container;
    private ImageView avatarView;
    private TextView nickView;

    public MsgViewHolderOnline(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_online;
    }

    @Override
    protected void inflateContentView() {
        container = findViewById(R.id.cl_container);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nickView = (TextView) findViewById(R.id.tv_nick);
    }

    @Override
    protected void bindContentView() {
        OpenRoomNotiAttachment attachment = (OpenRoomNotiAttachment) message.getAttachment();
        // The avatar loads asynchronously, so the nick and the listener are set at once while the
        // image arrives later.
        ImageLoadKt.loadUrlAsync(avatarView, attachment.getAvatar());
        nickView.setText(attachment.getNick());
        // The room is found by the notifier's uid and getRoomType. A null avatar becomes an empty
        // string for the cover argument. The listener is set again on each bind, so it follows the
        // message the holder now shows.
        container.setOnClickListener(v -> RoomEntryHelper.openRoomWithCover(context, attachment.getUid(),
                attachment.getRoomType(), attachment.getAvatar() == null ? "" : attachment.getAvatar()));
    }
}
