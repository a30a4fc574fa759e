/*
 * Plain view binding for the integral detail screen: a toolbar, a frame layout, and a horizontal
 * scroll view with a tab indicator above a view pager. inflate creates the layout and then always
 * calls bind. bind looks up each required child by id and either builds the immutable holder or
 * throws, naming the first child it could not find. getRoot returns the ConstraintLayout under
 * which the children were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntegralDetailBinding implements ViewBinding {

    @NonNull
    public final AppToolBar appToolBar;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final RtlViewPager viewPager;

    private final ConstraintLayout rootView;

    private IntegralDetailBinding(ConstraintLayout rootView, AppToolBar appToolBar,
                                  FrameLayout frameLayout, HorizontalScrollView scrollView,
                                  MagicIndicator tabIndicator, RtlViewPager viewPager) {
        this.rootView = rootView;
        this.appToolBar = appToolBar;
        this.frameLayout = frameLayout;
        this.scrollView = scrollView;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; when
        // attachToParent is true the view is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_integral_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntegralDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before checking the lookup, so breaking out leaves id at
        // the first missing view; for example, if the toolbar is found but the frame layout is
        // not, the message names frameLayout_intergral_detail.
        missingId: {
            id = R.id.appToolBar_integral_detail;
            AppToolBar appToolBar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
            if (appToolBar == null) {
                break missingId;
            }

            id = R.id.frameLayout_intergral_detail;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView_integral_detail;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tab_integral_detail;
            MagicIndicator tabIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager_integral_detail;
            RtlViewPager viewPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException even after every child was found.
            return new IntegralDetailBinding((ConstraintLayout) rootView, appToolBar, frameLayout,
                    scrollView, tabIndicator, viewPager);
        }
        // getResourceName turns the numeric id kept above into its package:type/entry form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
