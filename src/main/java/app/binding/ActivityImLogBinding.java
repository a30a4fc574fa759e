/*
 * Holds typed references to the views of the activity_im_log layout, so callers use fields instead
 * of repeated id lookups. An inflate overload creates the layout and hands the resulting root to
 * bind. bind looks up each of nine required child views by id in a fixed order and fails with a
 * NullPointerException naming the first one that is absent. The private constructor runs only
 * after every lookup succeeded, so an instance never holds a null view field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImLogBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; bind casts the passed
     * view to ConstraintLayout, so it must be one.
     */
    private final ConstraintLayout root;

    public final AppCompatButton btnFilter;

    public final AppCompatButton btnImMarkLog;

    public final AppCompatEditText etSearch;

    public final FrameLayout flDetails;

    public final FlexboxLayout llBottoms;

    public final RecyclerView rvHttp;

    public final Switch switchUrlOrResult;

    public final AppCompatButton tvClear;

    public final AppCompatTextView tvUrlOrResult;

    /**
     * Receives views that bind has already checked for null and stores them, one field per
     * argument in parameter order.
     */
    private ActivityImLogBinding(ConstraintLayout root, AppCompatButton btnFilter,
            AppCompatButton btnImMarkLog, AppCompatEditText etSearch, FrameLayout flDetails,
            FlexboxLayout llBottoms, RecyclerView rvHttp, Switch switchUrlOrResult,
            AppCompatButton tvClear, AppCompatTextView tvUrlOrResult) {
        this.root = root;
        this.btnFilter = btnFilter;
        this.btnImMarkLog = btnImMarkLog;
        this.etSearch = etSearch;
        this.flDetails = flDetails;
        this.llBottoms = llBottoms;
        this.rvHttp = rvHttp;
        this.switchUrlOrResult = switchUrlOrResult;
        this.tvClear = tvClear;
        this.tvUrlOrResult = tvUrlOrResult;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add it to a view tree itself.
     */
    public static ActivityImLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attaching is false lets the inflater build layout params for that
        // parent without adding the view. The explicit addView below then attaches it, and that
        // step needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_im_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the root of this layout, or another view whose subtree carries all
     * nine ids. Lookups stop at the first null: a root missing only et_search fails on that id,
     * and fl_details and the later views are never searched.
     */
    public static ActivityImLogBinding bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_filter;
            AppCompatButton btnFilter = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_im_mark_log;
            AppCompatButton btnImMarkLog = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnImMarkLog == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_details;
            FrameLayout flDetails = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flDetails == null) {
                break missingId;
            }

            id = R.id.ll_bottoms;
            FlexboxLayout llBottoms = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottoms == null) {
                break missingId;
            }

            id = R.id.rv_http;
            RecyclerView rvHttp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvHttp == null) {
                break missingId;
            }

            id = R.id.switch_url_or_result;
            Switch switchUrlOrResult = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchUrlOrResult == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            AppCompatButton tvClear = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_url_or_result;
            AppCompatTextView tvUrlOrResult = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUrlOrResult == null) {
                break missingId;
            }

            // The casts here and above throw ClassCastException if a view with a matching id has a
            // different type, such as a root that is not a ConstraintLayout.
            return new ActivityImLogBinding((ConstraintLayout) rootView, btnFilter, btnImMarkLog,
                    etSearch, flDetails, llBottoms, rvHttp, switchUrlOrResult, tvClear,
                    tvUrlOrResult);
        }
        // Reached only through a break, when id still holds the value set just before the failed
        // lookup; getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
