/*
 * Fetches the current room's managers with the IM default params. A successful list is copied into
 * AvRoomDataManager's shared mRoomManagerList and passed to the IRoomManagerView. Also adds or
 * removes the manager mark on an account through IMNetEaseManager.
 */
package com.pelridor.xchat_core.room.presenter;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.view.IRoomManagerView;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.im.entity.IMReportResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the current room's managers and removes them.
 */
public class RoomManagerPresenter extends BaseMvpPresenter<IRoomManagerView> {

    public void queryManagerList() {
        Map<String, String> params = IMNetEaseManager.get().getImDefaultParamsMap();
        if (params == null) {
            return;
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.fetchRoomManagers(), params,
                new ResponseCallback<IMReportResult<List<IMChatRoomMember>>>() {
                    @Override
                    public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                        // Null for a null response or one not marked successful.
                        List<IMChatRoomMember> managers = response != null && response.isSuccess()
                                ? response.getData() : null;
                        if (managers != null) {
                            // A copy is stored so the shared field does not hold the response list
                            // itself; on failure the previously stored list is kept.
                            AvRoomDataManager.get().mRoomManagerList = new ArrayList<>(managers);
                        }
                        if (getMvpView() != null) {
                            // The success callback also receives null here on failure and from
                            // onError, so the view must handle null.
                            getMvpView().queryManagerListSuccess(managers);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().queryManagerListSuccess(null);
                        }
                    }
                });
    }

    /**
     * position is not sent to the server; it is only handed back to the view so it can update that
     * row.
     */
    public void markManagerList(int position, String account, boolean mark) {
        IMNetEaseManager.get().markManager(account, mark, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                if (getMvpView() != null) {
                    getMvpView().markManagerListSuccess(position, account);
                }
            }

            // Failures are ignored, and the view gets no callback.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
