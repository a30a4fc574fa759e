/*
 * Wraps the inflated recharge mode list item and gives typed access to its six child views plus
 * the root ConstraintLayout. Both inflate overloads inflate item_recharge_mode and pass the root
 * to bind. bind finds each child by id in a fixed order and builds the binding only when all six
 * exist. Otherwise it throws NullPointerException naming the first missing id.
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
import com.noober.background.view.BLTextView;

public final class RechargeModeItemBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatarRechargeMode;

  @NonNull
  public final AppCompatImageView ivLanguageIcon;

  /**
   * The layout element tv_contact must be a BLTextView or a subclass, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvContact;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvNameRechargeMode;

  /**
   * Reached only from bind after all six lookups returned non-null views.
   */
  private RechargeModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatarRechargeMode, @NonNull AppCompatImageView ivLanguageIcon,
      @NonNull BLTextView tvContact, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvLanguage, @NonNull AppCompatTextView tvNameRechargeMode) {
    this.rootView = rootView;
    this.ivAvatarRechargeMode = ivAvatarRechargeMode;
    this.ivLanguageIcon = ivLanguageIcon;
    this.tvContact = tvContact;
    this.tvId = tvId;
    this.tvLanguage = tvLanguage;
    this.tvNameRechargeMode = tvNameRechargeMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding happens below, and attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_recharge_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeModeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.iv_avatar_recharge_mode;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent.
      AppCompatImageView ivAvatarRechargeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRechargeMode == null) {
        break missingId;
      }

      id = R.id.iv_language_icon;
      AppCompatImageView ivLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      BLTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_name_recharge_mode;
      AppCompatTextView tvNameRechargeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRechargeMode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RechargeModeItemBinding((ConstraintLayout) rootView, ivAvatarRechargeMode, ivLanguageIcon, tvContact,
          tvId, tvLanguage, tvNameRechargeMode);
    }
    // Example: with tv_contact and tv_id both absent, the break happens at tv_contact, which is
    // checked first, and the message is "Missing required view with ID: " followed by its
    // package:id/tv_contact name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
