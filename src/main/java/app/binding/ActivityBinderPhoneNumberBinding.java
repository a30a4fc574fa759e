/*
 * Declares the abstract data-binding holder for the activity_binder_phone_number layout, exposing
 * ten of its views as public final fields. Being abstract, it is only instantiated through a
 * subclass, which hands the located views to the protected constructor. The static inflate and
 * bind entry points pass the layout resource to the ViewDataBinding machinery, using
 * DataBindingUtil's default component when the caller supplies none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLTextView;

public abstract class ActivityBinderPhoneNumberBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  /**
   * Filled from the constructor's phoneEditText parameter, so it holds the second view argument
   * and is a different field from codeEditText.
   */
  public final AppCompatEditText codeEdt;

  public final AppCompatTextView hintText;

  public final BLTextView getCodeButton;

  public final BLTextView nextButton;

  public final AppCompatImageView clearPhoneIcon;

  public final AppCompatEditText codeEditText;

  public final AppToolBar toolbar;

  public final AppCompatTextView tvNotice;

  public final View divider;

  protected ActivityBinderPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirmButton, AppCompatEditText phoneEditText,
      AppCompatTextView hintText, BLTextView getCodeButton, BLTextView nextButton,
      AppCompatImageView clearPhoneIcon, AppCompatEditText codeEditText, AppToolBar toolBar,
      AppCompatTextView tvNotice, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.codeEdt = phoneEditText;
    this.hintText = hintText;
    this.getCodeButton = getCodeButton;
    this.nextButton = nextButton;
    this.clearPhoneIcon = clearPhoneIcon;
    this.codeEditText = codeEditText;
    this.toolbar = toolBar;
    this.tvNotice = tvNotice;
    this.divider = divider;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  public static ActivityBinderPhoneNumberBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBinderPhoneNumberBinding inflateWithComponent(
      LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied and the
    // returned binding's root stands alone.
    return ViewDataBinding.<ActivityBinderPhoneNumberBinding>inflateInternal(inflater, R.layout.activity_binder_phone_number, null, false, component);
  }

  public static ActivityBinderPhoneNumberBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBinderPhoneNumberBinding bindWithComponent(View view,
      Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the lookup is keyed
    // by this layout id, so the view passed in should be the root of that layout.
    return (ActivityBinderPhoneNumberBinding)ViewDataBinding.bind(component, view, R.layout.activity_binder_phone_number);
  }
}
