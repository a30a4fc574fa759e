/*
 * Declares the typed views of the fragment_live_prepare layout for data binding; a subclass passes
 * the inflated views to the protected constructor, which stores each in a final field. Some fields
 * are stored under names that differ from their parameters, and two pairs of fields share one
 * view: viewMask with ivFirst, and tvStartLive with tvTenth. The static inflate and bind methods
 * pass the default binding component to their component-taking variants, which call
 * ViewDataBinding with this layout's ID and cast the result back to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.seat.SeatsView;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;

/**
 * Abstract, so instances come only from the ViewDataBinding calls in the static methods below.
 */
public abstract class FragmentLivePrepareBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivFirst;

  public final AppCompatImageView viewMask;

  @NonNull
  public final AppCompatImageView ivSecond;

  @NonNull
  public final AppCompatImageView ivThird;

  @NonNull
  public final AppCompatImageView ivFourth;

  @NonNull
  public final SurfaceView localVideoView;

  @NonNull
  public final SeatsView multiSeatsView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final AppCompatTextView tvThird;

  @NonNull
  public final AppCompatTextView tvFourth;

  @NonNull
  public final AppCompatTextView tvFifth;

  @NonNull
  public final AppCompatTextView tvInputCount;

  @NonNull
  public final BLTextView tvLiveLanguageOption;

  @NonNull
  public final AppCompatTextView tvSeventh;

  @NonNull
  public final AppCompatTextView tvEighth;

  @NonNull
  public final AppCompatTextView tvNinth;

  @NonNull
  public final AppCompatTextView tvTenth;

  /**
   * Assigned from tvTenth in the constructor, so writes through either field affect the same text
   * view.
   */
  public final AppCompatTextView tvStartLive;

  @NonNull
  public final AppCompatTextView tvEleventh;

  /**
   * Parameters do not line up by name with fields: tvFirst, tvSixth, btnAction and surfaceView
   * land in tvAgreement, tvInputCount, tvLiveLanguageOption and localVideoView, and divider comes
   * last in the list but is assigned first.
   */
  protected FragmentLivePrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivFirst,
      @NonNull AppCompatImageView ivSecond, @NonNull AppCompatImageView ivThird,
      @NonNull AppCompatImageView ivFourth, @NonNull SurfaceView surfaceView,
      @NonNull SeatsView seatsView, @NonNull AppCompatCheckBox checkBox,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvFirst, @NonNull TextView tvSecond,
      @NonNull AppCompatTextView tvThird, @NonNull AppCompatTextView tvFourth,
      @NonNull AppCompatTextView tvFifth, @NonNull AppCompatTextView tvSixth,
      @NonNull BLTextView btnAction, @NonNull AppCompatTextView tvSeventh,
      @NonNull AppCompatTextView tvEighth, @NonNull AppCompatTextView tvNinth,
      @NonNull AppCompatTextView tvTenth, @NonNull AppCompatTextView tvEleventh,
      @NonNull View divider) {
    // The component, root and local field count go to ViewDataBinding before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.clContent = clContent;
    this.etInput = etInput;
    this.ivFirst = ivFirst;
    this.viewMask = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.localVideoView = surfaceView;
    this.multiSeatsView = seatsView;
    this.checkBox = checkBox;
    this.tabLayout = tabLayout;
    this.tvAgreement = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvInputCount = tvSixth;
    // The only BLTextView field; a caller must pass that class here, not an AppCompatTextView.
    this.tvLiveLanguageOption = btnAction;
    this.tvSeventh = tvSeventh;
    this.tvEighth = tvEighth;
    this.tvNinth = tvNinth;
    this.tvTenth = tvTenth;
    this.tvStartLive = tvTenth;
    this.tvEleventh = tvEleventh;
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default component, which may be null if none was set.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLivePrepareBinding inflateView(@NonNull LayoutInflater inflater,
      Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root is not attached
    // anywhere and carries no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_prepare, null, false,
        component);
  }

  @NonNull
  public static FragmentLivePrepareBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one; the view must have been inflated from
    // fragment_live_prepare.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivePrepareBinding bindView(@NonNull View view, Object component) {
    // ViewDataBinding.bind builds the binding for this layout ID; the cast narrows it to this
    // abstract type.
    return (FragmentLivePrepareBinding) ViewDataBinding.bind(component, view,
        R.layout.fragment_live_prepare);
  }
}
