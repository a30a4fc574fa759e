/*
 * Binds the dialog_upload_avatar_confirm layout to two text views on a ConstraintLayout root.
 * inflate builds the view tree and passes its root to bind, which either returns a holder with
 * both fields set or throws an exception naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;

/** View binding for R.layout.dialog_upload_avatar_confirm. */
public final class DialogUploadAvatarConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the view with ID tv_cancel, while confirmButton comes from tv_confirm, so the field
   * names do not follow the IDs.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  private DialogUploadAvatarConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadAvatarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadAvatarConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_avatar_confirm, parent, false);
    // Needs a non-null parent when true; addView runs before bind, so a missing view throws after
    // the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadAvatarConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new DialogUploadAvatarConfirmBinding((ConstraintLayout) rootView, cancelButton, confirmButton);
    }
    // When tv_cancel is absent, the first lookup breaks out and tv_confirm is never searched, so
    // only tv_cancel is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
