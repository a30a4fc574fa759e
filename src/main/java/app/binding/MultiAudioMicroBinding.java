/*
 * Declares the typed view fields of the multi-audio micro layout for the Android data binding
 * framework and offers static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id and casts the
 * result to this abstract type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the fields once through the
 * protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.micro.AudioDetailsMicroViewGroup;
import com.mivafen.mobile.room.avroom.widget.micro.HomePartyVideoMicroView;
import com.mivafen.mobile.room.avroom.widget.micro.ThemeEffectSwitch;
import com.mivafen.mobile.view.MicroWaveView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MultiAudioMicroBinding extends ViewDataBinding {

  @NonNull
  public final AudioDetailsMicroViewGroup audioDetailsMicro;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ThemeEffectSwitch themeEffectSwitch;

  @NonNull
  public final AppCompatImageView avatarImage1;

  @NonNull
  public final AppCompatImageView avatarImage2;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivHeadwear;

  @NonNull
  public final AppCompatImageView avatarImage5;

  @NonNull
  public final AppCompatImageView avatarImage6;

  @NonNull
  public final AppCompatImageView avatarImage7;

  @NonNull
  public final AppCompatImageView ivRoomLevel;

  @NonNull
  public final AppCompatImageView ivRoomLevelUpgrade;

  @NonNull
  public final AppCompatImageView avatarImage10;

  @NonNull
  public final AppCompatImageView ivRoomReport;

  @NonNull
  public final AppCompatImageView avatarImage12;

  @NonNull
  public final HomePartyVideoMicroView homePartyVideoMicro;

  @NonNull
  public final SVGAImageView headwearSvga;

  @NonNull
  public final DrawableTextView actionText1;

  @NonNull
  public final DrawableTextView actionText2;

  @NonNull
  public final DrawableTextView actionText3;

  @NonNull
  public final DrawableTextView actionText4;

  @NonNull
  public final DrawableTextView actionText5;

  @NonNull
  public final AppCompatTextView tvRoomTitle;

  @NonNull
  public final MicroWaveView microWave;

  /**
   * Arguments are stored by position, and several fields take an argument with another name. The
   * third, fourth, eighth, ninth and eleventh image arguments become ivFollow, ivHeadwear,
   * ivRoomLevel, ivRoomLevelUpgrade and ivRoomReport; svgaImage becomes headwearSvga, and
   * titleText becomes tvRoomTitle. A subclass must therefore pass each view in exactly this slot.
   */
  protected MultiAudioMicroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioDetailsMicroViewGroup audioDetailsMicro, ConstraintLayout layoutRoot,
      ConstraintLayout layoutBottom, ThemeEffectSwitch themeEffectSwitch,
      AppCompatImageView avatarImage1, AppCompatImageView avatarImage2,
      AppCompatImageView avatarImage3, AppCompatImageView avatarImage4,
      AppCompatImageView avatarImage5, AppCompatImageView avatarImage6,
      AppCompatImageView avatarImage7, AppCompatImageView avatarImage8,
      AppCompatImageView avatarImage9, AppCompatImageView avatarImage10,
      AppCompatImageView avatarImage11, AppCompatImageView avatarImage12,
      HomePartyVideoMicroView homePartyVideoMicro, SVGAImageView svgaImage,
      DrawableTextView actionText1, DrawableTextView actionText2, DrawableTextView actionText3,
      DrawableTextView actionText4, DrawableTextView actionText5, AppCompatTextView titleText,
      MicroWaveView microWave) {
    // Must run first; the binding component, root and local field count go unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioDetailsMicro = audioDetailsMicro;
    this.layoutRoot = layoutRoot;
    this.layoutBottom = layoutBottom;
    this.themeEffectSwitch = themeEffectSwitch;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
    this.ivFollow = avatarImage3;
    this.ivHeadwear = avatarImage4;
    this.avatarImage5 = avatarImage5;
    this.avatarImage6 = avatarImage6;
    this.avatarImage7 = avatarImage7;
    this.ivRoomLevel = avatarImage8;
    this.ivRoomLevelUpgrade = avatarImage9;
    this.avatarImage10 = avatarImage10;
    this.ivRoomReport = avatarImage11;
    this.avatarImage12 = avatarImage12;
    this.homePartyVideoMicro = homePartyVideoMicro;
    this.headwearSvga = svgaImage;
    this.actionText1 = actionText1;
    this.actionText2 = actionText2;
    this.actionText3 = actionText3;
    this.actionText4 = actionText4;
    this.actionText5 = actionText5;
    this.tvRoomTitle = titleText;
    this.microWave = microWave;
  }

  public static MultiAudioMicroBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component, so whatever DataBindingUtil.setDefaultComponent
    // installed applies to this binding.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiAudioMicroBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true, the inflated root is added to parent. The cast throws
    // ClassCastException if the framework creates a binding for this layout that does not extend
    // this class.
    return (MultiAudioMicroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_multi_audio_micro, parent, attachToParent, component);
  }

  @Deprecated
  public static MultiAudioMicroBinding inflateNoParent(LayoutInflater inflater, Object component) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return (MultiAudioMicroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_multi_audio_micro, null, false, component);
  }

  @Deprecated
  public static MultiAudioMicroBinding bindWithComponent(View view, Object component) {
    // Wraps an already inflated view; the layout id tells the framework which binding to build for
    // it.
    return (MultiAudioMicroBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_multi_audio_micro);
  }

  public static MultiAudioMicroBinding inflate(LayoutInflater inflater) {
    // Same as inflateNoParent with the default component.
    return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MultiAudioMicroBinding bind(View view) {
    // Same as bindWithComponent with the default component; the view must come from
    // layout_widget_multi_audio_micro.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
