/*
 * Lists the users the current user follows, page by page, through a presenter. onLoadData and
 * onPageLoadStart both ask the presenter for getCurrentPage(). The presenter answers through
 * onGetAttentionListResult, which hands the rows to the base list's setData. Tapping a row opens
 * that user's profile, and tapping the row's child button joins the room the followed user is in.
 */
package com.mivafen.mobile.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseMvpListActivity;
import com.mivafen.mobile.presenter.message.MainMessagePresenter;
import com.mivafen.mobile.presenter.message.MainMessageView;
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper;
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity;
import com.mivafen.mobile.ui.message.adapter.AttentionListAdapter;
import com.qualerix.androidx.widget.AppToolBar;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import mvp.BindPresenter;

import java.util.List;

@BindPresenter(MainMessagePresenter.class)
public class AttentionListActivity extends BaseMvpListActivity<AttentionListAdapter, MainMessageView, MainMessagePresenter> implements MainMessageView {
    public static void start(Context context) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onToolbarCreated(AppToolBar toolBar) {
        toolBar.getTvTitle().getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onBeforeListeners() {
        // The activity handles both row taps and child-view taps; the adapter registers its
        // find-him area as the clickable child.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onLoadData() {
        // The base class tracks the page number, and the result arrives later in
        // onGetAttentionListResult.
        getMvpPresenter().getAttentionList(getCurrentPage());
    }

    @Override
    protected void onPageLoadStart() {
        getMvpPresenter().getAttentionList(getCurrentPage());
    }

    @Override
    public void onGetAttentionListResult(List<AttentionInfo> infos) {
        setData(infos);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards the index lookup below when the list holds no data.
        if (isAdapterEmpty()) {
            return;
        }
        AttentionInfo info = this.adapter.getData().get(position);
        // this reserved uid never opens a room
        if (90000000L == info.getUid()) {
            return;
        }
        // Only rows with room info can be joined; the adapter shows the find-him area under this
        // same condition.
        if (info.getUserInRoom() != null) {
            RoomInfo roomInfo = info.getUserInRoom();
            // Joining uses the room's own uid, type and avatar, not the followed user's uid.
            RoomEntryHelper.joinRoomWithPassword(this, roomInfo.getUid(), roomInfo.getType(), roomInfo.getAvatar());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isAdapterEmpty()) {
            return;
        }
        AttentionInfo info = this.adapter.getData().get(position);
        UserInfoActivity.start(this, info.getUid());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_attention);
    }

    @Override
    protected AttentionListAdapter createAdapter() {
        return new AttentionListAdapter();
    }
}
