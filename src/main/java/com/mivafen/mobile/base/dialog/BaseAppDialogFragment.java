/*
 * Abstract dialog fragment in which the integer from getDialogStyle picks the theme in onCreate
 * and the window gravity in onCreateView: styles 0 and 2 centre the dialog, 1 and 3 put it at the
 * bottom, and other values keep the defaults. Once the view exists, findViews, initData and
 * initViews run in that order. onActivityCreated and the visibility-hint callbacks share three
 * flags, so onLazyLoadData runs at most once per view and can run again only after onDestroyView.
 * show and dismiss print and swallow exceptions instead of throwing them.
 */
package com.mivafen.mobile.base.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivafen.mobile.R;

public abstract class BaseAppDialogFragment extends AppCompatDialogFragment {

    /**
     * Holds 0 until onCreate stores getDialogStyle's value; onCreateView reads it again to place
     * the window.
     */
    private int mDialogStyle = 0;

    abstract protected int getLayoutId();

    abstract protected void findViews(View view);

    abstract protected void initData();

    abstract protected void initViews(View view);

    public void onPreCreate(Bundle savedInstanceState) {
    }

    abstract protected int getDialogStyle();

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hasActivityCreated = true;
        // Covers a fragment that is already visible when its activity is created; this path does
        // not set hasLazyLoaded, but clearing needLazyLoad still blocks a second load.
        if (getUserVisibleHint() && !hasLazyLoaded && needLazyLoad) {
            needLazyLoad = false;
            onLazyLoadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before getDialogStyle is read, so state set here can decide the style.
        onPreCreate(savedInstanceState);
        //获取盛放视图的样式
        mDialogStyle = getDialogStyle();
        //设置样式
        if (mDialogStyle == 1) {
            setStyle(STYLE_NO_TITLE, R.style.AppBaseDialogBottom);
        } else if (mDialogStyle == 0) {
            setStyle(STYLE_NO_TITLE, R.style.AppBaseDialog);
        } else if (mDialogStyle == 3) {
            setStyle(STYLE_NO_TITLE, R.style.AppBaseDialogBottomNoDark);
        } else if (mDialogStyle == 2) {
            setStyle(STYLE_NO_TITLE, R.style.AppBaseDialogNoDark);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = null;
        if (getDialog() != null) {
            Window mWindow = getDialog().getWindow();
            if (mWindow != null) {
                // Inflated against the window's content view so the root's layout params are
                // resolved, but not attached to it; the dialog attaches the returned view.
                v = inflater.inflate(getLayoutId(), (ViewGroup) mWindow.findViewById(android.R.id.content), false);
                //改变Dialog在屏幕中的位置
                if (mDialogStyle == 0 || mDialogStyle == 2) {
                    mWindow.setGravity(Gravity.CENTER);
                } else if (mDialogStyle == 1 || mDialogStyle == 3) {
                    mWindow.setGravity(Gravity.BOTTOM);
                }
            }
        }
        // When there is no dialog window, for example when the fragment is not shown as a dialog,
        // the layout is inflated against the container instead.
        if (v == null) {
            v = inflater.inflate(getLayoutId(), container, false);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets the next view of this fragment lazy-load again.
        needLazyLoad = true;
        hasLazyLoaded = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initData();
        initViews(view);
    }

    private boolean hasLazyLoaded;
    private boolean hasActivityCreated;
    private boolean needLazyLoad = true;

    protected void onLazyLoadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The load waits until the activity exists. Example: if the hint is false at creation
            // and later becomes true, the load happens on that later call.
            if (hasActivityCreated && !hasLazyLoaded && needLazyLoad) {
                needLazyLoad = false;
                hasLazyLoaded = true;
                onLazyLoadData();
            }
        } else {
            // Hiding clears hasLazyLoaded, but needLazyLoad stays false, so becoming visible again
            // does not reload.
            hasLazyLoaded = false;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction mTransaction = manager.beginTransaction();
            mTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            mTransaction.add(this, tag);
            // The dialog is added to the back stack, so popping the stack removes it.
            mTransaction.addToBackStack(null);
            mTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
