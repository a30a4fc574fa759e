/*
 * Presenter that fetches a user's list through the model's getFans call and the user's blacklist,
 * and removes blacklist entries, all through a BlacklistModel, passing results to a
 * MainMessageView. Each request is asynchronous, and every callback checks that the view is still
 * attached before touching it. Failed fetches reach the view as null lists. A failed removal
 * instead shows the server's message.
 */
package com.mivafen.mobile.presenter.message;

import com.mivafen.mobile.model.message.BlacklistModel;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.msg.BlackListInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;

public class MainMessagePresenter extends BaseMvpPresenter<MainMessageView> {

    private BlacklistModel mMessageModel;

    public MainMessagePresenter() {
        if (mMessageModel == null) {
            mMessageModel = new BlacklistModel();
        }
    }

    /**
     * Calls the model's getFans and hands the view the list unchanged on success. On failure it
     * passes null.
     */
    public void getAttentionList(int uid) {
        mMessageModel.getFans(uid, new RequestCallback<List<AttentionInfo>>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onGetAttentionListResult(null);
                }
            }

            @Override
            public void onSuccess(String msg, List<AttentionInfo> data) {
                if (getMvpView() != null) {
                    getMvpView().onGetAttentionListResult(data);
                }
            }
        });

    }


    public void getBlacklist(int uid) {
        mMessageModel.getBlacklist(uid, new RequestCallback<BlackListInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onGetBlacklistResult(null);
                }
            }

            @Override
            public void onSuccess(String msg, BlackListInfo data) {
                if (getMvpView() != null) {
                    // A null body on success is treated like a failure; otherwise only the inner
                    // list from getList reaches the view.
                    if (data == null) {
                        getMvpView().onGetBlacklistResult(null);
                    } else {
                        getMvpView().onGetBlacklistResult(data.getList());
                    }
                }
            }
        });
    }

    /**
     * Takes the encrypted uid as a string, unlike the int uid used by the two fetch methods.
     */
    public void removeBlacklist(String encryptUid) {
        mMessageModel.removeBlacklist(encryptUid, new RequestCallback<Object>() {
            @Override
            public void onFailure(int code, String msg) {

                if (getMvpView() != null) {
                    // The progress dialog is dismissed on both outcomes; on failure the server's
                    // message is then toasted.
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {

                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onRemoveBlacklist();
                }
            }
        });
    }
}
