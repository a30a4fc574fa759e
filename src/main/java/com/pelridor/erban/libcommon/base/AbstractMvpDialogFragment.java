/*
 * Lazily builds the presenter from the class's @BindPresenter annotation and ties it to the
 * dialog's lifecycle, so subclasses only declare the annotation and implement the view type.
 */
package com.pelridor.erban.libcommon.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import mvp.BindPresenter;

/**
 * Dialog fragment with the presenter named by @BindPresenter: created on first use, this
 * fragment attached as its view from onCreate to onDestroy.
 */
public abstract class AbstractMvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends DialogFragment {
    protected Context mContext;
    private P mvpPresenter;

    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        if (mvpPresenter == null) {
            BindPresenter bind = getClass().getAnnotation(BindPresenter.class);
            if (bind == null) {
                throw new IllegalStateException(getClass().getName() + " has no @BindPresenter");
            }
            try {
                // Needs a no-argument constructor on the named class; a missing annotation or a
                // failed construction becomes an IllegalStateException.
                mvpPresenter = (P) bind.value().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + bind.value().getName(), e);
            }
        }
        return mvpPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast to V is unchecked: a subclass that does not implement V fails only when the
        // presenter uses the view.
        getMvpPresenter().attachMvpView((V) this);
        super.onCreate(savedInstanceState);
        mvpPresenter.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Null when onCreate never ran; then there is nothing to detach.
        if (mvpPresenter != null) {
            mvpPresenter.detachMvpView();
            mvpPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }
}
