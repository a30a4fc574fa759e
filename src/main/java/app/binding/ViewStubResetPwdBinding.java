/*
 * Declares the eighteen typed views of the view_stub_reset_pwd layout for Android data binding and
 * offers factories that inflate or bind it. inflate and bind use the default binding component and
 * forward to the deprecated overloads. Those overloads call ViewDataBinding with the
 * view_stub_reset_pwd layout id and cast the result to this abstract type. A concrete subclass
 * supplies the views through the protected constructor, which stores each one once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class ViewStubResetPwdBinding extends ViewDataBinding {

  @NonNull
  public final EditText editTextPrimary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final DrawableTextView drawableTextItem1;

  @NonNull
  public final DrawableTextView drawableTextItem2;

  @NonNull
  public final DrawableTextView drawableTextItem3;

  @NonNull
  public final DrawableTextView drawableTextItem4;

  @NonNull
  public final DrawableTextView drawableTextItem5;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final View dividerView;

  /**
   * Each argument lands in the field at the same position, for example the eleventh (iconImage) in
   * iconImage, so a subclass must keep this exact order.
   */
  protected ViewStubResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextPrimary, TextView titleText, Button submitButton,
      DrawableTextView drawableTextItem1, DrawableTextView drawableTextItem2,
      DrawableTextView drawableTextItem3, DrawableTextView drawableTextItem4,
      DrawableTextView drawableTextItem5, EditText newPasswordEdit, EditText confirmPasswordEdit,
      ImageView iconImage, EditText codeEdit, TextView labelText1, TextView labelText2,
      TextView labelText3, TextView labelText4, TextView labelText5, View dividerView) {
    // Hands the component, root and local field count to ViewDataBinding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextPrimary = editTextPrimary;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.drawableTextItem1 = drawableTextItem1;
    this.drawableTextItem2 = drawableTextItem2;
    this.drawableTextItem3 = drawableTextItem3;
    this.drawableTextItem4 = drawableTextItem4;
    this.drawableTextItem5 = drawableTextItem5;
    this.newPasswordEdit = newPasswordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.iconImage = iconImage;
    this.codeEdit = codeEdit;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.dividerView = dividerView;
  }

  public static ViewStubResetPwdBinding inflate(LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the root is not attached anywhere.
    return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStubResetPwdBinding inflateNoParent(LayoutInflater inflater, Object component) {
    // The cast throws ClassCastException if the framework builds a binding for view_stub_reset_pwd
    // that does not extend this class.
    return (ViewStubResetPwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_stub_reset_pwd, null, false, component);
  }

  public static ViewStubResetPwdBinding bind(View view) {
    // Binds an existing view with the default component; the view must be the root of
    // view_stub_reset_pwd.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStubResetPwdBinding bindWithComponent(View view, Object component) {
    // No inflation happens here; the layout id tells the framework which binding to create for the
    // given view.
    return (ViewStubResetPwdBinding) ViewDataBinding.bind(component, view, R.layout.view_stub_reset_pwd);
  }
}
