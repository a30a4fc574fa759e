/*
 * Base for MVP fragments that ties a reflectively created presenter, Rx subscriptions and dialogs
 * to the fragment's lifecycle. Subscriptions, the lazy-load flag and any fragment-owned
 * DialogManager end with the view, while the presenter ends with the fragment. Status pages for
 * loading, no data and network error are child fragments swapped into the view's status_layout
 * under one tag, and their retry ends in onReloadData. Results of activities started by children
 * are routed back through the activityForResult stack.
 */
package com.mivafen.mobile.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;
import com.pelridor.erban.libcommon.permission.PermissionActivity;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;
import com.pelridor.xchat_framework.util.util.UIUtils;

import java.util.List;
import java.util.Stack;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import mvp.BindPresenter;

/**
 * MVP fragment base. The view comes from onBindView or, when that returns null, from
 * getRootLayoutId; then onFindViews, onSetListener and initiate run in that order. onLazyLoadData
 * runs once per view, the first time the fragment is resumed while visible to the user. The presenter named by
 * @BindPresenter lives from onCreate to onDestroy.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {
    /**
     * The single tag of the status child fragment, so hideStatus can find whichever one showStatus
     * last put in place.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    protected Context mContext;
    protected View mView;
    /** Child positions waiting for an activity result, popped in onActivityResult. */
    public Stack<Integer> activityForResult = new Stack<>();

    private P mvpPresenter;
    private DialogManager dialogManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards onLazyLoadData; reset in onDestroyView so a recreated view loads again.
     */
    private boolean lazyLoaded;

    public abstract int getRootLayoutId();

    /**
     * A subclass returns a ready view here to skip inflating getRootLayoutId.
     */
    protected View onBindView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onFindViews() {
    }

    public void onSetListener() {
    }

    public void initiate() {
    }

    /**
     * Receives getArguments(), which is null when the fragment was given no arguments.
     */
    protected void onInitArguments(Bundle bundle) {
    }

    protected void onLazyLoadData() {
    }

    public void onReloadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMvpPresenter creates the presenter on first call; the view is attached before
        // onCreatePresenter so the presenter can already reach it.
        getMvpPresenter().attachMvpView((V) this);
        mvpPresenter.onCreatePresenter(savedInstanceState);
        CoreManager.addClient(this);
        // Runs after the presenter exists, so arguments can be handed on to it.
        onInitArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = onBindView(inflater, container);
        if (mView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself; with true, inflate would attach it here and return container
            // instead.
            mView = inflater.inflate(getRootLayoutId(), container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFindViews();
        onSetListener();
        initiate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside a ViewPager the hint stays at its default of true, so a plain fragment loads on
        // its first resume.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /** In a ViewPager, a page loads when it is first shown. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed; then onResume does the load instead.
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // Example: a page shown and resumed loads once; swiping away and back calls
        // setUserVisibleHint(true) again, but the flag is already set, so nothing reloads.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed with the view, not the fragment, and the container stays
        // usable for the next view. Only a DialogManager this fragment owns is released here; a
        // host's shared one is left to the host.
        lazyLoaded = false;
        disposables.clear();
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter outlives view recreation and is only torn down here.
        CoreManager.removeClient(this);
        if (mvpPresenter != null) {
            mvpPresenter.detachMvpView();
            mvpPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }

    /** Results of requests started by nested children are handed to them by position. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every pending position is popped, so the stack ends empty; positions outside the current
        // child list are skipped. Example: stack holding 0 then 2 with two children pops 2
        // (skipped) and then 0 (delivered).
        while (!activityForResult.isEmpty()) {
            int index = activityForResult.pop();
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (index >= 0 && index < fragments.size()) {
                fragments.get(index).onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        if (mvpPresenter == null) {
            BindPresenter bind = getClass().getAnnotation(BindPresenter.class);
            if (bind == null) {
                throw new IllegalStateException(getClass().getName() + " has no @BindPresenter");
            }
            try {
                // Needs a callable no-argument constructor; a missing annotation or failed
                // construction throws IllegalStateException from onCreate.
                mvpPresenter = (P) bind.value().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + bind.value().getName(), e);
            }
        }
        return mvpPresenter;
    }

    /** The host's DialogManager when it has one; otherwise one owned by this view. */
    public DialogManager getDialogManager() {
        // All fragments of a BaseClientActivity share its manager; only other hosts get one owned
        // by this fragment, built on the child fragment manager.
        if (getActivity() instanceof BaseClientActivity) {
            return ((BaseClientActivity) getActivity()).getOrCreateDialogManager();
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager(getActivity(), getChildFragmentManager());
        }
        return dialogManager;
    }

    public void dismissDialog() {
        // When no manager exists yet, one is created just to dismiss.
        getDialogManager().dismissDialog();
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Closes the whole host activity, not just this fragment; does nothing while detached.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void toast(String message) {
        SingleToastUtil.showToast(message);
    }

    public void toast(@StringRes int resId) {
        SingleToastUtil.showToast(getString(resId));
    }

    public void showDialogFragment(DialogFragment dialog) {
        // Showing after the state is saved would throw, so the dialog is silently skipped then.
        if (dialog != null && isAdded() && !getChildFragmentManager().isStateSaved()) {
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    protected boolean checkActivityValid() {
        return UIUtils.checkActivityValid(getActivity());
    }

    /**
     * Moves a view at the top of a full-screen page below the status bar.
     */
    public void fixTitleBar(View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Adds to the current margin, so each call shifts again: a 10 px margin with a 72 px
            // status bar becomes 82 px, and 154 px after a second call.
            params.topMargin += DensityUtils.getStatusBarHeight(view.getContext());
            view.setLayoutParams(params);
        }
    }

    /**
     * Asks the host screen for the permissions; callback runs once every one is granted.
     */
    public void checkPermission(PermissionActivity.PermissionCallback callback, @StringRes int messageId, String... perms) {
        // On any other host nothing is asked and the callback never runs.
        if (getActivity() instanceof BaseClientActivity) {
            ((BaseClientActivity) getActivity()).checkPermission(callback, messageId, perms);
        }
    }

    public View.OnClickListener getLoadListener() {
        // A new listener on each call; every one forwards to onReloadData.
        return v -> onReloadData();
    }

    private void showStatus(Fragment fragment) {
        // Skipped while the activity is finishing or before the view exists.
        if (!checkActivityValid() || mView == null) {
            return;
        }
        View statusLayout = mView.findViewById(R.id.status_layout);
        // A layout without status_layout simply shows no status page.
        if (statusLayout == null || statusLayout.getId() == View.NO_ID) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        // replace keeps at most one status page in the container; commitAllowingStateLoss does not
        // throw after the state is saved, though such a change can be lost on restore.
        manager.beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    public void showLoading() {
        showStatus(LoadingFragment.newInstance());
    }

    public void showNoData() {
        showNoData(0, "");
    }

    public void showNoData(CharSequence message) {
        showNoData(0, message);
    }

    public void showNoData(int imageRes, CharSequence message) {
        AbsStatusFragment fragment = NoDataFragment.newInstance(imageRes, message);
        // The page's retry button calls onReloadData.
        fragment.setLoadListener(getLoadListener());
        showStatus(fragment);
    }

    public void showNetworkErr() {
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        fragment.setLoadListener(getLoadListener());
        showStatus(fragment);
    }

    public void hideStatus() {
        // Does nothing when no status page is showing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
