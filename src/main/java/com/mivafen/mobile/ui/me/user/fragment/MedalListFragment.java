/*
 * Lists one user's medals of a given kind in a two-column grid and handles taps in one of two
 * modes. The type and uid come from the arguments. First load, reload and fetch all ask the
 * presenter for the same medal list, and the reply arrives in onMedalList. In normal mode a tap
 * opens the detail dialog; in select mode the tap goes to an outside listener. showMedals and
 * setSelectMode drive the adapter's selection marks.
 */
package com.mivafen.mobile.ui.me.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseMvpListFragment;
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager;
import com.mivafen.mobile.ui.me.presenter.MinePresenter;
import com.mivafen.mobile.ui.me.user.adapter.MedalListAdapter;
import com.mivafen.mobile.ui.me.user.dialog.MedalInfoDetailDialog;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.user.bean.MedalInfo;

import java.util.List;

import app.invitation.MineView;
import mvp.BindPresenter;

/**
 * 列表
 *
 */
@BindPresenter(MinePresenter.class)
public class MedalListFragment extends BaseMvpListFragment<MedalListAdapter, MineView, MinePresenter>
        implements MineView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Kind of medal list requested from the presenter, read from the arguments; 0 when absent.
     */
    private int type;
    private long uid;
    /**
     * Decides where taps go in onItemClick; setSelectMode keeps it in step with the adapter's
     * selectable flag.
     */
    private boolean selectMode;
    /**
     * Cleared in onDestroyView, so a caller must set it again after the view is recreated.
     */
    private OnMedalClickListener clickListener;

    public static MedalListFragment newInstance(int type, long uid) {
        Bundle arg = new Bundle();
        arg.putInt("TYPE", type);
        arg.putLong("UID", uid);
        MedalListFragment fragment = new MedalListFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    public void onMedalList(List<MedalInfo> medalInfos) {
        showListData(medalInfos, getString(R.string.medal_no_data));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is off; each request carries only type and uid, so the full list comes back at
        // once.
        return false;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {
        getMvpPresenter().loadMedalList(type, uid);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugGridLayoutManager(mContext, 2);
    }

    @Override
    protected void setupViews() {
        // 9 dp on each side, converted to pixels for the device density.
        int paddingLeft = DensityUtils.dip2px(mContext, 9);
        recyclerView.setPadding(paddingLeft, 0, paddingLeft, 0);
    }

    @Override
    protected void onReload() {
        getMvpPresenter().loadMedalList(type, uid);
    }

    @Override
    public void fetchData() {
        getMvpPresenter().loadMedalList(type, uid);
    }

    @Override
    protected MedalListAdapter createAdapter() {
        return new MedalListAdapter();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Uses the adapter, so this must be called after the adapter has been created.
        adapter.setSelectable(selectMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clickListener = null;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        if (bundle == null)
            return;
        type = bundle.getInt("TYPE", 0);
        uid = bundle.getLong("UID", 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps while no data is bound, before the position is used to index the data list.
        if (isAdapterEmpty()) return;
        MedalInfo medalInfo = this.adapter.getData().get(position);
        // Outside select mode a tap shows details; in select mode it is handed to the listener, or
        // dropped if none is set.
        if (!selectMode) {
            showDialogFragment(MedalInfoDetailDialog.newInstance(medalInfo));
        } else {
            if (this.clickListener != null) {
                this.clickListener.onMedalClick(medalInfo);
            }
        }
    }

    public void setOnMedalClickListener(OnMedalClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showMedals(List<MedalInfo> medalInfos) {
        // Skipped while the grid has no data, so chosen medals passed before the list loads are
        // not kept.
        if (isAdapterEmpty()) return;
        this.adapter.setMedalList(medalInfos);
    }

    /**
     * Callback for medal taps made while select mode is on.
     */
    public interface OnMedalClickListener {
        void onMedalClick(MedalInfo medalInfo);
    }
}
