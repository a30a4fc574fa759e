/*
 * Lists online chat-room members so the user can pick one for a given mic seat. The seat index
 * arrives through the launch intent. Members load page by page through RoomInvitePresenter, which
 * calls back onRequestMemberListResult. A tap either puts the room owner straight onto the seat or
 * sends the member an invitation, then closes the screen.
 */
package com.mivafen.mobile.room.avroom.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseMvpListActivity;
import com.mivafen.mobile.room.avroom.adapter.func.RoomInviteAdapter;
import com.mivafen.mobile.room.model.RoomApiModel;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.presenter.RoomInvitePresenter;
import com.pelridor.xchat_core.room.view.IRoomInviteView;

import java.util.List;

import mvp.BindPresenter;

@BindPresenter(RoomInvitePresenter.class)
public class RoomInviteActivity extends BaseMvpListActivity<RoomInviteAdapter, IRoomInviteView, RoomInvitePresenter>
        implements IRoomInviteView, RoomInviteAdapter.OnInviteItemClickListener {

    /**
     * Mic seat index to fill; stays Integer.MIN_VALUE when the intent carries no "position" extra.
     */
    private int position;

    /**
     * Opened for a result with request code 200, so the calling activity's onActivityResult sees
     * this screen close.
     */
    public static void start(FragmentActivity context, int micPosition) {
        Intent intent = new Intent(context, RoomInviteActivity.class);
        intent.putExtra("position", micPosition);
        context.startActivityForResult(intent, 200);
    }

    @Override
    protected void onBeforeListeners() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null){
            return;
        }
        position = intent.getIntExtra("position", Integer.MIN_VALUE);
    }

    @Override
    public void onLoadError(int loadType) {
        // Only loadType 0 switches to the empty state; other load types leave the current list
        // showing.
        if (loadType == 0){
            showNoData();
        }
    }

    @Override
    protected void onLoadData() {
        getMvpPresenter().requestChatMemberByPage(0);
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter before the base class tears down the list.
        if (adapter != null){
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int clickedIndex) {
        // Guards the get(clickedIndex) lookup against a list that has been emptied.
        if (isAdapterEmpty()){
            return;
        }
        IMChatRoomMember chatRoomMember = adapter.getData().get(clickedIndex);
        if (chatRoomMember == null){
            return;
        }
        // The owner is moved onto the seat directly through the room API rather than being sent an
        // invitation.
        if (AvRoomDataManager.get().isOwner(chatRoomMember.getAccount())) {//房主先抱上麦
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            LogUtil.i("room_log ---> IM", "RoomInviteActivity do operateUpMicro -- micPosition : " + position + " ; roomType : " + (roomInfo == null ? 0 : roomInfo.getRoomType()) + " ; roomId : " + (roomInfo == null ? 0L : roomInfo.getRoomId()));
            new RoomApiModel().operateUpMic(position, false, null);
        } else {
            // The account is parsed as a long, so it must hold digits only, or parsing throws
            // NumberFormatException.
            IMNetEaseManager.get().inviteMicroPhoneBySdk(Long.parseLong(chatRoomMember.getAccount()), position);
        }
        // Runs after both branches, so each tap on a member ends the screen.
        finish();
    }

    @Override
    public void onRequestMemberListResult(List<IMChatRoomMember> data) {
        setDataWithEmptyTip(data, getString(R.string.invite_mic_no_people));
    }

    @Override
    protected void requestPage(boolean isRefresh) {
        if (isRefresh){
            getMvpPresenter().requestChatMemberByPage(0);
        }else {
            // A load-more call on an empty or absent list asks for 0, the same as a refresh.
            int size = 0;
            if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())){
                // Passes the loaded count plus one: with 20 members shown, the next request is for
                // 21.
                size = adapter.getData().size()+1;
            }
            getMvpPresenter().requestChatMemberByPage(size);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_online);
    }

    @Override
    protected RoomInviteAdapter createAdapter() {
        RoomInviteAdapter roomInviteAdapter = new RoomInviteAdapter();
        roomInviteAdapter.setListener(this);
        return roomInviteAdapter;
    }
}
