/*
 * Declares the abstract data-binding type for the activity_room_setting layout, holding final
 * references to that screen's text, edit, switch and container views. Concrete instances are not
 * built here. The static inflate and bind methods delegate to ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with the layout id, and the data binding runtime picks the implementation
 * for that layout, which is then cast back. The one-argument overloads pass DataBindingUtil's
 * default component, while the deprecated two-argument overloads let a caller supply one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLLinearLayout;

public abstract class ActivityRoomSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRoomCover;

  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final CardView cardRoomInfo;

  @NonNull
  public final AppCompatEditText etRoomTitle;

  @NonNull
  public final AppCompatEditText etRoomNotice;

  @NonNull
  public final FrameLayout flRoomPassword;

  @NonNull
  public final FrameLayout flRoomLock;

  @NonNull
  public final AppCompatImageView ivRoomIconLeft;

  @NonNull
  public final AppCompatImageView ivRoomIconRight;

  @NonNull
  public final BLLinearLayout llRoomOptions;

  @NonNull
  public final AppCompatTextView tvOptionTitle;

  @NonNull
  public final AppCompatEditText etOptionValue;

  @NonNull
  public final AppCompatTextView tvOptionLabel;

  @NonNull
  public final AppCompatTextView tvOptionHint;

  @NonNull
  public final Switch switchMute;

  @NonNull
  public final Switch switchLock;

  @NonNull
  public final Switch switchPrivate;

  @NonNull
  public final Switch switchManagerPlaysMusic;

  @NonNull
  public final Switch switchRecord;

  @NonNull
  public final AppCompatTextView tvSwitchHint;

  @NonNull
  public final AppCompatEditText etExtraInput;

  @NonNull
  public final AppCompatTextView tvExtraOne;

  @NonNull
  public final AppCompatTextView tvExtraTwo;

  @NonNull
  public final AppCompatTextView tvExtraThree;

  @NonNull
  public final AppCompatTextView tvExtraFour;

  @NonNull
  public final AppCompatTextView tvExtraFive;

  /**
   * Called by the runtime-chosen subclass with views it has already located; _localFieldCount
   * tells ViewDataBinding how many observable local fields that subclass tracks.
   */
  protected ActivityRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRoomCover, AppCompatTextView tvRoomName, CardView cardRoomInfo,
      AppCompatEditText etRoomTitle, AppCompatEditText etRoomNotice,
      FrameLayout flRoomPassword, FrameLayout flRoomLock, AppCompatImageView ivRoomIconLeft,
      AppCompatImageView ivRoomIconRight, BLLinearLayout llRoomOptions,
      AppCompatTextView tvOptionTitle, AppCompatEditText etOptionValue,
      AppCompatTextView tvOptionLabel, AppCompatTextView tvOptionHint, Switch switchMute,
      Switch switchLock, Switch switchPrivate, Switch switchManagerPlaysMusic, Switch switchRecord,
      AppCompatTextView tvSwitchHint, AppCompatEditText etExtraInput, AppCompatTextView tvExtraOne,
      AppCompatTextView tvExtraTwo, AppCompatTextView tvExtraThree,
      AppCompatTextView tvExtraFour, AppCompatTextView tvExtraFive) {
    // Java requires the super call first; it stores the component and root before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRoomCover = ivRoomCover;
    this.tvRoomName = tvRoomName;
    this.cardRoomInfo = cardRoomInfo;
    this.etRoomTitle = etRoomTitle;
    this.etRoomNotice = etRoomNotice;
    this.flRoomPassword = flRoomPassword;
    this.flRoomLock = flRoomLock;
    this.ivRoomIconLeft = ivRoomIconLeft;
    this.ivRoomIconRight = ivRoomIconRight;
    this.llRoomOptions = llRoomOptions;
    this.tvOptionTitle = tvOptionTitle;
    this.etOptionValue = etOptionValue;
    this.tvOptionLabel = tvOptionLabel;
    this.tvOptionHint = tvOptionHint;
    this.switchMute = switchMute;
    this.switchLock = switchLock;
    this.switchPrivate = switchPrivate;
    this.switchManagerPlaysMusic = switchManagerPlaysMusic;
    this.switchRecord = switchRecord;
    this.tvSwitchHint = tvSwitchHint;
    this.etExtraInput = etExtraInput;
    this.tvExtraOne = tvExtraOne;
    this.tvExtraTwo = tvExtraTwo;
    this.tvExtraThree = tvExtraThree;
    this.tvExtraFour = tvExtraFour;
    this.tvExtraFive = tvExtraFive;
  }

  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates activity_room_setting and binds it; the cast holds only because the
    // runtime maps that layout id to a subclass of this type.
    return (ActivityRoomSettingBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_room_setting, null, false, component);
  }

  @NonNull
  public static ActivityRoomSettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_room_setting, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind takes the component first; the layout id selects which binding class
    // the runtime builds for the view.
    return (ActivityRoomSettingBinding)ViewDataBinding.bind(component, view,
        R.layout.activity_room_setting);
  }
}
