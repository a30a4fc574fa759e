/*
 * Exposes the seventeen typed views of the activity_password_log layout as a data binding base
 * class and offers factories that inflate or bind it. inflate and bind supply the default binding
 * component and forward to the deprecated overloads. Those overloads call ViewDataBinding with the
 * activity_password_log layout id and cast the result to this type. A concrete subclass passes the
 * views to the protected constructor, which stores each one once in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.login.view.LoginButton;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class PasswordLogBinding extends ViewDataBinding {

  @NonNull
  public final DrawableTextView actionTextFirst;

  @NonNull
  public final DrawableTextView actionTextSecond;

  @NonNull
  public final ImageView iconImageFirst;

  @NonNull
  public final ImageView iconImageSecond;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatEditText pwdEdt;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatEditText tvPhoneNum;

  @NonNull
  public final AppCompatTextView labelText1;

  @NonNull
  public final AppCompatTextView labelText2;

  @NonNull
  public final AppCompatTextView labelText3;

  @NonNull
  public final View dividerView;

  /**
   * Views are matched to fields by parameter position only, so a subclass must pass all seventeen
   * in this order; a shifted argument lands in the wrong field without any compile error when the
   * types agree.
   */
  protected PasswordLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView actionTextFirst, DrawableTextView actionTextSecond, ImageView iconImageFirst,
      ImageView iconImageSecond, AppCompatImageView imageLeft, AppCompatImageView imageRight,
      LoginButton loginButton, ImageView logoImage, AppCompatEditText phoneEdit,
      AppToolBar toolbar, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatEditText passwordEdit, AppCompatTextView labelText1, AppCompatTextView labelText2,
      AppCompatTextView labelText3, View dividerView) {
    // Passes the component, root and local field count to ViewDataBinding before any field is set,
    // as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTextFirst = actionTextFirst;
    this.actionTextSecond = actionTextSecond;
    this.iconImageFirst = iconImageFirst;
    this.iconImageSecond = iconImageSecond;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.pwdEdt = phoneEdit;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvPhoneNum = passwordEdit;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.dividerView = dividerView;
  }

  public static PasswordLogBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordLogBinding inflateNoParent(LayoutInflater inflater, Object component) {
    // The cast throws ClassCastException if the binding created for activity_password_log is not a
    // subclass of this type.
    return (PasswordLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_log, null, false, component);
  }

  public static PasswordLogBinding bind(View view) {
    // Uses DataBindingUtil's default component; the view must be the root of
    // activity_password_log.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordLogBinding bindWithComponent(View view, Object component) {
    // Wraps an existing view instead of inflating; the layout id selects which binding the
    // framework builds.
    return (PasswordLogBinding) ViewDataBinding.bind(component, view, R.layout.activity_password_log);
  }
}
