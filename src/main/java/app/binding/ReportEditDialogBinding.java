/*
 * Binds R.layout.dialog_report_edit to typed fields. The root is a ConstraintLayout with a save
 * button, a reason edit text, two image views and four text views. create inflates the layout and
 * hands the view to bind. bind finds the eight children by ID in a fixed order and throws naming
 * the first one absent. inflate calls create with no parent. The binding only holds references;
 * all text, images and listeners are set by its users.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public final class ReportEditDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSaveReport;

    @NonNull
    public final AppCompatEditText etReasonReport;

    @NonNull
    public final AppCompatImageView ivBackReport;

    @NonNull
    public final AppCompatImageView ivEvidence;

    @NonNull
    public final BLTextView tvEvidence;

    @NonNull
    public final BLTextView tvReasonReportBg;

    @NonNull
    public final BLTextView tvReportType;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Three BLTextView and two AppCompatImageView parameters sit next to each other, so swapping
     * two of the same type compiles but binds the wrong view.
     */
    private ReportEditDialogBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatButton btnSaveReport,
                                    @NonNull AppCompatEditText etReasonReport,
                                    @NonNull AppCompatImageView ivBackReport,
                                    @NonNull AppCompatImageView ivEvidence,
                                    @NonNull BLTextView tvEvidence,
                                    @NonNull BLTextView tvReasonReportBg,
                                    @NonNull BLTextView tvReportType,
                                    @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnSaveReport = btnSaveReport;
        this.etReasonReport = etReasonReport;
        this.ivBackReport = ivBackReport;
        this.ivEvidence = ivEvidence;
        this.tvEvidence = tvEvidence;
        this.tvReasonReportBg = tvReasonReportBg;
        this.tvReportType = tvReportType;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ReportEditDialogBinding create(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts; a given
        // parent only supplies layout params.
        View view = inflater.inflate(R.layout.dialog_report_edit, parent, false);
        // When true, a non-null parent is required, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ReportEditDialogBinding bind(@NonNull View view) {
        // Kept outside the labeled block so the throw below can name the ID whose lookup failed.
        int id;
        missingId:
        {
            id = R.id.btn_save_report;
            AppCompatButton btnSaveReport = ViewBindings.findChildViewById(view, id);
            if (btnSaveReport == null) {
                break missingId;
            }

            id = R.id.et_reason_report;
            // The generic lookup is cast to AppCompatEditText here, so a view of another type
            // under this ID throws ClassCastException rather than breaking to the error path.
            AppCompatEditText etReasonReport = ViewBindings.findChildViewById(view, id);
            if (etReasonReport == null) {
                break missingId;
            }

            id = R.id.iv_back_report;
            AppCompatImageView ivBackReport = ViewBindings.findChildViewById(view, id);
            if (ivBackReport == null) {
                break missingId;
            }

            id = R.id.iv_evidence;
            AppCompatImageView ivEvidence = ViewBindings.findChildViewById(view, id);
            if (ivEvidence == null) {
                break missingId;
            }

            id = R.id.tv_evidence;
            BLTextView tvEvidence = ViewBindings.findChildViewById(view, id);
            if (tvEvidence == null) {
                break missingId;
            }

            id = R.id.tv_reason_report_bg;
            BLTextView tvReasonReportBg = ViewBindings.findChildViewById(view, id);
            if (tvReasonReportBg == null) {
                break missingId;
            }

            id = R.id.tv_report_type;
            BLTextView tvReportType = ViewBindings.findChildViewById(view, id);
            if (tvReportType == null) {
                break missingId;
            }

            // For example, if only tv_title is absent, the seven earlier lookups succeed and the
            // message names tv_title.
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws even though every child was
            // found.
            return new ReportEditDialogBinding((ConstraintLayout) view, btnSaveReport, etReasonReport,
                    ivBackReport, ivEvidence, tvEvidence, tvReasonReportBg, tvReportType, tvTitle);
        }
        // Reached only through a break, with id holding the failed lookup's ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReportEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout params from a container until one adds it.
        return create(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
