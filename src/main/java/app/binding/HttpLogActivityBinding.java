/*
 * Wraps the HTTP log activity layout, rooted in a ConstraintLayout, and exposes its eleven child
 * views: buttons, a search field, a switch, a text view, a details frame, a flexbox row and a
 * recycler. inflate builds the tree from the activity_http_log layout and hands it to bind. bind
 * searches for the eleven ids in a fixed order and either returns a binding holding all of them or
 * throws for the first one missing. Nothing is cached, so each bind call repeats the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HttpLogActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton filterButton;

    @NonNull
    public final AppCompatButton imLogButton;

    @NonNull
    public final AppCompatButton testButton;

    @NonNull
    public final AppCompatButton testButton2;

    @NonNull
    public final AppCompatEditText searchEdit;

    @NonNull
    public final FrameLayout flDetails;

    @NonNull
    public final FlexboxLayout llBottoms;

    @NonNull
    public final RecyclerView httpRecycler;

    @NonNull
    public final Switch urlResultSwitch;

    @NonNull
    public final AppCompatButton clearButton;

    @NonNull
    public final AppCompatTextView tvUrlOrResult;

    /**
     * Parameter names follow the layout ids while the fields use other names: btnFilter is stored
     * as filterButton, etSearch as searchEdit, rvHttp as httpRecycler, switchUrlOrResult as
     * urlResultSwitch and tvClear as clearButton.
     */
    private HttpLogActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnFilter, @NonNull AppCompatButton btnImLog,
            @NonNull AppCompatButton btnTest, @NonNull AppCompatButton btnTest2,
            @NonNull AppCompatEditText etSearch, @NonNull FrameLayout flDetails,
            @NonNull FlexboxLayout llBottoms, @NonNull RecyclerView rvHttp,
            @NonNull Switch switchUrlOrResult, @NonNull AppCompatButton tvClear,
            @NonNull AppCompatTextView tvUrlOrResult) {
        this.rootView = rootView;
        this.filterButton = btnFilter;
        this.imLogButton = btnImLog;
        this.testButton = btnTest;
        this.testButton2 = btnTest2;
        this.searchEdit = etSearch;
        this.flDetails = flDetails;
        this.llBottoms = llBottoms;
        this.httpRecycler = rvHttp;
        this.urlResultSwitch = switchUrlOrResult;
        this.clearButton = tvClear;
        this.tvUrlOrResult = tvUrlOrResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HttpLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from one and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HttpLogActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than by the inflater; passing true
        // requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_http_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HttpLogActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Every failed lookup breaks out of this block with id still set to the id just searched,
        // so the code after it reports exactly that view; the search runs in the order listed and
        // stops at the first miss.
        missingId: {
            id = R.id.btn_filter;
            AppCompatButton btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_im_log;
            AppCompatButton btnImLog = ViewBindings.findChildViewById(rootView, id);
            if (btnImLog == null) {
                break missingId;
            }

            id = R.id.btn_test;
            AppCompatButton btnTest = ViewBindings.findChildViewById(rootView, id);
            if (btnTest == null) {
                break missingId;
            }

            id = R.id.btn_test2;
            AppCompatButton btnTest2 = ViewBindings.findChildViewById(rootView, id);
            if (btnTest2 == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_details;
            FrameLayout flDetails = ViewBindings.findChildViewById(rootView, id);
            if (flDetails == null) {
                break missingId;
            }

            id = R.id.ll_bottoms;
            FlexboxLayout llBottoms = ViewBindings.findChildViewById(rootView, id);
            if (llBottoms == null) {
                break missingId;
            }

            id = R.id.rv_http;
            RecyclerView rvHttp = ViewBindings.findChildViewById(rootView, id);
            if (rvHttp == null) {
                break missingId;
            }

            // The lookup is generic, so a view with this id that is not a Switch fails with
            // ClassCastException rather than the missing-view error.
            id = R.id.switch_url_or_result;
            Switch switchUrlOrResult = ViewBindings.findChildViewById(rootView, id);
            if (switchUrlOrResult == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            AppCompatButton tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_url_or_result;
            AppCompatTextView tvUrlOrResult = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlOrResult == null) {
                break missingId;
            }

            // The root cast requires the view given to bind to be a ConstraintLayout.
            return new HttpLogActivityBinding((ConstraintLayout) rootView, btnFilter, btnImLog,
                    btnTest, btnTest2, etSearch, flDetails, llBottoms, rvHttp, switchUrlOrResult,
                    tvClear, tvUrlOrResult);
        }
        // getResourceName turns the numeric id into its package, type and entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
