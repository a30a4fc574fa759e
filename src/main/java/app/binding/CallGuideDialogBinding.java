/*
 * Wraps the dialog_call_guide_invite layout and exposes its two buttons, two avatar images and
 * title as typed fields. Both inflate overloads end in bind, which looks up each required child by
 * ID and throws if any is absent. An instance therefore exists only once all five child views have
 * been found.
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

public final class CallGuideDialogBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView ivAvatarEnd;

  @NonNull
  public final AppCompatImageView ivAvatarStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CallGuideDialogBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatButton btnCall, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatImageView ivAvatarEnd, @NonNull AppCompatImageView ivAvatarStart,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.ivAvatarEnd = ivAvatarEnd;
    this.ivAvatarStart = ivAvatarStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done by hand below so that bind always
    // receives the layout's own root rather than the parent. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_call_guide_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was not found. For example, a missing bu_cancel leaves id equal to
    // R.id.bu_cancel.
    missingId: {
      id = R.id.bu_call;
      AppCompatButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.bu_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_avatar_end;
      AppCompatImageView ivAvatarEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarEnd == null) {
        break missingId;
      }

      id = R.id.iv_avatar_start;
      AppCompatImageView ivAvatarStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The cast throws ClassCastException if
      // the root is not a BLConstraintLayout.
      return new CallGuideDialogBinding((BLConstraintLayout) rootView, btnCall, btnCancel,
          ivAvatarEnd, ivAvatarStart, tvTitle);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
