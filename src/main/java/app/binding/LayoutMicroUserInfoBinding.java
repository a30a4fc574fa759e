/*
 * Declares typed fields for the seven views of layout_micro_user_info and static factories that
 * route through ViewDataBinding. The one-argument inflate and bind take the app-wide default
 * component from DataBindingUtil and forward to the two-argument overloads, which choose the
 * binding by layout id. The class is abstract, so instances come only from these factories and the
 * data binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutMicroUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivLevelBadge;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvUserId;

  /**
   * The view fields are final and set once here. _localFieldCount goes to ViewDataBinding, which
   * sizes its tracking of observed fields from it.
   */
  protected LayoutMicroUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatarFrame, AppCompatImageView ivGender, AppCompatImageView ivLevelBadge,
      AppCompatImageView ivUserAvatar, SVGAImageView svgaEffect, AppCompatTextView tvNickname,
      AppCompatTextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivGender = ivGender;
    this.ivLevelBadge = ivLevelBadge;
    this.ivUserAvatar = ivUserAvatar;
    this.svgaEffect = svgaEffect;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static LayoutMicroUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used by new code.
   */
  @NonNull
  @Deprecated
  public static LayoutMicroUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no parent layout params until
    // the caller places it in a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_micro_user_info, null, false, component);
  }

  @NonNull
  public static LayoutMicroUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Should not be used by new code.
   */
  @NonNull
  @Deprecated
  public static LayoutMicroUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that ViewDataBinding.bind creates, so the view must come
    // from layout_micro_user_info for this cast to hold.
    return (LayoutMicroUserInfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_micro_user_info);
  }
}
