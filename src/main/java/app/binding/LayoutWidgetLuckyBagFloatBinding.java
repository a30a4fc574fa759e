/*
 * Abstract data-binding holder for the layout_widget_lucky_bag_float layout, made of an image, a
 * Space and a DrawableTextView. The non-deprecated bind and inflate pass the default component to
 * the deprecated overloads. Those overloads ask the data-binding runtime for the binding of that
 * layout and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class LayoutWidgetLuckyBagFloatBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  public final Space spacer;

  public final DrawableTextView text;

  protected LayoutWidgetLuckyBagFloatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView image, Space spacer, DrawableTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.spacer = spacer;
    this.text = text;
  }

  @Deprecated
  public static LayoutWidgetLuckyBagFloatBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the concrete binding class from the layout id, and the cast narrows it to
    // this abstract type.
    return (LayoutWidgetLuckyBagFloatBinding)bind(component, view, R.layout.layout_widget_lucky_bag_float);
  }

  @Deprecated
  public static LayoutWidgetLuckyBagFloatBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root itself.
    return (LayoutWidgetLuckyBagFloatBinding)inflateInternal(inflater, R.layout.layout_widget_lucky_bag_float, null, false, component);
  }

  public static LayoutWidgetLuckyBagFloatBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWidgetLuckyBagFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
