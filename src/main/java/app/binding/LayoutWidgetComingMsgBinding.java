/*
 * Declares the data binding for layout_widget_coming_msg as an abstract class. The runtime
 * supplies a subclass that locates the six views and passes them to the protected constructor.
 * Static factories either inflate a fresh, detached tree or bind an existing one, and each
 * one-argument form uses the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class LayoutWidgetComingMsgBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the views as given. No lookup or null check happens here, so the subclass is
   * responsible for passing the views the layout defines.
   */
  protected LayoutWidgetComingMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bannerLayout, AppCompatImageView icon,
      RelativeLayout layout, AppCompatTextView messageText, AppCompatTextView timeText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.icon = icon;
    this.layout = layout;
    this.messageText = messageText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static LayoutWidgetComingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetComingMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false yields a detached root with no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_coming_msg, null, false, component);
  }

  public static LayoutWidgetComingMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetComingMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to layout_widget_coming_msg.
    return (LayoutWidgetComingMsgBinding)bind(component, view, R.layout.layout_widget_coming_msg);
  }
}
