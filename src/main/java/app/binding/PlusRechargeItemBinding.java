/*
 * Gives final references to the six children of the item_plus_recharge layout. inflate produces
 * the layout root and passes it to bind, which looks up each child by id in turn. If all are
 * found, bind passes them to the private constructor; otherwise it throws a NullPointerException
 * naming the first absent id. The instance keeps the root, and getRoot returns it.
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

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

/**
 * All six public views are non-null on any constructed instance, because bind never calls the
 * constructor with a missing one.
 */
public final class PlusRechargeItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Filled from iv_avatar; countryIcon below comes from iv_country.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView avatarView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView countryIcon;

  /**
   * Filled from tv_contact. It is a BLTextView, so it offers TextView behaviour plus that class's
   * own.
   */
  @NonNull
  public final com.noober.background.view.BLTextView contactButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCountry;

  /**
   * Filled from tv_id; nickNameText below comes from tv_nick_name. Only tvCountry keeps the name
   * of its id.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nickNameText;

  /**
   * Private: bind is the only caller, and it passes each view in the order the fields are
   * declared.
   */
  private PlusRechargeItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivAvatar,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivCountry,
      @NonNull com.noober.background.view.BLTextView tvContact,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvCountry,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvId,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvNickName) {
    this.rootView = rootView;
    this.avatarView = ivAvatar;
    this.countryIcon = ivCountry;
    this.contactButton = tvContact;
    this.tvCountry = tvCountry;
    this.idText = tvId;
    this.nickNameText = tvNickName;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root view, which bind must
    // receive, rather than the parent.
    View root = inflater.inflate(R.layout.item_plus_recharge, parent, false);
    if (attachToParent) {
      // Attaches only on request. A null parent with attachToParent true throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusRechargeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Any failed search breaks to the throw with id still set to the searched id. The return
    // inside the block skips the throw when all six are found.
    missingId: {
      id = R.id.iv_avatar;
      androidx.appcompat.widget.AppCompatImageView ivAvatar = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_country;
      androidx.appcompat.widget.AppCompatImageView ivCountry = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      // The view with id tv_contact must be a BLTextView. A view of another class makes this cast
      // throw ClassCastException.
      com.noober.background.view.BLTextView tvContact = (BLTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_country;
      androidx.appcompat.widget.AppCompatTextView tvCountry = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_id;
      androidx.appcompat.widget.AppCompatTextView tvId = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      androidx.appcompat.widget.AppCompatTextView tvNickName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast of rootView requires the layout root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown here.
      return new PlusRechargeItemBinding((ConstraintLayout) rootView, ivAvatar, ivCountry, tvContact,
          tvCountry, tvId, tvNickName);
    }
    // Converts the failing id to its package:id/entry name. For example, a missing tv_nick_name
    // yields a message ending in id/tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
