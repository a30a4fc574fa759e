package com.pelridor.erban.libcommon.base;

/**
 * Base of the app's presenters.
 */
public class BasePresenter<V extends MvpView> extends MvpPresenter<V> {
}
