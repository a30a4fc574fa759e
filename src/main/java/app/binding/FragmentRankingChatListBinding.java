/*
 * Abstract data-binding holder for a layout with a MagicIndicator and an RtlViewPager. The factory
 * methods return whatever subclass the data-binding runtime creates for
 * fragment_ranking_chat_list, cast to this type. The plain bind and inflate route through the
 * deprecated overloads, passing the default component.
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

public abstract class FragmentRankingChatListBinding extends ViewDataBinding {
  public final MagicIndicator magicIndicator;

  public final RtlViewPager viewPager;

  protected FragmentRankingChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Deprecated
  public static FragmentRankingChatListBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind takes the component first and the view second, and the layout id tells the runtime
    // which binding class to build.
    return (FragmentRankingChatListBinding)bind(component, view, R.layout.fragment_ranking_chat_list);
  }

  @Deprecated
  public static FragmentRankingChatListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // where it belongs.
    return (FragmentRankingChatListBinding)inflateInternal(inflater, R.layout.fragment_ranking_chat_list, null, false, component);
  }

  public static FragmentRankingChatListBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRankingChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
