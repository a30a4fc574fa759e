/*
 * Presenter for inviting room members onto a mic. requestChatMemberByPage fetches online members,
 * removes anyone already seated on a mic according to AvRoomDataManager's mMicQueueMemberMap, and
 * hands the rest to the view. notifyUserOperator sends the invite, then dismisses the view's
 * dialog on either outcome and reports the change or toasts the server message. Each callback
 * checks for an attached view first, since the view may be gone when the response arrives.
 */
package com.pelridor.xchat_core.room.presenter;

import android.util.SparseArray;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.RoomInviteModel;
import com.pelridor.xchat_core.room.view.IRoomInviteView;
import com.pelridor.xchat_framework.im.entity.IMReportResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomInvitePresenter extends BaseMvpPresenter<IRoomInviteView> {

    private final RoomInviteModel mRoomInviteModel;

    public RoomInvitePresenter() {
        mRoomInviteModel = new RoomInviteModel();
    }

    /**
     * The page value is passed straight through as getMembers' start offset.
     */
    public void requestChatMemberByPage(int page) {
        mRoomInviteModel.getMembers(page, new ResponseCallback<IMReportResult<List<IMChatRoomMember>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onRequestMemberListResult(null);
                }
            }

            @Override
            public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                // Errno 0 means success; any other errno gives the view null, the same as a
                // transport error.
                if (response.getErrno() != 0) {
                    if (getMvpView() != null) {
                        getMvpView().onRequestMemberListResult(null);
                    }
                } else {
                    List<IMChatRoomMember> data = response.getData();
                    List<IMChatRoomMember> memberList = getFilterOnMicList(data);
                    // memberList is null only when the server sent no data, and in that case the
                    // view gets no call at all, unlike the error paths, which pass null.
                    if (memberList != null && getMvpView() != null) {
                        getMvpView().onRequestMemberListResult(memberList);
                    }
                }
            }
        });
    }

    /**
     * Returns null for null data, otherwise a new list, possibly empty, keeping the server's
     * order.
     */
    private List<IMChatRoomMember> getFilterOnMicList(List<IMChatRoomMember> data) {
        List<IMChatRoomMember> memberList = new ArrayList<>();
        if (data != null) {
            // 剔除在麦上的用户
            Set<String> hashSet = new HashSet<>();
            // The mic map is read from the shared AvRoomDataManager singleton when the response
            // arrives, so seats taken after the request was sent are still filtered out.
            SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
            for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
                RoomQueueInfo valueAt = mMicQueueMemberMap.valueAt(i);
                IMChatRoomMember chatRoomMember = valueAt.mChatRoomMember;
                // Empty seats have no member and are skipped, so the set holds only the accounts
                // of seated members.
                if (chatRoomMember != null) {
                    hashSet.add(chatRoomMember.getAccount());
                }
            }
            for (int i = 0; i < data.size(); i++) {
                IMChatRoomMember member = data.get(i);
                // Null entries are dropped and matching is by account string. For example, with
                // mics holding "101" and "102", the data [101, 103, null, 104] yields [103, 104].
                if (member != null && !hashSet.contains(member.getAccount())) {
                    memberList.add(member);
                }
            }
        } else {
            return null;
        }
        return memberList;
    }

    /**
     * position is the mic seat sent to the server, while adapterPos is only handed back to the
     * view to identify the list row.
     */
    public void notifyUserOperator(final IMChatRoomMember member, final int position, RoomInfo roomInfo, final int adapterPos) {
        mRoomInviteModel.notifyUserOperator(member, position, roomInfo, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    // The dialog is dismissed before the view hears the result, on both the
                    // success and failure paths.
                    getMvpView().dismissDialog();
                    getMvpView().onInviteUserUpMicroStateChanged(member, adapterPos);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }


}
