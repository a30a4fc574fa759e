/*
 * Holds the three views of the gift effects layout and creates instances either by wrapping an
 * inflated view or by inflating the layout. The one-argument bind and inflate forward to their
 * overloads with DataBindingUtil's default component. Those overloads then delegate to
 * ViewDataBinding's bind and inflateInternal with the layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.vap.UrlAnimView;

public abstract class GiftEffectsBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final View effectRoot;

  @NonNull
  public final UrlAnimView urlAnimEffect;

  protected GiftEffectsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView svgaEffect, View effectRoot, UrlAnimView urlAnimEffect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaEffect = svgaEffect;
    this.effectRoot = effectRoot;
    this.urlAnimEffect = urlAnimEffect;
  }

  public static GiftEffectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftEffectsBinding bind(@NonNull View view, @Nullable Object component) {
    return (GiftEffectsBinding)bind(component, view, R.layout.layout_widget_gift_effects);
  }

  public static GiftEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the view is returned detached, with no parent
    // layout params applied.
    return (GiftEffectsBinding)inflateInternal(inflater, R.layout.layout_widget_gift_effects, null, false, component);
  }
}
