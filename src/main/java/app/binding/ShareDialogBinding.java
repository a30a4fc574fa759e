/*
 * Binds the share dialog layout, holding a cancel text with drawables, a line label, and the
 * copy-link, fans, friends and WhatsApp share texts. Callers can inflate it with or without a
 * parent. Both paths inflate without attaching, optionally attach to the parent, and go through
 * bind. bind finds the six views by id in a fixed order and throws a NullPointerException naming
 * the first absent id, so a binding it returns always has every field set.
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
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Implements ViewBinding, so the dialog can take its content view from getRoot without knowing the
 * concrete layout type.
 */
public final class ShareDialogBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other texts this is a DrawableTextView, and changing its type in the layout also
   * requires changing the cast in bind.
   */
  @NonNull
  public final DrawableTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvLine;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvFriends;

  @NonNull
  public final AppCompatTextView tvWhatsapp;

  private ShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView tvCancel, @NonNull AppCompatTextView tvLine,
      @NonNull AppCompatTextView tvCopyLink, @NonNull AppCompatTextView tvFans,
      @NonNull AppCompatTextView tvFriends, @NonNull AppCompatTextView tvWhatsapp) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLine = tvLine;
    this.tvCopyLink = tvCopyLink;
    this.tvFans = tvFans;
    this.tvFriends = tvFriends;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, because inflate would otherwise
    // return the parent and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that the path after it can report which lookup failed.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      DrawableTextView tvCancel = (DrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // The field tvCopyLink maps to id tv_share_copy_link, so field names in this class do not
      // mirror the ids.
      id = R.id.tv_share_copy_link;
      AppCompatTextView tvCopyLink = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_share_fans;
      AppCompatTextView tvFans = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_share_friends;
      AppCompatTextView tvFriends = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      AppCompatTextView tvWhatsapp = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ShareDialogBinding((ConstraintLayout) rootView, tvCancel, tvLine, tvCopyLink,
          tvFans, tvFriends, tvWhatsapp);
    }
    // For example, a layout without tv_share_fans yields a message naming that id, since the three
    // earlier lookups succeed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
