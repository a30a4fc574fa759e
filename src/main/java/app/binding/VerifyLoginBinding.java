/*
 * Abstract data-binding base for the verify login activity layout. It exposes the edit fields, the
 * countdown, hint, agreement and policy texts, a clear icon, a submit button, and the error,
 * toolbar, tip, subtitle and footer views plus a divider. The concrete subclass for
 * activity_verify_login passes these views through the protected constructor. bind and inflate
 * pass DataBindingUtil's default component to bindTo and inflateTo. Those ask ViewDataBinding to
 * create the binding and cast it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class VerifyLoginBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText codeEdt;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final DrawableTextView tvCodeHint;

  @NonNull
  public final DrawableTextView tvAgreement;

  @NonNull
  public final DrawableTextView tvPolicy;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etCode;

  public final AppCompatEditText phoneEdt;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvFooter;

  @NonNull
  public final View dividerView;

  /**
   * Every argument is stored as given, with no lookups or listeners, and localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected VerifyLoginBinding(Object bindingComponent, View root,
      int localFieldCount, AppCompatEditText etPhone, AppCompatTextView tvCountdown,
      DrawableTextView tvCodeHint, DrawableTextView tvAgreement, DrawableTextView tvPolicy,
      AppCompatImageView ivClear, AppCompatButton btnSubmit, AppCompatEditText etCode,
      AppCompatTextView tvError, AppToolBar toolbar, AppCompatTextView tvTip,
      AppCompatTextView tvSubtitle, AppCompatTextView tvFooter, View dividerView) {
    super(bindingComponent, root, localFieldCount);
    this.codeEdt = etPhone;
    this.tvCountdown = tvCountdown;
    this.tvCodeHint = tvCodeHint;
    this.tvAgreement = tvAgreement;
    this.tvPolicy = tvPolicy;
    this.ivClear = ivClear;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.phoneEdt = etCode;
    this.tvError = tvError;
    this.toolbar = toolbar;
    this.tvTip = tvTip;
    this.tvSubtitle = tvSubtitle;
    this.tvFooter = tvFooter;
    this.dividerView = dividerView;
  }

  @Deprecated
  public static VerifyLoginBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view being the root of an activity_verify_login inflation.
    return (VerifyLoginBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_verify_login);
  }

  @Deprecated
  public static VerifyLoginBinding inflateTo(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns a detached root, which the activity must set as its content.
    return (VerifyLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_login, null, false, bindingComponent);
  }

  public static VerifyLoginBinding bind(@NonNull View view) {
    // Delegates to bindTo with the process-wide default component from DataBindingUtil.
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static VerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
  }
}
