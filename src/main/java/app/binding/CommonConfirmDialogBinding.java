/*
 * Wraps the inflated confirm-dialog layout as typed fields: a BLRelativeLayout root with title,
 * content, confirm and cancel text views and a divider view. create inflates
 * R.layout.common_comfirm_layout and passes the result to bind. bind finds each child by ID and
 * throws on the first one that is absent. inflate is create with no parent. The binding only holds
 * references and sets no text or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLRelativeLayout;

public final class CommonConfirmDialogBinding implements ViewBinding {

    @NonNull
    private final BLRelativeLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View lineDivider;

    @NonNull
    public final TextView tvTitle;

    private CommonConfirmDialogBinding(@NonNull BLRelativeLayout rootView,
                                       @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
                                       @NonNull View lineDivider, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.lineDivider = lineDivider;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CommonConfirmDialogBinding create(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the returned view is the layout's
        // own root, which bind casts, rather than the parent; the parent only supplies layout
        // params.
        View view = inflater.inflate(R.layout.common_comfirm_layout, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CommonConfirmDialogBinding bind(@NonNull View view) {
        int id;
        // A failed lookup breaks out of this labeled block to the error path; id still holds the
        // ID last tried, so the message names the first missing view in lookup order.
        missingId:
        {
            id = R.id.cancel;
            TextView tvCancel = ViewBindings.findChildViewById(view, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(view, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.content;
            TextView tvContent = ViewBindings.findChildViewById(view, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.line;
            View lineDivider = ViewBindings.findChildViewById(view, id);
            if (lineDivider == null) {
                break missingId;
            }

            id = R.id.title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast holds only if the layout's top element is a BLRelativeLayout; any other
            // root throws ClassCastException even when all five children were found.
            return new CommonConfirmDialogBinding((BLRelativeLayout) view, tvCancel, tvConfirm,
                    tvContent, lineDivider, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:id/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return create(inflater, null, false);
    }

    @NonNull
    @Override
    public BLRelativeLayout getRoot() {
        return rootView;
    }
}
