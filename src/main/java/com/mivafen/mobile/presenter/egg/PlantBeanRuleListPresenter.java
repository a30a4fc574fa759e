/*
 * Loads the rule strings through PoundEggModel and pushes them to an attached
 * IPlantBeanRuleListView. On failure the view receives null after the error text.
 */
package com.mivafen.mobile.presenter.egg;

import model.PoundEggModel;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.BaseMvpPresenter;

import java.util.List;

public class PlantBeanRuleListPresenter extends BaseMvpPresenter<IPlantBeanRuleListView> {

    private final PoundEggModel poundEggModel = new PoundEggModel();

    public void getRuleList() {
        poundEggModel.getRuleList(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(String data, List<String> list) {
                if (getMvpView() != null)
                    getMvpView().showRuleList(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure first shows the server message as a toast. It then calls
                // showRuleList(null), so the view can tell a failed load from a returned list.
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                    getMvpView().showRuleList(null);
                }
            }
        });
    }
}
