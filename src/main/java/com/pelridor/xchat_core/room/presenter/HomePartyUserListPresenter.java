/*
 * Presenter that loads a video room's online members through RoomInviteModel. It passes each
 * successful list to the attached view together with the page value it was called with.
 */
package com.pelridor.xchat_core.room.presenter;

import callback.ResultCallback;

import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.room.model.RoomInviteModel;
import com.pelridor.xchat_core.room.view.IHomePartyUserListView;

import java.util.List;

public class HomePartyUserListPresenter extends BaseMvpPresenter<IHomePartyUserListView> {

    private final RoomInviteModel mHomePartyUserListMode;

    public HomePartyUserListPresenter() {
        mHomePartyUserListMode = new RoomInviteModel();
    }

    public void getVideoRoomOnlineMembers(final int page) {
        // Only the success path reaches the view, and the page argument is echoed back unchanged
        // alongside the list.
        mHomePartyUserListMode.getVideoRoomOnlineMembers(page, new ResultCallback<List<IMChatRoomMember>>() {
            @Override
            public void onSuccess(List<IMChatRoomMember> imChatRoomMembers) {
                // The view may have detached before the response arrives; in that case the result
                // is dropped.
                if (getMvpView() != null) {
                    getMvpView().onGetVideoRoomMembersListResult(imChatRoomMembers, page);
                }
            }
        });
    }

}
