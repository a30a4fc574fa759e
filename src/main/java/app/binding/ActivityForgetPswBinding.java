/*
 * Exposes the views of the activity_forget_psw layout as final fields of an abstract data binding.
 * A concrete subclass picked by the data binding runtime fills those fields through the protected
 * constructor. Callers either inflate the layout fresh or attach to a view that is already
 * inflated by calling bind. The one-argument forms of both pass the default binding component on
 * to the two-argument forms.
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

public abstract class ActivityForgetPswBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatTextView forgetPass;

  @NonNull
  public final DrawableTextView forgetPassword1;

  @NonNull
  public final DrawableTextView forgetPassword2;

  @NonNull
  public final DrawableTextView forgetPasswordSeach;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final AppCompatImageView tipImage;

  @NonNull
  public final AppCompatEditText thirdInput;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTipsdetailed;

  @NonNull
  public final View v1;

  /**
   * Receives views the subclass has already located and stores them unchanged. _localFieldCount
   * tells the base class how many observable local fields this binding tracks.
   */
  protected ActivityForgetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatEditText firstInput, AppCompatTextView forgetPass,
      DrawableTextView forgetPassword1, DrawableTextView forgetPassword2,
      DrawableTextView forgetPasswordSeach, AppCompatEditText secondInput,
      AppCompatImageView tipImage, AppCompatEditText thirdInput, AppToolBar toolbar,
      AppCompatTextView tvTip, AppCompatTextView tvTipsdetailed, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.firstInput = firstInput;
    this.forgetPass = forgetPass;
    this.forgetPassword1 = forgetPassword1;
    this.forgetPassword2 = forgetPassword2;
    this.forgetPasswordSeach = forgetPasswordSeach;
    this.secondInput = secondInput;
    this.tipImage = tipImage;
    this.thirdInput = thirdInput;
    this.toolbar = toolbar;
    this.tvTip = tvTip;
    this.tvTipsdetailed = tvTipsdetailed;
    this.v1 = v1;
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root of the returned binding is
    // detached. The caller must add it to a hierarchy or set it as content.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_forget_psw, null, false, component);
  }

  public static ActivityForgetPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPswBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static bind of ViewDataBinding with this layout id and casts the result.
    // The view is expected to be the root of an activity_forget_psw layout.
    return (ActivityForgetPswBinding)bind(component, view, R.layout.activity_forget_psw);
  }
}
