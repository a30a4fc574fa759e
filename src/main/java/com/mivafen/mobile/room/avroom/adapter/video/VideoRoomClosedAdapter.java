/*
 * Shows each HomeRoom in the item_home_live_room layout and hands all binding to that row's
 * HomeItemView.
 */
package com.mivafen.mobile.room.avroom.adapter.video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.HomeItemView;
import com.pelridor.xchat_core.home.HomeRoom;

public class VideoRoomClosedAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {


    public VideoRoomClosedAdapter() {
        super(R.layout.item_home_live_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // The whole row is drawn by HomeItemView.setupHomeItemView from the HomeRoom.
        HomeItemView homeItemView = helper.getView(R.id.item_live_item_view);
        homeItemView.setupHomeItemView(item);
    }
}
