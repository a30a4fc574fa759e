/*
 * Gives typed access to the daily activity card in the discovery list. Its ConstraintLayout root
 * holds an avatar, a rounded background, a country icon, date, title and top-one texts, a state
 * label and a placeholder view. Both inflate overloads end in bind, which resolves all eight
 * children in a fixed order and throws, naming the first one that is absent. The binding holds no
 * state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;

public final class ItemDiscoveryDailyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDailyAvatar;

  /**
   * A RoundedImageView, so any rounding comes from that widget and not from this binding.
   */
  @NonNull
  public final RoundedImageView ivDailyBg;

  @NonNull
  public final AppCompatImageView ivDailyCountryIcon;

  @NonNull
  public final AppCompatTextView tvDailyActivityDate;

  @NonNull
  public final BLTextView tvDailyActivityTitle;

  @NonNull
  public final AppCompatTextView tvDailyTop1;

  @NonNull
  public final TextView tvStateLabel;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewPlaceholder;

  /**
   * Private, so instances only come from bind after every child has been found.
   */
  private ItemDiscoveryDailyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDailyAvatar, @NonNull RoundedImageView ivDailyBg,
      @NonNull AppCompatImageView ivDailyCountryIcon,
      @NonNull AppCompatTextView tvDailyActivityDate,
      @NonNull BLTextView tvDailyActivityTitle, @NonNull AppCompatTextView tvDailyTop1,
      @NonNull TextView tvStateLabel, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.ivDailyAvatar = ivDailyAvatar;
    this.ivDailyBg = ivDailyBg;
    this.ivDailyCountryIcon = ivDailyCountryIcon;
    this.tvDailyActivityDate = tvDailyActivityDate;
    this.tvDailyActivityTitle = tvDailyActivityTitle;
    this.tvDailyTop1 = tvDailyTop1;
    this.tvStateLabel = tvStateLabel;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attachToParent set to true must come with a non-null parent
    // or addView fails.
    View root = inflater.inflate(R.layout.item_discovery_daily_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryDailyActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.iv_daily_avatar;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // raises ClassCastException rather than the missing-view exception.
      AppCompatImageView ivDailyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_daily_bg;
      RoundedImageView ivDailyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBg == null) {
        break missingId;
      }

      id = R.id.iv_daily_country_icon;
      AppCompatImageView ivDailyCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyCountryIcon == null) {
        break missingId;
      }

      id = R.id.tv_daily_activity_date;
      AppCompatTextView tvDailyActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyActivityDate == null) {
        break missingId;
      }

      id = R.id.tv_daily_activity_title;
      BLTextView tvDailyActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_top_1;
      AppCompatTextView tvDailyTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTop1 == null) {
        break missingId;
      }

      id = R.id.tv_state_label;
      TextView tvStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLabel == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the item layout's root is not a
      // ConstraintLayout.
      return new ItemDiscoveryDailyActivityBinding((ConstraintLayout) rootView, ivDailyAvatar,
          ivDailyBg, ivDailyCountryIcon, tvDailyActivityDate, tvDailyActivityTitle, tvDailyTop1,
          tvStateLabel, viewPlaceholder);
    }
    // Example: an item layout lacking tv_state_label has already found six views. id then names
    // tv_state_label, and the view_placeholder lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
