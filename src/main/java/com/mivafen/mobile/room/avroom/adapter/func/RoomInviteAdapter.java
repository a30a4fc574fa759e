package com.mivafen.mobile.room.avroom.adapter.func;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import app.image.ImageLoadKt;

/**
 * The room's online members offered for a mic seat: avatar, nick and gender. A tap on a row goes
 * to the listener.
 */
public class RoomInviteAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

    /** Told which member row was tapped. */
    public interface OnInviteItemClickListener extends BaseQuickAdapter.OnItemClickListener {
    }

    private OnInviteItemClickListener listener;

    public RoomInviteAdapter() {
        super(R.layout.layout_multi_room_invite_list_item);
    }

    public void setListener(OnInviteItemClickListener listener) {
        this.listener = listener;
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        if (item == null) {
            return;
        }
        helper.setGone(R.id.view_line, helper.getAdapterPosition() != getItemCount() - 1)
                .setText(R.id.tv_member_name, item.getNick())
                .setImageResource(R.id.sex, item.getGender() == 2
                        ? R.mipmap.icon_sex_wom_pressed : R.mipmap.icon_sex_man_pressed)
                .setGone(R.id.tv_invite, false);
        ImageLoadKt.loadUrlAsync((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar(), true);
    }

    /** Drops the listener when the screen goes away. */
    public void release() {
        listener = null;
        setOnItemClickListener(null);
    }
}
