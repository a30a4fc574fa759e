/*
 * A base dialog fragment for MVP screens that shows itself as a full-width, bottom-anchored window
 * with a transparent background and adds shared lifecycle plumbing. onCreate creates the
 * disposable container and hands the arguments to onInitArguments, onViewCreated calls onFindViews
 * then onSetListener, and onActivityCreated runs initiate before the lazy-load check, which it
 * shares with setUserVisibleHint. Loading and empty states are drawn by swapping a child fragment
 * into the view with id status_layout. Activity results are routed through a parent fragment by
 * index, and the fragment is registered with CoreManager from attach until detach.
 */
package com.mivafen.mobile.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.mivafen.mobile.base.activity.BaseMvpActivity;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;
import com.pelridor.xchat_framework.util.util.UIUtils;

import java.util.List;
import java.util.Stack;

import disposable.DisposableHost;
import view.Initiatable;
import status.StatusView;

public abstract class BaseMvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends AbstractMvpDialogFragment<V, P>
        implements KeyEvent.Callback, StatusView, Initiatable, DisposableHost {
    private static final String TAG = "BaseMvpDialogFragment";
    protected Context context;

    protected io.reactivex.disposables.CompositeDisposable disposables;

    private boolean showRetryButton = true;
    private boolean needLazyLoad = true;

    /**
     * Positions of child fragments waiting for an activity result; onActivityResult pops them
     * last-in first-out and forwards the result to the child at each position in the child
     * fragment list.
     */
    public Stack<Integer> pendingChildIndexes = new Stack<>();//用户来请求回调时，判断Activity是谁调用的

    /**
     * Set only by setUserVisibleHint; together with needLazyLoad it keeps onLazyLoadData to one
     * call per created view.
     */
    private boolean isVisibleToUser;//是否对用户可见
    /**
     * Set after initiate in onActivityCreated, so setUserVisibleHint cannot start a lazy load
     * before the host activity exists.
     */
    private boolean isActivityCreated;//是否创建了

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // disposables exists only from onCreate until onDestroyView; outside that window the
        // argument is not tracked at all.
        if (disposables != null && disposable != null) {
            disposables.add(disposable);
        }
    }

    protected boolean checkActivityValid() {
        return UIUtils.checkActivityValid(getActivity());
    }

    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss does not throw when the host state is already saved, and
            // any other exception is printed instead of propagating.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭提示框
     */
    public void dismissDialog() {
        getDialogManager().dismissDialog();
    }
    public BaseClientActivity getBaseActivity() {
        return (BaseClientActivity) getActivity();
    }

    public BaseMvpActivity getBaseMvpActivity() {
        return (BaseMvpActivity) getActivity();
    }

    /**
     * Prefers the manager shared by the host activity; only for other hosts does it lazily create
     * a non-cancelable manager on this fragment's child fragment manager, which onDestroyView
     * releases and clears.
     */
    protected DialogManager getDialogManager() {
        if (getActivity() instanceof BaseClientActivity) {
            return getBaseActivity().getOrCreateDialogManager();
        } else if (getActivity() instanceof BaseMvpActivity) {
            return getBaseMvpActivity().getOrCreateDialogManager();
        } else {
            if (dialogManager == null) {
                dialogManager = new DialogManager(getActivity(), getChildFragmentManager());
                dialogManager.setCancelable(false);
            }
            return dialogManager;
        }
    }

    private DialogManager dialogManager = null;

    /**
     * Finds this fragment's position among the fragments of its parent's child manager (or its own
     * manager when there is no parent) and, when the parent is a BaseMvpFragment, pushes that
     * position onto the parent's activityForResult stack so the parent can hand the result back.
     * Returns the parent, or null for a top-level fragment.
     */
    protected Fragment getFragmentInParent() {
        Fragment parentFragment = getParentFragment();
        FragmentManager fragmentManager = parentFragment != null ? parentFragment.getChildFragmentManager() : getFragmentManager();

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            int index = fragmentList.indexOf(this);//获取当前Fragment在parentFragment中的位置
            if (parentFragment != null && parentFragment instanceof BaseMvpFragment) {
                ((BaseMvpFragment) parentFragment).activityForResult.push(index);//保存位置到如果正在使用的数组中等待回调处理
            }
        }
        return parentFragment;
    }

    public View.OnClickListener getLoadListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReloadData();
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initiate();
        isActivityCreated = true;
        // Covers the case where the visible hint became true before the activity was created.
        // Example: setUserVisibleHint(true) runs first and skips loading because isActivityCreated
        // is false; here getUserVisibleHint() is true and needLazyLoad still true, so
        // onLazyLoadData runs once.
        if (getUserVisibleHint() && !isVisibleToUser && needLazyLoad) {
            needLazyLoad = false;
            onLazyLoadData();
        }
    }

    /**
     * 依次取出等待回调的子Fragment位置并分发结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each stacked position is consumed once; a position that is no longer inside the current
        // fragment list is dropped without dispatch. The result still reaches this fragment
        // through super afterwards.
        while (!pendingChildIndexes.isEmpty()) {
            Integer index = pendingChildIndexes.pop();
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager == null) {
                fragmentManager = getFragmentManager();
            }

            if (fragmentManager != null) {
                List<Fragment> fragmentList = fragmentManager.getFragments();
                if (fragmentList != null && fragmentList.size() > index) {
                    fragmentList.get(index).onActivityResult(requestCode, resultCode, data);
                }
            } else {
                LogUtil.e(TAG, "嵌套fragment出现问题");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Paired with removeClient in onDetach, so the fragment receives CoreManager client
        // callbacks only while attached.
        CoreManager.addClient(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated only here, while onDestroyView disposes and nulls it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.context = getContext();
        onInitArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs a non-null dialog, so the fragment must be shown as a dialog. The layout is
        // inflated against the window content for its layout params but not attached; the window
        // is then made full width, content height, transparent, bottom-gravity, with the bottom
        // animation style.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(getRootLayoutId(), (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }

        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
        // Resetting these flags lets the next view created for this instance lazy load again.
        needLazyLoad = true;
        isVisibleToUser = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CoreManager.removeClient(this);
    }

    /**
     * 初始化Arguments
     */
    protected void onInitArguments(Bundle args) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key only triggers showOptionsMenu and is not consumed; both volume keys change
        // the voice-call stream with on-screen UI and a sound, and are consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOptionsMenu();
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }

        return false;
    }
    protected void onLazyLoadData() {}
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onReloadData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFindViews();
        onSetListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only once the activity exists and the view has not loaded yet; marking
            // isVisibleToUser blocks a second load while visibility stays true.
            if (isActivityCreated && !this.isVisibleToUser && needLazyLoad) {
                needLazyLoad = false;
                this.isVisibleToUser = true;
                onLazyLoadData();
            }
        } else {
            this.isVisibleToUser = false;
        }
    }

    /**
     * 按下菜单键时调用
     */
    protected void showOptionsMenu() {}

    @Override
    public void showLoading(@DrawableRes int imgRes, int textRes) {
        showLoading(getView(), imgRes, textRes);
    }

    public abstract int getRootLayoutId();

    @Override
    public void showNoData(@DrawableRes int imgRes, CharSequence message) {
        showNoData(getView(), imgRes, message);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestcode) {
        // A nested fragment starts the activity through its parent so the result arrives there and
        // is forwarded by index; a top-level one starts it itself.
        Fragment fromFragment = getFragmentInParent();

        if (fromFragment == null) {
            super.startActivityForResult(intent, requestcode);
        } else {
            fromFragment.startActivityForResult(intent, requestcode);
        }

    }

    /**
     * 显示吐司
     */
    public void toast(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading(View view, int imgRes, int textRes) {
        showLoading(view, imgRes, textRes, 0);
    }

    @Override
    public void showNoData(View view, @DrawableRes int imgRes, CharSequence message) {
        // Does nothing without a live activity, a view, or a status_layout child; otherwise
        // whatever status fragment sits in that container is replaced, and its retry button calls
        // onReloadData through getLoadListener.
        if (!checkActivityValid()) {
            return;
        }

        if (view == null) {
            LogUtil.d(TAG, "alexdev, showNoData view is NULL");
            return;
        }
        View statusLayout = view.findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() == View.NO_ID) {
            LogUtil.d(TAG, "alexdev, had not set layout id ");
            return;
        }


        AbsStatusFragment loadingFragment = NoDataFragment.newInstance(imgRes, message, showRetryButton);
        loadingFragment.setLoadListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(statusLayout.getId(), loadingFragment, FG_TAG_STATUS)
                .commitAllowingStateLoss();
    }

    /**
     * 显示吐司
     */
    public void toast(String message, int duration) {
        SingleToastUtil.showToast(message, duration);
    }

    private static final String FG_TAG_STATUS = "STATUS_TAG";

    protected void showLoading(View view, int imgRes, int textRes, int duration) {
        if (!checkActivityValid()) {
            return;
        }

        if (view == null) {
            return;
        }

        View statusLayout = view.findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() == View.NO_ID) {
            return;
        }


        LoadingFragment loadingFragment;
        // A duration of 0 selects the factory without a duration, which is what the three-argument
        // showLoading passes.
        if (duration == 0) {
            loadingFragment = LoadingFragment.newInstance(imgRes, textRes);
        } else {
            loadingFragment = LoadingFragment.newInstance(imgRes, textRes, duration);
        }

        getChildFragmentManager().beginTransaction().replace(statusLayout.getId(), loadingFragment, FG_TAG_STATUS)
                .commitAllowingStateLoss();
    }
}
