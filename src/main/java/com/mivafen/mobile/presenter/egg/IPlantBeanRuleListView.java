/*
 * View contract for a rule list: a presenter pushes rule strings through showRuleList, plus the
 * four MvpView methods redeclared here.
 */
package com.mivafen.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.MvpView;

import java.util.List;

public interface IPlantBeanRuleListView extends MvpView {
    void showRuleList(List<String> ruleList);

    /**
     * The MvpView methods are redeclared without bodies, so the implementing class or a superclass
     * of it must provide them.
     */
    @Override
    void dismissDialog();

    @Override
    void finish();

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
