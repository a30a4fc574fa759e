/*
 * Binds the views of the dialog_log_filter layout to typed fields. bind looks up seven required
 * children of a LinearLayout root by ID, and the two inflate methods create that layout and pass
 * it to bind. The lookups run in a fixed order and stop at the first absent view, whose resource
 * name goes into the thrown NullPointerException. A binding is built only when every child was
 * found, so its public fields are non-null once it exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public final class DialogLogFilterBinding implements ViewBinding {

    public final AppCompatButton btnSaveReport;

    public final ConstraintLayout clFilterDialog;

    public final AppCompatEditText etReasonReport;

    public final RecyclerView rvHttp;

    /**
     * Returned by getRoot. The cast in bind requires the view given to bind to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final BLTextView tvLogType;

    public final BLTextView tvReasonReportBg;

    public final AppCompatTextView tvTitle;

    private DialogLogFilterBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, RecyclerView recyclerView, BLTextView bLTextView, BLTextView bLTextView2, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.btnSaveReport = appCompatButton;
        this.clFilterDialog = constraintLayout;
        this.etReasonReport = appCompatEditText;
        this.rvHttp = recyclerView;
        this.tvLogType = bLTextView;
        this.tvReasonReportBg = bLTextView2;
        this.tvTitle = appCompatTextView;
    }

    public static DialogLogFilterBinding bind(View view) {
        // i always holds the ID currently being looked up, so when a check fails the throw names
        // that view. For example, if etReasonReport is absent, the search stops at the third
        // lookup with i equal to R.id.et_reason_report.
        int i = R.id.btn_save_report;
        // findChildViewById searches the children of view and their descendants, not view itself.
        // The cast throws ClassCastException if the view under this ID is of another type.
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = R.id.cl_filter_dialog;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.et_reason_report;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                if (appCompatEditText != null) {
                    i = R.id.rv_http;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.tv_log_type;
                        BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
                        if (bLTextView != null) {
                            i = R.id.tv_reason_report_bg;
                            BLTextView bLTextView2 = (BLTextView) ViewBindings.findChildViewById(view, i);
                            if (bLTextView2 != null) {
                                i = R.id.tv_title;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView != null) {
                                    return new DialogLogFilterBinding((LinearLayout) view, appCompatButton, constraintLayout, appCompatEditText, recyclerView, bLTextView, bLTextView2, appCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogLogFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static DialogLogFilterBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed so it can supply layout parameters, with attachToRoot false so the
        // inflated root is returned. The view is added only when z is true, and a null viewGroup
        // with z true throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_log_filter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
