/*
 * Abstract base for bindings of the layout_room_audio_bottom_view layout. It holds twelve view
 * references that a subclass passes to the protected constructor. The static inflate and bind
 * overloads route through ViewDataBinding and DataBindingUtil, which pick the concrete binding
 * class for the layout id and return it typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RoomAudioBottomViewBinding extends ViewDataBinding {
  @Nullable
  public final Group group;

  @Nullable
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final AppCompatImageView ivHeadwear;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatImageView ivEffect;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
   * fields; the views are stored as given, with no null checks.
   */
  protected RoomAudioBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group, AppCompatImageView ivBg, AppCompatImageView ivAvatarFrame,
      AppCompatImageView ivBadge, AppCompatImageView ivCover, AppCompatImageView ivIcon,
      SVGAImageView svgaEffect, AppCompatImageView ivHeadwear, AppCompatImageView ivStar,
      AppCompatImageView ivEffect, FrameLayout container, AppCompatImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.ivBg = ivBg;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivBadge = ivBadge;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.svgaEffect = svgaEffect;
    this.ivHeadwear = ivHeadwear;
    this.ivStar = ivStar;
    this.ivEffect = ivEffect;
    this.container = container;
    this.ivClose = ivClose;
  }

  @NonNull
  public static RoomAudioBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomAudioBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a view tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_audio_bottom_view, null, false, bindingComponent);
  }

  @NonNull
  public static RoomAudioBottomViewBinding bind(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomAudioBottomViewBinding bindWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here decides which binding class ViewDataBinding.bind builds. The cast
    // therefore holds when view was inflated from layout_room_audio_bottom_view.
    return (RoomAudioBottomViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_room_audio_bottom_view);
  }
}
