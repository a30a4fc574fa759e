/*
 * Holds the data-binding view references for the checkbox_faceu layout: a text view plus separate
 * checked and unchecked icons. The static bind and inflate entry points supply the default binding
 * component to the deprecated component-taking variants, which hand the layout resource to
 * ViewDataBinding and cast what it returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class CheckboxFaceuBinding extends ViewDataBinding {
  public final AppCompatImageView checkedIcon;

  public final AppCompatTextView textView;

  public final AppCompatImageView uncheckedIcon;

  /**
   * A subclass must pass the views in parameter order, text view first, which differs from the
   * field order above; localFieldCount goes straight to ViewDataBinding.
   */
  protected CheckboxFaceuBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textView, AppCompatImageView checkedIcon, AppCompatImageView uncheckedIcon) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
    this.checkedIcon = checkedIcon;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Deprecated
  public static CheckboxFaceuBinding bindWithComponent(View view, Object bindingComponent) {
    return (CheckboxFaceuBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.checkbox_faceu);
  }

  @Deprecated
  public static CheckboxFaceuBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
    return (CheckboxFaceuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.checkbox_faceu, null, false, bindingComponent);
  }

  public static CheckboxFaceuBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static CheckboxFaceuBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
