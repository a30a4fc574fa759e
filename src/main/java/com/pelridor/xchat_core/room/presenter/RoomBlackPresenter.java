/*
 * Loads the current room's black list one page at a time by posting the IM default params to the
 * black list URL. Puts an account on or takes it off that list through IMNetEaseManager. Each
 * result goes to the attached IRoomBlackView, and only while a view is still attached.
 */
package com.pelridor.xchat_core.room.presenter;

import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.view.IRoomBlackView;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.im.entity.IMReportResult;

import java.util.List;
import java.util.Map;

/**
 * The current room's black list: paged from the IM server, and members taken off or put on it.
 */
public class RoomBlackPresenter extends BaseMvpPresenter<IRoomBlackView> {

    /**
     * Sent as limit; start is the offset the caller gives, for example 0, 20 and 40 for the first
     * three pages.
     */
    private static final int PAGE_SIZE = 20;

    public void queryNormalListFromIm(int start) {
        Map<String, String> params = IMNetEaseManager.get().getImDefaultParamsMap();
        // Without IM default params no request is made, and the view gets no callback at all.
        if (params == null) {
            return;
        }
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(PAGE_SIZE));
        OkHttpManager.getInstance().doPostRequest(UriProvider.fetchRoomBlackList(), params,
                new ResponseCallback<IMReportResult<List<IMChatRoomMember>>>() {
                    @Override
                    public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                        if (getMvpView() != null) {
                            // A null response or one not marked successful reaches the view as
                            // null, the same as a network error in onError.
                            getMvpView().queryNormalListResult(response != null && response.isSuccess()
                                    ? response.getData() : null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().queryNormalListResult(null);
                        }
                    }
                });
    }

    /**
     * Puts the account on (mark) or takes it off the room's black list; isOwner is whether the
     * owner asks (else a manager).
     */
    public void operateRoomBlackList(String roomId, String account, boolean mark, boolean isOwner) {
        // The flag passed on is !isOwner, so it is true when a manager rather than the owner asks.
        IMNetEaseManager.get().addRoomBlackList(roomId, account, mark, !isOwner,
                new ResponseCallback<IMReportResult<Object>>() {
                    @Override
                    public void onResponse(IMReportResult<Object> response) {
                        // Only a successful result notifies the view; failures and errors leave it
                        // without a callback.
                        if (getMvpView() != null && response != null && response.isSuccess()) {
                            getMvpView().makeBlackListSuccess(account, mark);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
