/*
 * Abstract data-binding base for the lucky bag banner widget layout, exposing its icon, close and
 * decor images, the banner container and the marquee text. The static factories have the
 * data-binding library build the concrete binding from the layout id. The cast therefore holds
 * only when that layout produces a subclass of this type. bind and inflate supply the default
 * binding component and delegate to bindTo and inflateTo.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.rank.MarqueeTextView;

public abstract class LuckyBagBannerBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final AppCompatImageView ivDecor;

  /**
   * Each field is assigned once from the views the concrete subclass looked up. localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  protected LuckyBagBannerBinding(Object bindingComponent, View root,
      int localFieldCount, AppCompatImageView ivIcon, AppCompatImageView ivClose,
      RelativeLayout layoutBanner, MarqueeTextView tvMarquee, AppCompatImageView ivDecor) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.ivClose = ivClose;
    this.layoutBanner = layoutBanner;
    this.tvMarquee = tvMarquee;
    this.ivDecor = ivDecor;
  }

  @Deprecated
  public static LuckyBagBannerBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
    return (LuckyBagBannerBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_widget_lucky_bag_banner);
  }

  @Deprecated
  public static LuckyBagBannerBinding inflateTo(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment, so the returned binding's root is a detached
    // view.
    return (LuckyBagBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lucky_bag_banner, null, false, bindingComponent);
  }

  public static LuckyBagBannerBinding bind(@NonNull View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static LuckyBagBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
  }
}
