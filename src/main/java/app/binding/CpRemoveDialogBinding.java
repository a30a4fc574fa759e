/*
 * Holds direct references to the views of layout_cp_remove_dialog: two buttons, three images and
 * four text views, plus the ConstraintLayout root that getRoot returns. inflateInto and inflate
 * create the view tree and hand it to bind. bind resolves each child by id in a fixed order and
 * builds the instance only if all nine are found. A missing child stops the lookup at once and
 * ends in a NullPointerException naming that id's resource, so callers never receive a binding
 * with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Generated class for layout_cp_remove_dialog.xml
 *
 * Contains ViewBinding for CP remove dialog views
 */
public final class CpRemoveDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which meets the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DrawableTextView cancelButton;
    @NonNull
    public final DrawableTextView okButton;
    @NonNull
    public final AppCompatImageView dialogIcon;
    @NonNull
    public final AppCompatImageView mineAvatar;
    @NonNull
    public final AppCompatImageView userAvatar;
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final AppCompatTextView mineName;
    @NonNull
    public final AppCompatTextView tipText;
    @NonNull
    public final AppCompatTextView userName;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CpRemoveDialogBinding(@NonNull final ConstraintLayout rootView,
                                  @NonNull final DrawableTextView cancelButton,
                                  @NonNull final DrawableTextView okButton,
                                  @NonNull final AppCompatImageView dialogIcon,
                                  @NonNull final AppCompatImageView mineAvatar,
                                  @NonNull final AppCompatImageView userAvatar,
                                  @NonNull final AppCompatTextView message,
                                  @NonNull final AppCompatTextView mineName,
                                  @NonNull final AppCompatTextView tipText,
                                  @NonNull final AppCompatTextView userName) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.dialogIcon = dialogIcon;
        this.mineAvatar = mineAvatar;
        this.userAvatar = userAvatar;
        this.message = message;
        this.mineName = mineName;
        this.tipText = tipText;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CpRemoveDialogBinding inflateInto(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed to inflate with attach false so LayoutInflater can still build
        // layout params from it. Attaching is then done by addView, which needs a non-null parent
        // whenever attachToParent is true.
        final View view = inflater.inflate(R.layout.layout_cp_remove_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CpRemoveDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and stays detached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static CpRemoveDialogBinding bind(@NonNull final View view) {
        // viewId is assigned before each lookup, so after a break it still holds the id that
        // failed and the code after the block can name it.
        int viewId;
        missingId:
        {
            viewId = R.id.btn_cancel;
            // Example: if btn_cancel is present but btn_ok is not, the break happens with viewId
            // equal to R.id.btn_ok, the message ends with that id's resource name, and the later
            // ids are never searched.
            final DrawableTextView cancelButton = ViewBindings.findChildViewById(view, viewId);
            if (cancelButton == null) {
                break missingId;
            }

            viewId = R.id.btn_ok;
            final DrawableTextView okButton = ViewBindings.findChildViewById(view, viewId);
            if (okButton == null) {
                break missingId;
            }

            viewId = R.id.iv_cp_remove_dialog_icon;
            final AppCompatImageView dialogIcon = ViewBindings.findChildViewById(view, viewId);
            if (dialogIcon == null) {
                break missingId;
            }

            viewId = R.id.iv_cp_remove_dialog_mine_avatar;
            final AppCompatImageView mineAvatar = ViewBindings.findChildViewById(view, viewId);
            if (mineAvatar == null) {
                break missingId;
            }

            viewId = R.id.iv_cp_remove_dialog_user_avatar;
            final AppCompatImageView userAvatar = ViewBindings.findChildViewById(view, viewId);
            if (userAvatar == null) {
                break missingId;
            }

            viewId = R.id.message;
            final AppCompatTextView message = ViewBindings.findChildViewById(view, viewId);
            if (message == null) {
                break missingId;
            }

            viewId = R.id.tv_cp_remove_dialog_mine_name;
            final AppCompatTextView mineName = ViewBindings.findChildViewById(view, viewId);
            if (mineName == null) {
                break missingId;
            }

            viewId = R.id.tv_cp_remove_dialog_tip;
            final AppCompatTextView tipText = ViewBindings.findChildViewById(view, viewId);
            if (tipText == null) {
                break missingId;
            }

            viewId = R.id.tv_cp_remove_dialog_user_name;
            final AppCompatTextView userName = ViewBindings.findChildViewById(view, viewId);
            if (userName == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so binding a view whose top element is
            // another type throws ClassCastException instead of the missing-id error.
            return new CpRemoveDialogBinding((ConstraintLayout) view, cancelButton, okButton, dialogIcon,
                    mineAvatar, userAvatar, message, mineName, tipText, userName);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
