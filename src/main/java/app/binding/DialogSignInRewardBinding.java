/*
 * Exposes the dialog_sign_in_reward layout's action button, icon and three text views as final
 * fields of an abstract data-binding class. Callers use bind or inflate, which hand the default
 * component to the deprecated variants. Those delegate to ViewDataBinding to map the views and
 * create the concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class DialogSignInRewardBinding extends androidx.databinding.ViewDataBinding {
  public final DrawableTextView actionButton;

  public final ImageView icon;

  public final TextView reward;

  public final TextView subtitle;

  public final TextView title;

  /**
   * The parameter order (title, subtitle, reward) differs from the field declaration order, so
   * subclasses must pass views in this signature's order, not in field order.
   */
  protected DialogSignInRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView actionButton, ImageView icon, TextView title, TextView subtitle,
      TextView reward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.reward = reward;
  }

  @Deprecated
  public static DialogSignInRewardBinding bindWithComponent(@NonNull View root,
      @Nullable Object _bindingComponent) {
    // The result is cast to this type, so the view tree must map to a subclass of it or a
    // ClassCastException follows.
    return (DialogSignInRewardBinding)bind(_bindingComponent, root, R.layout.dialog_sign_in_reward);
  }

  @Deprecated
  public static DialogSignInRewardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (DialogSignInRewardBinding)inflateInternal(inflater, R.layout.dialog_sign_in_reward, null, false, _bindingComponent);
  }

  /**
   * The non-deprecated entry points. They always pass androidx.databinding.DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  public static DialogSignInRewardBinding bind(@NonNull View root) {
    return bindWithComponent(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
