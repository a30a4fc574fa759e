package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.MicroWaveView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Typed handles to the fifteen views of list_small_item_micro.
 */
public abstract class ListSmallItemMicroBinding extends ViewDataBinding {
  public final AppCompatImageView arrowImage;

  public final AppCompatImageView badgeImage;

  public final AppCompatImageView closeImage;

  public final AppCompatImageView frameImage;

  public final FrameLayout frameLayout;

  public final DrawableTextView drawableTextView;

  public final AppCompatImageView iconImage;

  public final ImageView logoImage;

  public final MicroWaveView microWaveView;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final AppCompatTextView subtitleText;

  public final SVGAImageView svgaImage;

  public final AppCompatImageView tagImage;

  public final AppCompatTextView titleText;

  /**
   * Parameters do not follow field declaration order, and nine of them share the type
   * AppCompatImageView. A subclass that swaps two of them still compiles but binds the wrong
   * views.
   */
  protected ListSmallItemMicroBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView frameImage, DrawableTextView drawableTextView, AppCompatImageView iconImage, AppCompatImageView badgeImage, AppCompatImageView leftImage, AppCompatImageView rightImage, ImageView logoImage, AppCompatImageView tagImage, FrameLayout frameLayout, AppCompatImageView closeImage, AppCompatTextView titleText, SVGAImageView svgaImage, AppCompatTextView subtitleText, AppCompatImageView arrowImage, MicroWaveView microWaveView) {
    super(bindingComponent, root, localFieldCount);
    this.frameImage = frameImage;
    this.drawableTextView = drawableTextView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.logoImage = logoImage;
    this.tagImage = tagImage;
    this.frameLayout = frameLayout;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.svgaImage = svgaImage;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.microWaveView = microWaveView;
  }

  @Deprecated
  public static ListSmallItemMicroBinding bindWithComponent(View view, Object bindingComponent) {
    return (ListSmallItemMicroBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_small_item_micro);
  }

  /**
   * This is the only inflate variant with a parent. The root's layout_ attributes are resolved
   * against it, and the view is added only when attachToParent is true.
   */
  public static ListSmallItemMicroBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSmallItemMicroBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // With attachToParent true and a null parent, the view cannot be attached.
    return (ListSmallItemMicroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_small_item_micro, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ListSmallItemMicroBinding inflateDetached(LayoutInflater inflater, Object bindingComponent) {
    // Inflating detached drops the root's layout_ attributes. Use inflateWithParent when item
    // sizing depends on them.
    return (ListSmallItemMicroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_small_item_micro, null, false, bindingComponent);
  }

  public static ListSmallItemMicroBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListSmallItemMicroBinding inflate(LayoutInflater inflater) {
    // Unlike inflateWithParent, this goes through the detached path.
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
