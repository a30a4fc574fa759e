/*
 * Holds fifteen view references for the list_small_item_micro layout. They cover the avatar with
 * its frames and headwear, the name, charm text, gender, lock, mute and position markers, an SVGA
 * view and a wave view. Every static factory ends in ViewDataBinding.bind or inflateInternal, and
 * the parameterless forms supply the default binding component. The two inflate overloads differ
 * in whether a parent and an attach choice are passed through.
 */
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

public abstract class ListSmallItemMicroBinding extends ViewDataBinding {
  public final AppCompatImageView upImage;

  public final AppCompatImageView ivHeadwear;

  public final AppCompatImageView muteImage;

  public final AppCompatImageView avatar;

  public final FrameLayout microLayout;

  public final DrawableTextView charmTv;

  public final AppCompatImageView ivFaceFrame;

  public final ImageView ivSf;

  public final MicroWaveView waveView;

  public final AppCompatImageView ivMicGender;

  public final AppCompatImageView ivNobleFrame;

  public final AppCompatTextView tvMicPosition;

  public final SVGAImageView svgaWear;

  public final AppCompatImageView lockImage;

  public final AppCompatTextView nick;

  /**
   * Parameters run alphabetically from avatar to waveView, unlike the field order above. Several
   * image fields share one type, so a subclass that swaps two of them would still compile but give
   * a field the wrong view.
   */
  protected ListSmallItemMicroBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatar, DrawableTextView charmTv, AppCompatImageView ivFaceFrame, AppCompatImageView ivHeadwear, AppCompatImageView ivMicGender, AppCompatImageView ivNobleFrame, ImageView ivSf, AppCompatImageView lockImage, FrameLayout microLayout, AppCompatImageView muteImage, AppCompatTextView nick, SVGAImageView svgaWear, AppCompatTextView tvMicPosition, AppCompatImageView upImage, MicroWaveView waveView) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.charmTv = charmTv;
    this.ivFaceFrame = ivFaceFrame;
    this.ivHeadwear = ivHeadwear;
    this.ivMicGender = ivMicGender;
    this.ivNobleFrame = ivNobleFrame;
    this.ivSf = ivSf;
    this.lockImage = lockImage;
    this.microLayout = microLayout;
    this.muteImage = muteImage;
    this.nick = nick;
    this.svgaWear = svgaWear;
    this.tvMicPosition = tvMicPosition;
    this.upImage = upImage;
    this.waveView = waveView;
  }

  @Deprecated
  public static ListSmallItemMicroBinding bindWithComponent(View view, Object bindingComponent) {
    // The cast assumes the binding returned for this layout resource is a
    // ListSmallItemMicroBinding.
    return (ListSmallItemMicroBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_small_item_micro);
  }

  public static ListSmallItemMicroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unlike the one-argument inflate, this passes the caller's parent and attach choice through,
    // so the root can be attached on creation.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSmallItemMicroBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (ListSmallItemMicroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_small_item_micro, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ListSmallItemMicroBinding inflateDetached(LayoutInflater inflater, Object bindingComponent) {
    // Uses the same layout as inflateWithComponent but always with a null parent and no
    // attachment, which the one-argument inflate relies on.
    return (ListSmallItemMicroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_small_item_micro, null, false, bindingComponent);
  }

  public static ListSmallItemMicroBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListSmallItemMicroBinding inflate(LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
