/*
 * Abstract data binding type for a widget layout with an avatar image and a text view. bind and
 * inflate pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call the ViewDataBinding helpers with this layout id and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

/**
 * DataBinding接口类,对应于xml文件
 *
 */
public abstract class UserLiveWidgetBinding extends ViewDataBinding {

  public final AppCompatImageView avatarImage;
  public final AppCompatTextView liveText;

  /**
   * Subclasses pass in the two views they found. The field count goes to ViewDataBinding as is.
   */
  protected UserLiveWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,AppCompatImageView avatarImage, AppCompatTextView liveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.liveText = liveText;
  }

  @Deprecated
  public static UserLiveWidgetBinding bindWith(View rootView, Object bindingComponent) {
    // The cast fails with ClassCastException unless the library maps this layout to a subclass of
    // this type.
    return ((UserLiveWidgetBinding)bind(bindingComponent, rootView, R.layout.layout_widget_user_live));
  }

  @Deprecated
  public static UserLiveWidgetBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
    // Inflated with a null parent and no attachment.
    return ((UserLiveWidgetBinding)inflateInternal(inflater, R.layout.layout_widget_user_live, null, false, bindingComponent));
  }

  public static UserLiveWidgetBinding bind(View rootView) {
    // Uses the default component, which may be null if none was ever set.
    return bindWith(rootView, DataBindingUtil.getDefaultComponent());
  }

  public static UserLiveWidgetBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }
}
