/*
 * Multi-type RecyclerView adapter for home room entries, where HomeRoom.getItemType() picks the
 * layout. Type 10 binds a live room into a HomeItemView. Type 4 fills a nested two-column grid of
 * recommended video rooms that join a room on tap. Type 6 shows a non-live user's avatar,
 * nickname, signature and tag. Types 3 and 5 use static layouts. getSpanSize tells the host
 * GridLayoutManager which rows take two spans and which take one.
 */
package com.mivafen.mobile.ui.home.adpater;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoadKt;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import com.mivafen.mobile.ui.home.widget.HomeLoadMoreView;
import com.mivafen.mobile.ui.widget.HomeItemView;
import com.pelridor.erban.libcommon.glide.ImageSizeType;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_framework.util.util.StringUtils;

import org.jetbrains.annotations.NotNull;

/**
 * <p> 直播列表适配器 </p>
 */

public class HomeAttentionMainAdapter extends BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder> {

    public HomeAttentionMainAdapter() {
        super(null);
        addItemType(3, R.layout.item_home_chat_attention_empty);
        addItemType(10, R.layout.item_home_live_room);
        addItemType(4, R.layout.item_home_live_room_hot);
        addItemType(5, R.layout.item_home_live_room_not_broadcast);
        // 非开播用户
        addItemType(6, R.layout.item_home_not_live_room);
        // Span lookup depends on the item types registered above; the grid asks for it per
        // position during layout.
        setSpanSizeLookup((gridLayoutManager, i) -> getSpanSize(gridLayoutManager, i));
        setLoadMoreView(new HomeLoadMoreView());
    }

    private void convertLiveItem(BaseViewHolder helper, HomeRoom homeRoom) {
        HomeItemView homeItemView = helper.getView(R.id.item_live_item_view);
        homeItemView.setupHomeItemView(homeRoom);
    }

    private void convertVideoList(BaseViewHolder helper, HomeRoom homeRoom) {
        // The close button is registered as a child click, so the host handles it through the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_close);
        RecyclerView mRvVideoLiveList = helper.getView(R.id.rv_video_list);
        if (CollectionUtils.isNotEmpty(homeRoom.getRecommendVideoRoomList())) {
            mRvVideoLiveList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every bind. A null or empty
            // recommendation list hides the grid, so a recycled row does not keep showing old
            // videos.
            mRvVideoLiveList.setLayoutManager(new GridLayoutManager(mContext, 2));
            LiveStreamByTagAdapter videoAdapter = new LiveStreamByTagAdapter();
            videoAdapter.setOnItemClickListener((adapter, view, position) -> onVideoItemClick(videoAdapter, adapter, view, position));
            mRvVideoLiveList.setAdapter(videoAdapter);
            videoAdapter.setNewData(homeRoom.getRecommendVideoRoomList());
        } else {
            mRvVideoLiveList.setVisibility(View.GONE);
        }
    }

    private void onVideoItemClick(LiveStreamByTagAdapter videoAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Stops before indexing when there is no adapter or its data is empty. Otherwise it joins
        // the tapped room, using its avatar as the cover.
        if (videoAdapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }
        HomeRoom roomInfo = videoAdapter.getData().get(position);
        RoomEntryHelper.joinRoomWithPassword(mContext, roomInfo.getUid(), roomInfo.getType(),
                roomInfo.getAvatar());
    }

    /**
     * 未开播的用户信息
     *
     * @param helper 开发者可通过此类减少findViewById调用，支持链式调用
     * @param item   代表一个子项的数据
     */
    private void convertNotLiveRoom(BaseViewHolder helper, HomeRoom item) {
        ImageView avatarV = helper.getView(R.id.iv_avatar);
        ImageLoadKt.loadUrlAsyncFlag(avatarV, item.getAvatar(), true);
        // An empty user description falls back to the localized default signature text.
        helper.setText(R.id.tv_nick, item.getNick())
                .setText(R.id.tv_signature, StringUtils.isNotEmpty(item.getUserDesc()) ?
                        item.getUserDesc() : mContext.getResources().getString(R.string.other_signature_text))
                .setGone(R.id.iv_room_tag, StringUtils.isNotEmpty(item.getTagPict()));
        ImageView roomTagV = helper.getView(R.id.iv_room_tag);
        // The tag picture shows only for a non-empty URL and loads at BIGAVATAR size; an empty URL
        // hides the view.
        if (StringUtils.isNotEmpty(item.getTagPict())) {
            roomTagV.setVisibility(View.VISIBLE);
            ImageLoadKt.loadUrlByType(roomTagV, item.getTagPict(), ImageSizeType.BIGAVATAR);
        } else {
            roomTagV.setVisibility(View.GONE);
        }
    }

    private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Types 3, 4, 5, 6, 12 and 13 return 2 and all others return 1. In a two-span grid, two
        // type 10 live rooms share a row, while a type 6 user fills a whole row.
        int itemViewType = this.getItemViewType(position);
        if (itemViewType != 3
                && itemViewType != 4
                && itemViewType != 6
                && itemViewType != 5
                && itemViewType != 12
                && itemViewType != 13) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomeRoom item) {
        // Types 3 and 5, and any unlisted type, need nothing beyond their layout. Type 6 falls
        // into those empty cases after binding, which changes nothing.
        switch (item.getItemType()) {
            case 10:
                convertLiveItem(helper, item);
                break;
            case 4:
                convertVideoList(helper, item);
                break;
            case 6:
                convertNotLiveRoom(helper, item);
            case 3:
            case 5:
            default:
                break;
        }
    }
}
