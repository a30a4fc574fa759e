/*
 * Base for MVP activities: the presenter class is read from @BindPresenter and built by
 * reflection, and its create and destroy hooks run around the activity's own. Rx subscriptions
 * passed to addDisposable are disposed together in onDestroy. Loading, no-data and network-error
 * views go through an ActivityPagerStateWrapper built on first use, whose retry request ends in
 * onReloadData.
 */
package com.mivafen.mobile.base.activity;

import android.os.Bundle;

import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.wrapper.ActivityPagerStateWrapper;
import com.pelridor.xchat_core.wrapper.ActivityPagerStateWrapperDelegate;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import mvp.BindPresenter;

/**
 * MVP activity base: the presenter named by @BindPresenter is created in onCreate, gets this
 * activity as its view and is destroyed in onDestroy. The activity is a CoreManager client while
 * it lives; status views go into the layout's status_layout.
 */
public class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseClientActivity
        implements MvpView, ActivityPagerStateWrapperDelegate {
    private P mvpPresenter;
    private ActivityPagerStateWrapper stateWrapper;
    private CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and given this view before super.onCreate, so code run from the
        // base onCreate, such as an overridden setStatusBar, can already use it; onCreatePresenter
        // waits until that base setup is done.
        getMvpPresenter();
        mvpPresenter.attachMvpView((V) this);
        super.onCreate(savedInstanceState);
        mvpPresenter.onCreatePresenter(savedInstanceState);
        CoreManager.addClient(this);
    }

    @Override
    protected void onDestroy() {
        CoreManager.removeClient(this);
        // clear disposes every held subscription but leaves the container usable.
        disposables.clear();
        if (mvpPresenter != null) {
            // The view is detached before onDestroyPresenter runs, and the base class's cleanup of
            // dialogs and core clients comes after both.
            mvpPresenter.detachMvpView();
            mvpPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        if (mvpPresenter == null) {
            BindPresenter bind = getClass().getAnnotation(BindPresenter.class);
            if (bind == null) {
                throw new IllegalStateException(getClass().getName() + " has no @BindPresenter");
            }
            try {
                // The presenter class needs a no-argument constructor that can be called from
                // here; a missing annotation or a failed construction throws
                // IllegalStateException, which surfaces in onCreate.
                mvpPresenter = (P) bind.value().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + bind.value().getName(), e);
            }
        }
        return mvpPresenter;
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    private ActivityPagerStateWrapper getStateWrapper() {
        if (stateWrapper == null) {
            stateWrapper = new ActivityPagerStateWrapper(this);
            // Setting the delegate routes the wrapper's retry to
            // activityPagerStateWrapperDelegateReload and so to onReloadData.
            stateWrapper.set_delegate(this);
        }
        return stateWrapper;
    }

    public void showLoading() {
        getStateWrapper().showLoading(0, 0);
    }

    public void showNoData() {
        showNoData(0, "");
    }

    public void showNoData(CharSequence message) {
        showNoData(0, message);
    }

    public void showNoData(int imageRes, CharSequence message) {
        getStateWrapper().showNoData(imageRes, message);
    }

    public void showNetworkErr() {
        getStateWrapper().showNetworkErr();
    }

    public void hideStatus() {
        getStateWrapper().hideStatus();
    }

    /** The retry of a no-data or network-error view. */
    public void onReloadData() {
    }

    @Override
    public void activityPagerStateWrapperDelegateReload() {
        onReloadData();
    }
}
