/*
 * Holds data-binding references to a RecyclerView and a DrawableTextView for the
 * layout_widget_online_member layout. bind and inflate use the default binding component and
 * forward to the deprecated variants, which pass the layout resource to ViewDataBinding and cast
 * the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class WidgetOnlineMemberBinding extends ViewDataBinding {
  public final DrawableTextView drawableTextView;

  public final RecyclerView recyclerView;

  /**
   * Subclasses pass the recycler view before the text view; localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected WidgetOnlineMemberBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, DrawableTextView drawableTextView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.drawableTextView = drawableTextView;
  }

  @Deprecated
  public static WidgetOnlineMemberBinding bindWithComponent(View view, Object bindingComponent) {
    return (WidgetOnlineMemberBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_widget_online_member);
  }

  @Deprecated
  public static WidgetOnlineMemberBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
    // Only a detached form is offered, with a null parent and attachToParent false, so the caller
    // must add the root itself.
    return (WidgetOnlineMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_online_member, null, false, bindingComponent);
  }

  public static WidgetOnlineMemberBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetOnlineMemberBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
