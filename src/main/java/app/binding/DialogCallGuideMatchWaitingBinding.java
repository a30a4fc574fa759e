/*
 * Binds the three required views of the dialog_call_guide_match_waiting layout, a leave button, a
 * close icon and a title, beneath a BLConstraintLayout root. inflate creates the tree and hands
 * its root to bind. bind resolves each id in turn and builds the binding only when all three are
 * present; otherwise it throws, naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * 引导发现页等待弹窗
 */
public final class DialogCallGuideMatchWaitingBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final AppCompatButton leaveButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatTextView titleText;

    private DialogCallGuideMatchWaitingBinding(@NonNull BLConstraintLayout rootView,
            @NonNull AppCompatButton leaveButton, @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.leaveButton = leaveButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallGuideMatchWaitingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params. With attachToParent true the root is added
        // to parent before binding, and a null parent then throws.
        View root = inflater.inflate(R.layout.dialog_call_guide_match_waiting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallGuideMatchWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallGuideMatchWaitingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId:
        {
            // Checked in this order: if bu_leave is absent, the error names it even when the other
            // two views are also absent.
            id = R.id.bu_leave;
            AppCompatButton leaveButton = ViewBindings.findChildViewById(rootView, id);
            if (leaveButton == null) {
                break missingId;
            }

            id = R.id.iv_call_guide_discover_close;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must itself be a BLConstraintLayout, or this cast throws ClassCastException
            // even though all child lookups succeeded.
            return new DialogCallGuideMatchWaitingBinding((BLConstraintLayout) rootView,
                    leaveButton, closeIcon, titleText);
        }
        // id still holds the value from the lookup that broke out, so when tv_title is absent the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
