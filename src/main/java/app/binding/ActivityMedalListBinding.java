/*
 * Holds typed references to the views of the medal list screen. It creates them either by
 * inflating that layout or by attaching to a view that is already inflated. The static factories
 * only choose the data binding component, defaulting to the one registered with DataBindingUtil,
 * and pass the layout resource to ViewDataBinding, which builds the concrete binding. The
 * constructor copies each view reference once into a final field, so callers read views straight
 * from the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.MedalWearView;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class ActivityMedalListBinding extends ViewDataBinding {
  public final DrawableTextView drawableTextCount;

  public final DrawableTextView drawableTextTitle;

  public final Group emptyGroup;

  public final MedalWearView medalWearView;

  public final RtlViewPager medalPager;

  public final MagicIndicator tabIndicator;

  public final AppToolBar toolbar;

  /**
   * Arguments arrive in a different order from the field declarations; each one is stored by name,
   * so the order of the assignments does not matter.
   */
  protected ActivityMedalListBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, DrawableTextView drawableTextCount, Group emptyGroup,
      MedalWearView medalWearView, MagicIndicator tabIndicator, AppToolBar toolbar,
      DrawableTextView drawableTextTitle, RtlViewPager medalPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawableTextCount = drawableTextCount;
    this.drawableTextTitle = drawableTextTitle;
    this.emptyGroup = emptyGroup;
    this.medalWearView = medalWearView;
    this.medalPager = medalPager;
    this.tabIndicator = tabIndicator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // window or container itself.
    return ViewDataBinding.<ActivityMedalListBinding>inflateInternal(inflater, R.layout.activity_medal_list, null, false, component);
  }

  public static ActivityMedalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMedalListBinding bind(@NonNull View view, Object component) {
    // The cast holds only if the view was inflated from the medal list layout.
    return (ActivityMedalListBinding) ViewDataBinding.bind(component, view, R.layout.activity_medal_list);
  }
}
