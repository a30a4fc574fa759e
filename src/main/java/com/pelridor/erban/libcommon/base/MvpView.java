package com.pelridor.erban.libcommon.base;

/**
 * The view side of a presenter (an activity, fragment or dialog), with the calls every presenter
 * may make on it. They do nothing unless the view implements them.
 */
public interface MvpView {

    default void toast(String message) {
    }

    default void toast(int resId) {
    }

    default void dismissDialog() {
    }

    default void finish() {
    }
}
