/*
 * Wraps one inflated avatar-editing list item and holds typed references to its nine child views
 * plus the root ConstraintLayout. Callers either inflate a new item through inflate or
 * inflateAndBind, or pass an already inflated root to bind. Both paths end in bind, which looks up
 * every child by id and calls the private constructor only once all of them are found. A missing
 * child stops the lookup with a NullPointerException, so every instance handed out has all fields
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLView;

public final class EditAvatarListItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id cl_avatar; field names differ from the layout ids, and the constructor's
   * parameter names carry the ids, so pair them through the constructor when editing the layout.
   */
  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final AppCompatImageView addImageView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final AppCompatImageView removeStateImageView;

  @NonNull
  public final AppCompatImageView selectBorderIconView;

  @NonNull
  public final DrawableTextView stateTextView;

  @NonNull
  public final View addBackgroundView;

  /**
   * The layout element with id view_remove_bg must be a BLView or a subclass, because the generic
   * lookup in bind casts to this type and throws ClassCastException otherwise.
   */
  @NonNull
  public final BLView removeBackgroundView;

  @NonNull
  public final View selectBorderView;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null; each argument is
   * stored under a field whose name differs from the parameter.
   */
  private EditAvatarListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAvatar,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivRemoveState, @NonNull AppCompatImageView ivSelectBorderIcon,
      @NonNull DrawableTextView tvState, @NonNull View viewAdd, @NonNull BLView viewRemoveBg,
      @NonNull View viewSelectBorder) {
    this.rootView = rootView;
    this.avatarLayout = clAvatar;
    this.addImageView = ivAdd;
    this.avatarImageView = ivAvatar;
    this.removeStateImageView = ivRemoveState;
    this.selectBorderIconView = ivSelectBorderIcon;
    this.stateTextView = tvState;
    this.addBackgroundView = viewAdd;
    this.removeBackgroundView = viewRemoveBg;
    this.selectBorderView = viewSelectBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAvatarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to build
    // LayoutParams from and the root is not added anywhere.
    return inflateAndBind(inflater, null, false);
  }

  @NonNull
  public static EditAvatarListItemBinding inflateAndBind(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from it while the add happens in the next step; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_edit_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAvatarListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // Every lookup assigns id first, so after a break the variable names the view that was not
    // found; the return inside the block is the only normal way out.
    missingId: {
      id = R.id.cl_avatar;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id.
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_remove_state;
      AppCompatImageView ivRemoveState = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveState == null) {
        break missingId;
      }

      id = R.id.iv_select_border_icon;
      AppCompatImageView ivSelectBorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBorderIcon == null) {
        break missingId;
      }

      id = R.id.tv_state;
      DrawableTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_add;
      View viewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd == null) {
        break missingId;
      }

      id = R.id.view_remove_bg;
      BLView viewRemoveBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoveBg == null) {
        break missingId;
      }

      id = R.id.view_select_border;
      View viewSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBorder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated layout's root is not a
      // ConstraintLayout.
      return new EditAvatarListItemBinding((ConstraintLayout) rootView, clAvatar, ivAdd, ivAvatar, ivRemoveState,
          ivSelectBorderIcon, tvState, viewAdd, viewRemoveBg, viewSelectBorder);
    }
    // Example: if iv_add and iv_avatar are both absent, the block breaks at iv_add because it is
    // checked first, and the message ends with that id's full resource name, in package:id/iv_add
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
