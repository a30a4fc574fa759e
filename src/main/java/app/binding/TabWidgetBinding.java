/*
 * Abstract data-binding base for the tab widget layout, exposing four TabItemView slots in a fixed
 * order. A concrete subclass, chosen by the data-binding library for layout_widget_tab, supplies
 * the views. bind and inflate pass the default component to bindTo and inflateTo.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.tab.TabItemView;

public abstract class TabWidgetBinding extends ViewDataBinding {

  @NonNull
  public final TabItemView tabFirst;

  @NonNull
  public final TabItemView tabSecond;

  @NonNull
  public final TabItemView tabThird;

  @NonNull
  public final TabItemView tabFourth;

  /**
   * Stores the four tab items as given. Their order here fixes which tab is first through fourth.
   */
  protected TabWidgetBinding(Object bindingComponent, View root,
      int localFieldCount, TabItemView tabFirst, TabItemView tabSecond, TabItemView tabThird,
      TabItemView tabFourth) {
    super(bindingComponent, root, localFieldCount);
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabFourth = tabFourth;
  }

  @Deprecated
  public static TabWidgetBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
    return (TabWidgetBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_widget_tab);
  }

  @Deprecated
  public static TabWidgetBinding inflateTo(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates unattached, so the host view must add the returned root itself.
    return (TabWidgetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_tab, null, false, bindingComponent);
  }

  public static TabWidgetBinding bind(@NonNull View view) {
    // Same as bindTo with the process-wide default component from DataBindingUtil.
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static TabWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
  }
}
