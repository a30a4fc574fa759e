/*
 * View-binding holder for the region tab layout, whose root is a ConstraintLayout. inflate creates
 * the layout and passes its root to bind. bind looks up each of the five required children by id
 * in a fixed order and stops at the first one that is missing. On success it builds the holder
 * from the root and the children; otherwise it throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegionTabBinding implements ViewBinding {
    public final LinearLayout llRegionTabTitle;
    public final FlexboxLayout rvRegionGroupTabDialog;
    public final FlexboxLayout rvRegionTabDialog;
    public final AppCompatTextView tvRegionTabTitle;
    public final AppCompatTextView tvRegionUnionTabTitle;
    /**
     * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so that view must
     * be the layout's root.
     */
    private final ConstraintLayout rootView;

    private RegionTabBinding(ConstraintLayout rootView, LinearLayout llRegionTabTitle, FlexboxLayout rvRegionGroupTabDialog, FlexboxLayout rvRegionTabDialog, AppCompatTextView tvRegionTabTitle, AppCompatTextView tvRegionUnionTabTitle) {
        this.rootView = rootView;
        this.llRegionTabTitle = llRegionTabTitle;
        this.rvRegionGroupTabDialog = rvRegionGroupTabDialog;
        this.rvRegionTabDialog = rvRegionTabDialog;
        this.tvRegionTabTitle = tvRegionTabTitle;
        this.tvRegionUnionTabTitle = tvRegionUnionTabTitle;
    }

    public static RegionTabBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so nothing is attached and the caller places the returned root.
        return inflate(layoutInflater, null, false);
    }

    public static RegionTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps bind working on the
        // layout root; inflate with attach true would return the parent instead. A null viewGroup
        // with attachToParent true makes addView throw NullPointerException.
        View root = layoutInflater.inflate(R.layout.layout_region_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static RegionTabBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name
        int i = R.id.ll_region_tab_title;

        // Each lookup runs only if all earlier ones succeeded, and i is reassigned just before
        // each one. For example, if rv_region_tab_dialog is absent, i equals
        // R.id.rv_region_tab_dialog when the throw is reached.
        LinearLayout llRegionTabTitle = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (llRegionTabTitle != null) {
            i = R.id.rv_region_group_tab_dialog;

            FlexboxLayout rvRegionGroupTabDialog = (FlexboxLayout) ViewBindings.findChildViewById(view, i);
            if (rvRegionGroupTabDialog != null) {
                i = R.id.rv_region_tab_dialog;

                FlexboxLayout rvRegionTabDialog = (FlexboxLayout) ViewBindings.findChildViewById(view, i);
                if (rvRegionTabDialog != null) {
                    i = R.id.tv_region_tab_title;

                    AppCompatTextView tvRegionTabTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (tvRegionTabTitle != null) {
                        i = R.id.tv_region_Union_tab_title;

                        AppCompatTextView tvRegionUnionTabTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (tvRegionUnionTabTitle != null) {
                            // All five children were found; a root that is not a ConstraintLayout
                            // fails here with ClassCastException.
                            return new RegionTabBinding((ConstraintLayout) view, llRegionTabTitle, rvRegionGroupTabDialog, rvRegionTabDialog, tvRegionTabTitle, tvRegionUnionTabTitle);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into the full
        // resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
