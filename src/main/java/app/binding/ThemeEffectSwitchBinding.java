/*
 * Wraps widget_theme_effect_switch, a ConstraintLayout root with two image views, and exposes them
 * as fields. Both inflate overloads end in bind, which requires both ids and throws naming the
 * first one missing.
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

public final class ThemeEffectSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.iv_accept_theme_effect_switch. The field name is shorter than the id, so search
   * by the id when tracing this view in the layout.
   */
  @NonNull
  public final AppCompatImageView ivAcceptSwitch;

  @NonNull
  public final AppCompatImageView ivAnimEffect;

  /**
   * Both views are AppCompatImageView, so swapping the arguments would still compile.
   */
  private ThemeEffectSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAcceptSwitch, @NonNull AppCompatImageView ivAnimEffect) {
    this.rootView = rootView;
    this.ivAcceptSwitch = ivAcceptSwitch;
    this.ivAnimEffect = ivAnimEffect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeEffectSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeEffectSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root rather than parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_theme_effect_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeEffectSwitchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_accept_theme_effect_switch;
      AppCompatImageView ivAcceptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptSwitch == null) {
        break missingId;
      }

      // If iv_anim_effect is absent, id already holds it, so the exception names iv_anim_effect
      // rather than the first id.
      id = R.id.iv_anim_effect;
      AppCompatImageView ivAnimEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimEffect == null) {
        break missingId;
      }

      return new ThemeEffectSwitchBinding((ConstraintLayout) rootView, ivAcceptSwitch, ivAnimEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
