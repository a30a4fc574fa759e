/*
 * Binds the item_home_audio_square_layout row to fifteen child views under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind, which finds the views in a fixed order and
 * builds the binding only when all are present. The first absent id ends the lookups and is
 * reported by resource name in a NullPointerException. The views span RoundedImageView,
 * SVGAImageView and BLTextView besides AppCompat widgets, and each lookup's declared type must
 * match the class the layout uses for that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemHomeAudioSquareBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIconRoomType;

  @NonNull
  public final RoundedImageView ivAvatarAccessItem;

  @NonNull
  public final AppCompatImageView ivAvatarBorder;

  @NonNull
  public final AppCompatImageView ivBgAccessItem;

  @NonNull
  public final AppCompatImageView ivCountryFlagAccessItem;

  @NonNull
  public final AppCompatImageView ivCurrentActivities;

  @NonNull
  public final AppCompatImageView ivRoomLevelIcon;

  @NonNull
  public final AppCompatImageView ivRoomTypeBg;

  @NonNull
  public final AppCompatTextView tvContentAccessItem;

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
   * Declared as an SVGAImageView, so the view under vap_avatar_anim_border must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final SVGAImageView vapAvatarAnimBorder;

  private ItemHomeAudioSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIconRoomType, @NonNull RoundedImageView ivAvatarAccessItem,
      @NonNull AppCompatImageView ivAvatarBorder, @NonNull AppCompatImageView ivBgAccessItem,
      @NonNull AppCompatImageView ivCountryFlagAccessItem,
      @NonNull AppCompatImageView ivCurrentActivities,
      @NonNull AppCompatImageView ivRoomLevelIcon, @NonNull AppCompatImageView ivRoomTypeBg,
      @NonNull AppCompatTextView tvContentAccessItem, @NonNull BLTextView tvHot,
      @NonNull BLTextView tvHotValue, @NonNull AppCompatTextView tvNameAccessItem,
      @NonNull BLTextView tvOnlineCountAccessItem, @NonNull AppCompatTextView tvRoomType,
      @NonNull SVGAImageView vapAvatarAnimBorder) {
    this.rootView = rootView;
    this.flIconRoomType = flIconRoomType;
    this.ivAvatarAccessItem = ivAvatarAccessItem;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivBgAccessItem = ivBgAccessItem;
    this.ivCountryFlagAccessItem = ivCountryFlagAccessItem;
    this.ivCurrentActivities = ivCurrentActivities;
    this.ivRoomLevelIcon = ivRoomLevelIcon;
    this.ivRoomTypeBg = ivRoomTypeBg;
    this.tvContentAccessItem = tvContentAccessItem;
    this.tvHot = tvHot;
    this.tvHotValue = tvHotValue;
    this.tvNameAccessItem = tvNameAccessItem;
    this.tvOnlineCountAccessItem = tvOnlineCountAccessItem;
    this.tvRoomType = tvRoomType;
    this.vapAvatarAnimBorder = vapAvatarAnimBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAudioSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAudioSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the returned root is always the
    // inflated view. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_audio_square_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAudioSquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set. The successful path returns
    // inside it, so the reporting code below runs only on a miss.
    missingId: {
      id = R.id.fl_icon_room_type;
      // findChildViewById searches rootView's children, not rootView itself, and returns null when
      // rootView is not a ViewGroup. Passing a bare view therefore fails here, with
      // fl_icon_room_type reported.
      FrameLayout flIconRoomType = ViewBindings.findChildViewById(rootView, id);
      if (flIconRoomType == null) {
        break missingId;
      }

      id = R.id.iv_avatar_access_item;
      // The returned view is cast to RoundedImageView on assignment. A view of another class under
      // this id throws ClassCastException here instead of reaching the missing-view report.
      RoundedImageView ivAvatarAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAccessItem == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border;
      AppCompatImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_bg_access_item;
      AppCompatImageView ivBgAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAccessItem == null) {
        break missingId;
      }

      id = R.id.iv_country_flag_access_item;
      AppCompatImageView ivCountryFlagAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlagAccessItem == null) {
        break missingId;
      }

      id = R.id.iv_current_activities;
      AppCompatImageView ivCurrentActivities = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentActivities == null) {
        break missingId;
      }

      id = R.id.iv_room_level_icon;
      AppCompatImageView ivRoomLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_type_bg;
      AppCompatImageView ivRoomTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTypeBg == null) {
        break missingId;
      }

      id = R.id.tv_content_access_item;
      AppCompatTextView tvContentAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAccessItem == null) {
        break missingId;
      }

      // Lookup order decides which id is named: if both tv_hot and tv_hot_value are absent, only
      // tv_hot appears in the message, because the search stops at the first miss.
      id = R.id.tv_hot;
      BLTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_hot_value;
      BLTextView tvHotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotValue == null) {
        break missingId;
      }

      id = R.id.tv_name_access_item;
      AppCompatTextView tvNameAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_online_count_access_item;
      BLTextView tvOnlineCountAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCountAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      AppCompatTextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.vap_avatar_anim_border;
      // This is the last lookup, so reaching the constructor call below means all fifteen views
      // were found.
      SVGAImageView vapAvatarAnimBorder = ViewBindings.findChildViewById(rootView, id);
      if (vapAvatarAnimBorder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after every child was found.
      return new ItemHomeAudioSquareBinding((ConstraintLayout) rootView, flIconRoomType,
          ivAvatarAccessItem, ivAvatarBorder, ivBgAccessItem, ivCountryFlagAccessItem,
          ivCurrentActivities, ivRoomLevelIcon, ivRoomTypeBg, tvContentAccessItem, tvHot,
          tvHotValue, tvNameAccessItem, tvOnlineCountAccessItem, tvRoomType, vapAvatarAnimBorder);
    }
    // The numeric id is turned into its full resource name so the message can be read. For
    // example, a missing hot label gives "Missing required view with ID:
    // com.mivafen.mobile:id/tv_hot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
