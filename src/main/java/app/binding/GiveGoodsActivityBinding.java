/*
 * Base data binding type for the activity_give_goods layout, exposing its indicator, toolbar and
 * view pager as final fields. The inflate and bind methods look nothing up themselves. They hand
 * the layout id and a binding component to ViewDataBinding, which builds the layout's concrete
 * binding and returns it cast to this type. The overloads without a component use
 * DataBindingUtil's default one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class GiveGoodsActivityBinding extends ViewDataBinding {

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Receives views already located by the concrete subclass; the toolBar argument fills the
   * toolbar field. _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected GiveGoodsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, AppToolBar toolBar, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.toolbar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static GiveGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveGoodsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned binding's root is detached
    // and the caller must add it to a view tree.
    return (GiveGoodsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_give_goods, null, false, component);
  }

  public static GiveGoodsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiveGoodsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding choose the matching binding class for a view that
    // is already inflated.
    return (GiveGoodsActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_give_goods);
  }
}
