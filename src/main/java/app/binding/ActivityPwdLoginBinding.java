/*
 * Holds typed references to the views of the password-login layout so callers reach them without
 * findViewById. A binding comes either from inflate, which builds the layout fresh, or from bind,
 * which wraps a view already inflated from that layout. Each of those passes through its matching
 * With method, using the default component from DataBindingUtil. The views arrive through the
 * protected constructor, so each field is set once by a subclass and never changes afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.login.view.LoginButton;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Abstract, so instances come only from subclasses; the static factories hand them back typed as
 * this class through a cast.
 */
public abstract class ActivityPwdLoginBinding extends ViewDataBinding {

  /**
   * Filled from the constructor's accountEdit argument, not from a parameter with the field's own
   * name.
   */
  @NonNull
  public final AppCompatEditText codeEdt;

  @NonNull
  public final AppCompatTextView agreementText;

  @NonNull
  public final AppCompatEditText captchaEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final DrawableTextView codeLoginTab;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final AppCompatButton forgotPasswordButton;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final DrawableTextView passwordLoginTab;

  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final AppCompatTextView registerText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppToolBar toolBar;

  /**
   * Parameters arrive in a different order from the field declarations, and the assignments below
   * are the real mapping; accountEdit is the one whose name differs, and it goes to codeEdt.
   */
  protected ActivityPwdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText accountEdit, DrawableTextView codeLoginTab,
      DrawableTextView passwordLoginTab, AppCompatTextView titleText,
      ImageView clearIcon, ImageView closeIcon, AppCompatImageView eyeIcon,
      LoginButton loginButton, AppCompatEditText passwordEdit, ImageView helpIcon,
      AppCompatEditText captchaEdit, AppCompatButton forgotPasswordButton,
      AppToolBar toolBar, AppCompatTextView agreementText,
      AppCompatTextView registerText, View dividerView) {
    // The base constructor receives the binding component, the root view and the count of observed
    // local fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdt = accountEdit;
    this.codeLoginTab = codeLoginTab;
    this.loginButton = loginButton;
    this.passwordLoginTab = passwordLoginTab;
    this.passwordEdit = passwordEdit;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.helpIcon = helpIcon;
    this.agreementText = agreementText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.captchaEdit = captchaEdit;
    this.eyeIcon = eyeIcon;
    this.registerText = registerText;
    this.dividerView = dividerView;
  }

  /**
   * Shortcut for inflateWith using the default component from DataBindingUtil, which is null when
   * none has been set.
   */
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * used by the DataBinding library to keep reference to user's custom
   * DataBindingComponent implementation for resolving methods' BindingAdapters.
   */
  @Deprecated
  @NonNull
  public static ActivityPwdLoginBinding inflateWith(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // Inflates with a null parent and attachToParent false, so the root comes back detached and
    // without layout params from any parent. The cast relies on the library returning an instance
    // of this type for R.layout.activity_pwd_login.
    return (ActivityPwdLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pwd_login, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; view should be a root inflated from
   * R.layout.activity_pwd_login.
   */
  public static ActivityPwdLoginBinding bind(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * used by the DataBinding library to keep reference to user's custom
   * DataBindingComponent implementation for resolving methods' BindingAdapters.
   */
  @Deprecated
  public static ActivityPwdLoginBinding bindWith(@NonNull View view,
      @NonNull Object component) {
    // Same cast assumption as inflateWith, but the views come from the given view rather than from
    // a fresh inflation.
    return (ActivityPwdLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_pwd_login);
  }
}
