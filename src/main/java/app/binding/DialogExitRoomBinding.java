/*
 * Gives typed access to the four text views of the dialog_exit_room layout, rooted in a
 * ConstraintLayout. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind finds tv_cancel, tv_exit, tv_follow_and_exit and
 * tv_minimize in that order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it builds the binding from the root and those four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExitRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvFollowAndExit;

  @NonNull
  public final AppCompatTextView tvMinimize;

  private DialogExitRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvExit,
      @NonNull AppCompatTextView tvFollowAndExit, @NonNull AppCompatTextView tvMinimize) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvFollowAndExit = tvFollowAndExit;
    this.tvMinimize = tvMinimize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exit_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this block with id still set to the missing view's id,
    // skipping the return.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      AppCompatTextView tvExit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_follow_and_exit;
      AppCompatTextView tvFollowAndExit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAndExit == null) {
        break missingId;
      }

      id = R.id.tv_minimize;
      AppCompatTextView tvMinimize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinimize == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogExitRoomBinding((ConstraintLayout) rootView, tvCancel, tvExit,
          tvFollowAndExit, tvMinimize);
    }
    // Resolves the id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
