/*
 * Provides typed access to the eleven child views of the item_search_attention layout: labels and
 * counts as text views, plus avatar, background and country-flag images. Views come from the
 * static inflate methods, or from bind when a root already exists. bind looks up all eleven
 * children by id and casts each to its declared type, and only a complete set reaches the private
 * constructor.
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

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchAttentionBinding implements ViewBinding {
  /**
   * Not public; callers get it through getRoot, whose return type is ConstraintLayout because bind
   * casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAttentionLabel;

  /**
   * A RoundedImageView, not a plain AppCompatImageView, so callers can use its rounding API
   * without a cast.
   */
  @NonNull
  public final RoundedImageView ivAvatarAccessItem;

  @NonNull
  public final AppCompatImageView ivBgAccessItem;

  @NonNull
  public final AppCompatImageView ivCountryFlagAccessItem;

  @NonNull
  public final AppCompatTextView tvAttentionCount;

  @NonNull
  public final AppCompatTextView tvContentAccessItem;

  /**
   * tvHot, tvHotValue and tvOnlineCountAccessItem are BLTextView, unlike the other text fields,
   * which are AppCompatTextView; code that swaps the widget class in the layout must change these
   * declarations too.
   */
  @NonNull
  public final BLTextView tvHot;

  @NonNull
  public final BLTextView tvHotValue;

  @NonNull
  public final AppCompatTextView tvNameAccessItem;

  @NonNull
  public final BLTextView tvOnlineCountAccessItem;

  @NonNull
  public final AppCompatTextView tvRoomType;

  /**
   * Private, so every instance passes through bind and holds non-null references for all eleven
   * fields.
   */
  private ItemSearchAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAttentionLabel, @NonNull RoundedImageView ivAvatarAccessItem,
      @NonNull AppCompatImageView ivBgAccessItem,
      @NonNull AppCompatImageView ivCountryFlagAccessItem,
      @NonNull AppCompatTextView tvAttentionCount, @NonNull AppCompatTextView tvContentAccessItem,
      @NonNull BLTextView tvHot, @NonNull BLTextView tvHotValue,
      @NonNull AppCompatTextView tvNameAccessItem, @NonNull BLTextView tvOnlineCountAccessItem,
      @NonNull AppCompatTextView tvRoomType) {
    this.rootView = rootView;
    this.ivAttentionLabel = ivAttentionLabel;
    this.ivAvatarAccessItem = ivAvatarAccessItem;
    this.ivBgAccessItem = ivBgAccessItem;
    this.ivCountryFlagAccessItem = ivCountryFlagAccessItem;
    this.tvAttentionCount = tvAttentionCount;
    this.tvContentAccessItem = tvContentAccessItem;
    this.tvHot = tvHot;
    this.tvHotValue = tvHotValue;
    this.tvNameAccessItem = tvNameAccessItem;
    this.tvOnlineCountAccessItem = tvOnlineCountAccessItem;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ size and margin attributes are ignored, which matters
    // when the row goes into a list; adapters usually call the three-argument form with the list
    // as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument is fixed at false even when attachToParent is true. This is so
    // the view is not attached before the addView below, which would add it to the parent twice.
    View root = inflater.inflate(R.layout.item_search_attention, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAttentionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order shown, and id is reassigned before each one. A break therefore
      // always leaves id set to the view that failed.
      id = R.id.iv_attention_label;
      AppCompatImageView ivAttentionLabel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionLabel == null) {
        break missingId;
      }

      id = R.id.iv_avatar_access_item;
      // A view with this id that is not a RoundedImageView throws ClassCastException here, before
      // any later lookups.
      RoundedImageView ivAvatarAccessItem = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAccessItem == null) {
        break missingId;
      }

      id = R.id.iv_bg_access_item;
      AppCompatImageView ivBgAccessItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgAccessItem == null) {
        break missingId;
      }

      id = R.id.iv_country_flag_access_item;
      AppCompatImageView ivCountryFlagAccessItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlagAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_attention_count;
      AppCompatTextView tvAttentionCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionCount == null) {
        break missingId;
      }

      id = R.id.tv_content_access_item;
      AppCompatTextView tvContentAccessItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      BLTextView tvHot = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_hot_value;
      BLTextView tvHotValue = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotValue == null) {
        break missingId;
      }

      id = R.id.tv_name_access_item;
      AppCompatTextView tvNameAccessItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_online_count_access_item;
      BLTextView tvOnlineCountAccessItem = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCountAccessItem == null) {
        break missingId;
      }

      // This is the last required view. If tv_room_type alone were missing, the first ten lookups
      // would succeed, id would be left at tv_room_type, and the error would name it.
      id = R.id.tv_room_type;
      AppCompatTextView tvRoomType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      // The casts succeeded only for the children, and a root that is not a ConstraintLayout fails
      // with ClassCastException here.
      return new ItemSearchAttentionBinding((ConstraintLayout) rootView, ivAttentionLabel,
          ivAvatarAccessItem, ivBgAccessItem, ivCountryFlagAccessItem, tvAttentionCount,
          tvContentAccessItem, tvHot, tvHotValue, tvNameAccessItem, tvOnlineCountAccessItem,
          tvRoomType);
    }
    // Reached only through a break, so id holds the last id tried, and getResourceName turns it
    // into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
