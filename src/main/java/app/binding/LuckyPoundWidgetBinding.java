/*
 * Abstract data binding type for a widget layout holding a single text view. bind and inflate
 * fetch the default binding component from DataBindingUtil and hand it to the deprecated
 * overloads. Those overloads call the ViewDataBinding helpers with this layout's id and cast the
 * result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 *        DataBinding接口类， 对应于xml文件
 */
public abstract class LuckyPoundWidgetBinding extends ViewDataBinding {

  public final DrawableTextView luckyPound;

  /**
   * Subclasses pass the already-found text view. The local field count goes straight to
   * ViewDataBinding.
   */
  protected LuckyPoundWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,DrawableTextView luckyPound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.luckyPound = luckyPound;
  }

  @Deprecated
  public static LuckyPoundWidgetBinding bindWith(View rootView, Object bindingComponent) {
    // The cast holds only if the library resolves this layout id to a subclass of this type.
    // Otherwise it throws ClassCastException.
    return ((LuckyPoundWidgetBinding)bind(bindingComponent, rootView, R.layout.layout_widget_lucky_pound));
  }

  @Deprecated
  public static LuckyPoundWidgetBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
    // Inflated with a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return ((LuckyPoundWidgetBinding)inflateInternal(inflater, R.layout.layout_widget_lucky_pound, null, false, bindingComponent));
  }

  public static LuckyPoundWidgetBinding bind(View rootView) {
    return bindWith(rootView, DataBindingUtil.getDefaultComponent());
  }

  public static LuckyPoundWidgetBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }
}
