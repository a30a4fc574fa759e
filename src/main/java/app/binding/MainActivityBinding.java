/*
 * Abstract data-binding base for the main activity layout. It gives typed access to the banner
 * view, background and avatar images, touch root, frame container, tab view, minimize view,
 * content layout and splash image. A concrete subclass, which the data-binding library resolves
 * from the activity_main layout id, supplies these views through the protected constructor. The
 * two public factories pass the default binding component to bindTo and inflateTo, which perform
 * the actual lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.view.HomeFullServiceBannerView;
import com.mivafen.mobile.ui.widget.minimize.MinimizeView;
import com.mivafen.mobile.ui.widget.tab.TabView;
import com.mivafen.mobile.view.TouchRootLayout;

public abstract class MainActivityBinding extends ViewDataBinding {

  @NonNull
  public final HomeFullServiceBannerView bannerView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TouchRootLayout touchRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final MinimizeView minimizeView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView ivSplash;

  /**
   * Each view arrives already resolved, and the constructor only stores it. Field order follows
   * the parameter order, not the order of the views in the layout.
   */
  protected MainActivityBinding(Object bindingComponent, View root,
      int localFieldCount, HomeFullServiceBannerView bannerView, AppCompatImageView ivBackground,
      AppCompatImageView ivAvatar, TouchRootLayout touchRoot, FrameLayout flContainer,
      TabView tabView, MinimizeView minimizeView, RelativeLayout rlContent, ImageView ivSplash) {
    super(bindingComponent, root, localFieldCount);
    this.bannerView = bannerView;
    this.ivBackground = ivBackground;
    this.ivAvatar = ivAvatar;
    this.touchRoot = touchRoot;
    this.flContainer = flContainer;
    this.tabView = tabView;
    this.minimizeView = minimizeView;
    this.rlContent = rlContent;
    this.ivSplash = ivSplash;
  }

  @Deprecated
  public static MainActivityBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view being the root of an activity_main inflation.
    return (MainActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_main);
  }

  @Deprecated
  public static MainActivityBinding inflateTo(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach false means the caller must add the returned root itself, for
    // example as the activity's content view.
    return (MainActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    // Same as bindTo with the process-wide default component from DataBindingUtil.
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
  }
}
