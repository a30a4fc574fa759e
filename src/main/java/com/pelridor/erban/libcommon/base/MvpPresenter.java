package com.pelridor.erban.libcommon.base;

import android.os.Bundle;

/**
 * Presenter of an MvpView: the view is attached while its screen lives and is null otherwise.
 */
public class MvpPresenter<V extends MvpView> {
    private V mvpView;

    public void attachMvpView(V view) {
        mvpView = view;
    }

    public void detachMvpView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    /**
     * Called once the view's screen is created.
     */
    public void onCreatePresenter(Bundle savedState) {
    }

    /**
     * Called when the view's screen is destroyed, after the view is detached.
     */
    public void onDestroyPresenter() {
    }
}
