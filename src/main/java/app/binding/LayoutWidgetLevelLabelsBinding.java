/*
 * Declares typed fields for the three label images of layout_widget_level_labels, with factories
 * that go through ViewDataBinding. The one-argument inflate and bind add the default component
 * from DataBindingUtil and forward to the two-argument forms, which choose the binding by this
 * layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class LayoutWidgetLevelLabelsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLabelFirst;

  @NonNull
  public final AppCompatImageView ivLabelSecond;

  @NonNull
  public final AppCompatImageView ivLabelThird;

  /**
   * The three image fields are final and set once, after ViewDataBinding receives the component,
   * root and local field count.
   */
  protected LayoutWidgetLevelLabelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLabelFirst, AppCompatImageView ivLabelSecond,
      AppCompatImageView ivLabelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabelFirst = ivLabelFirst;
    this.ivLabelSecond = ivLabelSecond;
    this.ivLabelThird = ivLabelThird;
  }

  @NonNull
  public static LayoutWidgetLevelLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used by new code.
   */
  @NonNull
  @Deprecated
  public static LayoutWidgetLevelLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root and supplies
    // its layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_level_labels, null, false, component);
  }

  @NonNull
  public static LayoutWidgetLevelLabelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used by new code.
   */
  @NonNull
  @Deprecated
  public static LayoutWidgetLevelLabelsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_widget_level_labels, since that
    // layout id selects the binding class.
    return (LayoutWidgetLevelLabelsBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_level_labels);
  }
}
