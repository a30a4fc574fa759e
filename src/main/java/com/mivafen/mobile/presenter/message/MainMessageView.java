/*
 * Callbacks for MainMessagePresenter results: attention list, blacklist entries, removal
 * confirmation and a fans list. Each defaults to a no-op, and the presenter passes null lists when
 * a fetch fails.
 */
package com.mivafen.mobile.presenter.message;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.msg.BlackListInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.FansInfo;

import java.util.List;

public interface MainMessageView extends MvpView {
    default void onGetAttentionListResult(List<AttentionInfo> list) {

    }

    default void onGetBlacklistResult(List<BlackListInfo.ListBean> list) {

    }

    default void onRemoveBlacklist() {

    }

    default void onGetFansListResult(List<FansInfo> list) {

    }


}
