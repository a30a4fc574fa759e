/*
 * Wraps the item_pk_audio_list layout, a ConstraintLayout root with sixteen named children, and
 * exposes each child as a public final field. Most views come in pairs: an id and the same id with
 * a _2 suffix, held in fields without and with a 2. Both inflate overloads end in bind. bind
 * checks the ids one by one and throws on the first missing one, so a built instance never holds a
 * null view. The root is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLView;

public final class PkAudioListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatar2;

  @NonNull
  public final AppCompatImageView ivCountryIcon;

  @NonNull
  public final AppCompatImageView ivCountryIcon2;

  @NonNull
  public final AppCompatImageView ivOnlineIcon;

  @NonNull
  public final AppCompatImageView ivOnlineIcon2;

  /**
   * The one image view with no _2 twin.
   */
  @NonNull
  public final AppCompatImageView ivPkVsIcon;

  /**
   * Found among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout progressBarContainer;

  @NonNull
  public final BLView progressBarEnd;

  @NonNull
  public final BLView progressBarStart;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvNick2;

  @NonNull
  public final AppCompatTextView tvOnlineCount;

  @NonNull
  public final AppCompatTextView tvOnlineCount2;

  @NonNull
  public final AppCompatTextView tvPkValue;

  @NonNull
  public final AppCompatTextView tvPkValue2;

  /**
   * Arguments are matched only by position. The seven image views, the two BLViews and the six
   * text views each share a type within their group, so a reordering inside a group still
   * compiles.
   */
  private PkAudioListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatar2,
      @NonNull AppCompatImageView ivCountryIcon, @NonNull AppCompatImageView ivCountryIcon2,
      @NonNull AppCompatImageView ivOnlineIcon, @NonNull AppCompatImageView ivOnlineIcon2,
      @NonNull AppCompatImageView ivPkVsIcon, @NonNull ConstraintLayout progressBarContainer,
      @NonNull BLView progressBarEnd, @NonNull BLView progressBarStart,
      @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvNick2,
      @NonNull AppCompatTextView tvOnlineCount, @NonNull AppCompatTextView tvOnlineCount2,
      @NonNull AppCompatTextView tvPkValue, @NonNull AppCompatTextView tvPkValue2) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivCountryIcon = ivCountryIcon;
    this.ivCountryIcon2 = ivCountryIcon2;
    this.ivOnlineIcon = ivOnlineIcon;
    this.ivOnlineIcon2 = ivOnlineIcon2;
    this.ivPkVsIcon = ivPkVsIcon;
    this.progressBarContainer = progressBarContainer;
    this.progressBarEnd = progressBarEnd;
    this.progressBarStart = progressBarStart;
    this.tvNick = tvNick;
    this.tvNick2 = tvNick2;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOnlineCount2 = tvOnlineCount2;
    this.tvPkValue = tvPkValue;
    this.tvPkValue2 = tvPkValue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static PkAudioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and its layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAudioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent, which
    // bind requires. The view is then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pk_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAudioListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and the first absent one ends the search.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Example: if iv_avatar is found but iv_avatar_2 is absent, id still holds iv_avatar_2 when
      // the block is left. The exception names that id, and the fourteen later ids are never
      // checked.
      id = R.id.iv_avatar_2;
      AppCompatImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_country_icon;
      AppCompatImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryIcon == null) {
        break missingId;
      }

      id = R.id.iv_country_icon_2;
      AppCompatImageView ivCountryIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_online_icon;
      AppCompatImageView ivOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineIcon == null) {
        break missingId;
      }

      id = R.id.iv_online_icon_2;
      AppCompatImageView ivOnlineIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_pk_vs_icon;
      AppCompatImageView ivPkVsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPkVsIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      ConstraintLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_end;
      BLView progressBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEnd == null) {
        break missingId;
      }

      id = R.id.progress_bar_start;
      BLView progressBarStart = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStart == null) {
        break missingId;
      }

      // The text views follow the same plain and _2 pattern as the image views above.
      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_nick_2;
      AppCompatTextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      AppCompatTextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tv_online_count_2;
      AppCompatTextView tvOnlineCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount2 == null) {
        break missingId;
      }

      id = R.id.tv_pk_value;
      AppCompatTextView tvPkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPkValue == null) {
        break missingId;
      }

      id = R.id.tv_pk_value_2;
      AppCompatTextView tvPkValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPkValue2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new PkAudioListItemBinding((ConstraintLayout) rootView, ivAvatar, ivAvatar2,
          ivCountryIcon, ivCountryIcon2, ivOnlineIcon, ivOnlineIcon2, ivPkVsIcon,
          progressBarContainer, progressBarEnd, progressBarStart, tvNick, tvNick2, tvOnlineCount,
          tvOnlineCount2, tvPkValue, tvPkValue2);
    }
    // getResourceName returns the full name in package:type/entry form, so the message carries
    // both the package and the entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the first view the lookups could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
