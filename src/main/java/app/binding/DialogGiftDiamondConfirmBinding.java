/*
 * Binds the gift-diamond confirm dialog layout: a BL constraint-layout root with a cancel view, a
 * confirm view and two text views. inflate creates the hierarchy and defers to bind. bind checks
 * the four children in a fixed order, stops at the first absent one and reports it by resource
 * name. The finished object exposes the children as final fields, and the root through both layout
 * and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogGiftDiamondConfirmBinding implements ViewBinding {
    @NonNull
    public final BLConstraintLayout layout;
    @NonNull
    private final BLConstraintLayout root;
    @NonNull
    public final AppCompatTextView tvActualDeduction;
    @NonNull
    public final BLTextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final AppCompatTextView tvOrderContent;

    private DialogGiftDiamondConfirmBinding(@NonNull BLConstraintLayout root, @NonNull BLConstraintLayout layout, @NonNull AppCompatTextView tvActualDeduction, @NonNull BLTextView tvCancel, @NonNull TextView tvConfirm, @NonNull AppCompatTextView tvOrderContent) {
        this.root = root;
        this.layout = layout;
        this.tvActualDeduction = tvActualDeduction;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvOrderContent = tvOrderContent;
    }

    @NonNull
    public static DialogGiftDiamondConfirmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached and added to the parent only when attachToParent is
        // true; bind then works on the dialog's own root.
        View inflate = layoutInflater.inflate(R.layout.dialog_gift_diamond_cofirm_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogGiftDiamondConfirmBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // even when every child is present.
        BLConstraintLayout layout = (BLConstraintLayout) view;
        // Holds the id of the view being looked up, reported if it is missing
        int i = R.id.tv_actual_deduction;
        AppCompatTextView tvActualDeduction = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_actual_deduction);
        if (tvActualDeduction != null) {
            // Example: if tv_cancel is absent, i already holds its id, so getResourceName yields a
            // name of the form package:id/tv_cancel and the exception message ends with it.
            i = R.id.tv_cancel;
            BLTextView tvCancel = (BLTextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (tvCancel != null) {
                i = R.id.tv_confirm;
                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.tv_confirm);
                if (tvConfirm != null) {
                    i = R.id.tv_order_content;
                    AppCompatTextView tvOrderContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_order_content);
                    if (tvOrderContent != null) {
                        // The one root view is passed twice, filling both root and layout.
                        return new DialogGiftDiamondConfirmBinding(layout, layout, tvActualDeduction, tvCancel, tvConfirm, tvOrderContent);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // Throwing here means a caller never receives a partly bound object with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogGiftDiamondConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return this.root;
    }
}
