/*
 * Shows a room shared with fans as a card, and turns a tap on the card into entry to that room.
 * inflateContentView caches the card and its three child views once. bindContentView reads the
 * ShareFansAttachment on each bind, loads the avatar asynchronously, and sets the texts and a
 * click listener.
 */
package com.mivafen.mobile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment;

import app.image.ImageLoadKt;

/**
 * A room shared with the user's fans: the sharer's avatar and nick and the room title; a tap
 * enters the shared room.
 */
public class MsgViewHolderInvitationFans extends MsgViewHolderBase {
    private View container;
    private ImageView avatarView;
    private TextView nickView;
    private TextView roomTitleView;

    public MsgViewHolderInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_invitation_fans;
    }

    @Override
    protected void inflateContentView() {
        container = findViewById(R.id.cl_container);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nickView = (TextView) findViewById(R.id.tv_nick);
        roomTitleView = (TextView) findViewById(R.id.tv_room_title);
    }

    @Override
    protected void bindContentView() {
        // The cast throws ClassCastException for any other attachment type, so this holder must be
        // matched only to ShareFansAttachment messages.
        ShareFansAttachment attachment = (ShareFansAttachment) message.getAttachment();
        ImageLoadKt.loadUrlAsync(avatarView, attachment.getAvatar());
        nickView.setText(attachment.getNick());
        roomTitleView.setText(attachment.getRoomTitle());
        // The listener is replaced on every bind and captures this bind's attachment, so a reused
        // holder opens the room of the message it now shows. A null avatar is passed as an empty
        // string.
        container.setOnClickListener(v -> RoomEntryHelper.openRoomWithCover(context, attachment.getRoomUid(),
                attachment.getType(), attachment.getAvatar() == null ? "" : attachment.getAvatar()));
    }
}
