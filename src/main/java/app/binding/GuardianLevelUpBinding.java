/*
 * Binds the layout_guardian_level_up layout, a ConstraintLayout root with a confirm text and two
 * image views. The inflate overloads produce an unattached root, add it to the parent only when
 * asked, and delegate to bind. bind finds the three children by id in order and throws if one is
 * missing.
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

/** View binding for R.layout.layout_guardian_level_up. */
public final class GuardianLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatImageView lastLevelIcon;

  @NonNull
  public final AppCompatImageView levelIcon;

  private GuardianLevelUpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView confirmButton, @NonNull AppCompatImageView lastLevelIcon, @NonNull AppCompatImageView levelIcon) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.lastLevelIcon = lastLevelIcon;
    this.levelIcon = levelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianLevelUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand lets one bind path serve both
    // the attached and the unattached cases.
    View root = inflater.inflate(R.layout.layout_guardian_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianLevelUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view under tv_confirm must be an AppCompatTextView or a subclass, or this assignment
      // throws ClassCastException.
      id = R.id.tv_confirm;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_last_level;
      AppCompatImageView lastLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (lastLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_level;
      AppCompatImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      return new GuardianLevelUpBinding((ConstraintLayout) rootView, confirmButton, lastLevelIcon, levelIcon);
    }
    // Reached only after a break, so id is the first of tv_confirm, iv_last_level and iv_level
    // that was not found. For example, with iv_last_level absent, the message names it even if
    // iv_level is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
