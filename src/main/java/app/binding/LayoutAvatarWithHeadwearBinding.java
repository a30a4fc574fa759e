/*
 * Declares the avatar, headwear image and headwear SVGA view of layout_avatar_with_headwear as
 * final fields of an abstract data-binding class, whose concrete subclass supplies them. Static
 * bind and inflate use the default component and pass through the deprecated WithComponent methods
 * to ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutAvatarWithHeadwearBinding extends androidx.databinding.ViewDataBinding {
  public final AppCompatImageView avatar;

  public final AppCompatImageView headwear;

  public final SVGAImageView headwearSvga;

  /**
   * _localFieldCount is forwarded to ViewDataBinding untouched. The three views must come in
   * avatar, headwear, headwearSvga order.
   */
  protected LayoutAvatarWithHeadwearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView avatar, AppCompatImageView headwear,
      SVGAImageView headwearSvga) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.headwear = headwear;
    this.headwearSvga = headwearSvga;
  }

  @Deprecated
  public static LayoutAvatarWithHeadwearBinding bindWithComponent(@NonNull View root,
      @Nullable Object _bindingComponent) {
    return (LayoutAvatarWithHeadwearBinding)bind(_bindingComponent, root, R.layout.layout_avatar_with_headwear);
  }

  @Deprecated
  public static LayoutAvatarWithHeadwearBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // The inflated root has no parent and is not attached. The cast assumes the view tree maps to
    // a subclass of this type.
    return (LayoutAvatarWithHeadwearBinding)inflateInternal(inflater, R.layout.layout_avatar_with_headwear, null, false, _bindingComponent);
  }

  /**
   * Both non-deprecated entry points supply androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  public static LayoutAvatarWithHeadwearBinding bind(@NonNull View root) {
    return bindWithComponent(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static LayoutAvatarWithHeadwearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
