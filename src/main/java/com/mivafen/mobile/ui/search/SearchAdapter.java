/*
 * Binds each HomeRoom search result to a list_item_search row showing the avatar, the nickname,
 * the formatted ID and a badge whose style depends on whether the user is in a valid audio room, a
 * valid video room, or the adapter is in enterAsRoom mode. Tapping the badge joins the room
 * through RoomEntryHelper, and tapping the row container opens the user's profile. After either
 * action, itemClickListener, if set, gets the adapter position. enterAsRoom is read both at bind
 * time and at click time, so rows already on screen keep their old badge until they are bound
 * again.
 */
package com.mivafen.mobile.ui.search;

import app.image.ImageLoadKt;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.callback.BaseAdapterItemListener;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.Locale;

public class SearchAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Optional callback that both click actions notify with the holder's position at click time;
     * when it is null, nothing is notified.
     */
    public BaseAdapterItemListener itemClickListener;
    /**
     * When true, rows with no valid audio or video room still show an "enter" badge, and a badge
     * click joins with room type 3. It is a boxed Boolean that is unboxed in the checks, so it
     * must not be set to null.
     */
    Boolean enterAsRoom = false;

    public SearchAdapter() {
        super(R.layout.list_item_search);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        AppCompatTextView tvAvatar = helper.getView(R.id.tv_room_type);
        ImageLoadKt.loadUrlAsyncFlag(ivAvatar, item.getAvatar(), true);

        // The order of checks decides the badge: a valid audio room wins over video, and the enter
        // badge appears only when neither applies. For example, a valid item of type
        // ROOM_TYPE_AUDIO shows "in room" even when enterAsRoom is true.
        if (item.isValid() && item.getType() == RoomInfo.ROOM_TYPE_AUDIO) {
            tvAvatar.setBackgroundResource(R.drawable.ic_in_room_selector);
            tvAvatar.setVisibility(View.VISIBLE);
            tvAvatar.setText(mContext.getResources().getString(R.string.in_room));
        } else if (item.isValid() && item.isVideoRoom()) {
            tvAvatar.setBackgroundResource(R.drawable.ic_in_live_selector);
            tvAvatar.setVisibility(View.VISIBLE);
            tvAvatar.setText(mContext.getResources().getString(R.string.on_live));
        } else if (enterAsRoom){
            tvAvatar.setBackgroundResource(R.drawable.ic_in_room_selector);
            tvAvatar.setVisibility(View.VISIBLE);
            // Only this branch clears the badge's compound drawables; the other branches leave
            // whatever drawables the view already has.
            tvAvatar.setCompoundDrawables(null, null, null, null);
            tvAvatar.setText(mContext.getResources().getString(R.string.s_2045_enter));
        } else {
            // GONE removes the badge from the layout; its click listener is still set below but
            // cannot be tapped while hidden.
            tvAvatar.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind because holders are reused; each lambda captures
        // the item from this bind.
        helper.getView(R.id.tv_room_type).setOnClickListener(view -> openRoom(item, helper, view));
        // me_user_id is a format string filled with the erban number under Locale.US, so the
        // digits do not follow the device locale.
        helper.setText(R.id.tv_user_name, item.getNick())
                .setText(R.id.tv_erban_no, String.format(Locale.US, mContext.getResources().getString(R.string.me_user_id), item.getErbanNo()))
                .setOnClickListener(R.id.container, view -> openUserInfo(item, helper, view));
    }

    private void openRoom(HomeRoom roomInfo, BaseViewHolder helper, View view) {
        if (enterAsRoom){
            // In enterAsRoom mode the fixed type 3 replaces the item's own room type.
            RoomEntryHelper.joinRoomWithPassword(mContext,roomInfo.getUid(),  3, roomInfo.getAvatar());
        } else {
            RoomEntryHelper.joinRoomWithPassword(mContext, roomInfo.getUid(), roomInfo.getType(), roomInfo.getAvatar());
        }

        if (itemClickListener != null) {
            // getAdapterPosition is read at click time, so it reflects moves since binding, and it
            // can be RecyclerView.NO_POSITION (-1) if the item was removed.
            itemClickListener.onItemClick(helper.getAdapterPosition());
        }
    }

    private void openUserInfo(HomeRoom roomInfo, BaseViewHolder helper, View view) {
        UserInfoActivity.start(mContext, roomInfo.getUid());
        if (itemClickListener != null) {
            itemClickListener.onItemClick(helper.getAdapterPosition());
        }
    }
}
