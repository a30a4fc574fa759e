/*
 * Declares the data-binding holder for the game room bottom layout, with five typed views: a
 * RelativeLayout, an SVGAImageView and three image views. The class is abstract, so a concrete
 * subclass must supply the abstract ViewDataBinding methods. The inflate and bind overloads pass
 * the layout id to ViewDataBinding together with either the default binding component or one given
 * by the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class GameRoomBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatImageView viewFirst;

  @NonNull
  public final AppCompatImageView viewSecond;

  @NonNull
  public final AppCompatImageView viewThird;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
   * fields; the views are stored exactly as passed.
   */
  protected GameRoomBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount, SVGAImageView svgaImage,
      AppCompatImageView viewFirst, AppCompatImageView viewSecond, AppCompatImageView viewThird,
      RelativeLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaImageView = svgaImage;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public static GameRoomBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent,
    // which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static GameRoomBottomViewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_room_bottom_view, null, false, component);
  }

  @NonNull
  public static GameRoomBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  public static GameRoomBottomViewBinding bind(@NonNull View view, Object component) {
    // The view must come from layout_game_room_bottom_view, since the cast assumes the binding
    // built for that layout.
    return (GameRoomBottomViewBinding)ViewDataBinding.bind(component, view, R.layout.layout_game_room_bottom_view);
  }
}
