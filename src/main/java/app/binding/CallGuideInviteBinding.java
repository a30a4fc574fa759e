/*
 * Holds typed references to the views of the private-chat invite dialog: the call and cancel
 * buttons, the avatar, the nick and the title. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the given parent, and then hand the root to bind. bind looks
 * up each child by id in a fixed order. If one is absent it throws a NullPointerException naming
 * the first id it could not find, so a binding that is returned always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

/**
 * Implements ViewBinding so that code knowing only the interface can still get the inflated
 * ConstraintLayout through getRoot.
 */
public final class CallGuideInviteBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CallGuideInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCall, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvNick,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.ivAvatar = ivAvatar;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallGuideInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root comes back unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallGuideInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, because inflating attached would
    // return the parent and bind would then search from the wrong root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_call_guide_private_chat_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallGuideInviteBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.bu_call;
      AppCompatButton btnCall = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.bu_cancel;
      AppCompatButton btnCancel = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_call_guide_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_call_guide_nick;
      AppCompatTextView tvNick = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's top element to
      // be a ConstraintLayout.
      return new CallGuideInviteBinding((ConstraintLayout) rootView, btnCall, btnCancel, ivAvatar,
          tvNick, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
