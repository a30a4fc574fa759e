/*
 * Holds the twelve views of the item_boss_micro layout as public final fields, each set once by
 * the protected constructor that a subclass calls. The static inflate builds the layout detached
 * from any parent. The two bind overloads wrap a view that is already inflated. All three go
 * through ViewDataBinding, using DataBindingUtil's default component unless one is passed, and
 * cast the binding it returns to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.MicroWaveView;
import com.opensource.svgaplayer.SVGAImageView;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Data binding for R.layout.item_boss_micro; MicroWaveLayoutBinding is the concrete class.
 */
public abstract class MicroWaveLayoutBaseBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView ivFaceFrame;

  @NonNull
  public final AppCompatImageView ivHeadwear;

  @NonNull
  public final AppCompatImageView ivNobleFrame;

  @NonNull
  public final AppCompatImageView lockImage;

  @NonNull
  public final FrameLayout microLayout;

  @NonNull
  public final AppCompatImageView muteImage;

  @NonNull
  public final AppCompatTextView nick;

  @NonNull
  public final SVGAImageView svgaWear;

  @NonNull
  public final DrawableTextView tvState;

  @NonNull
  public final AppCompatImageView upImage;

  @NonNull
  public final MicroWaveView waveView;

  /**
   * Arguments are positional, so a subclass that swaps two views of the same type, such as avatar
   * and lockImage, stores each under the other's name.
   */
  protected MicroWaveLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, AppCompatImageView ivFaceFrame, AppCompatImageView ivHeadwear,
      AppCompatImageView ivNobleFrame, AppCompatImageView lockImage, FrameLayout microLayout,
      AppCompatImageView muteImage, AppCompatTextView nick, SVGAImageView svgaWear,
      DrawableTextView tvState, AppCompatImageView upImage, MicroWaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivFaceFrame = ivFaceFrame;
    this.ivHeadwear = ivHeadwear;
    this.ivNobleFrame = ivNobleFrame;
    this.lockImage = lockImage;
    this.microLayout = microLayout;
    this.muteImage = muteImage;
    this.nick = nick;
    this.svgaWear = svgaWear;
    this.tvState = tvState;
    this.upImage = upImage;
    this.waveView = waveView;
  }

  @NonNull
  public static MicroWaveLayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so the caller must add it to a container itself.
    return (MicroWaveLayoutBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_boss_micro, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static MicroWaveLayoutBaseBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MicroWaveLayoutBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the cast needs
    // that binding to be a subclass of this type.
    return (MicroWaveLayoutBaseBinding) ViewDataBinding.bind(component, view, R.layout.item_boss_micro);
  }
}
