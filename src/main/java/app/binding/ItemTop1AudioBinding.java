/*
 * Binds item_top1_audio_layout, whose root is a FrameLayout, to thirteen child views. inflate
 * builds the tree and calls bind, which looks up each id in order and constructs the binding only
 * once all are found. The first absent id is reported by resource name in a NullPointerException.
 * Several public fields are named differently from the ids they hold, so the constructor's
 * assignments are the only place that shows which view each field refers to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemTop1AudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flIconRoomType;

  /**
   * Holds the view with id iv_country_flag.
   */
  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final AppCompatImageView ivCurrentActivities;

  @NonNull
  public final AppCompatImageView ivRoomAvatar;

  @NonNull
  public final AppCompatImageView ivRoomAvatarBorder;

  @NonNull
  public final AppCompatImageView ivRoomLevelIcon;

  @NonNull
  public final AppCompatImageView ivRoomTypeBg;

  /**
   * Holds the view with id svga_room_avatar_border.
   */
  @NonNull
  public final SVGAImageView svgaRoomBorder;

  /**
   * Holds the view with id tv_country_name, so text set through this field lands in that view.
   */
  @NonNull
  public final AppCompatTextView tvNick;

  /**
   * Holds the view with id tv_hot_value.
   */
  @NonNull
  public final BLTextView tvRankScore;

  /**
   * Holds the view with id tv_online_count_access_item.
   */
  @NonNull
  public final BLTextView tvOnlineNum;

  /**
   * Holds the view with id tv_room_title.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvRoomType;

  /**
   * Parameters follow bind's lookup order, so lookups and parameters must be reordered together.
   * Many of them share a type; ivRoomAvatar and ivRoomAvatarBorder, for example, are both
   * AppCompatImageView. A mismatched order would put views in the wrong fields without any error.
   */
  private ItemTop1AudioBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flIconRoomType, @NonNull AppCompatImageView ivCountryFlag,
      @NonNull AppCompatImageView ivCurrentActivities, @NonNull AppCompatImageView ivRoomAvatar,
      @NonNull AppCompatImageView ivRoomAvatarBorder, @NonNull AppCompatImageView ivRoomLevelIcon,
      @NonNull AppCompatImageView ivRoomTypeBg, @NonNull SVGAImageView svgaRoomAvatarBorder,
      @NonNull AppCompatTextView tvCountryName, @NonNull BLTextView tvHotValue,
      @NonNull BLTextView tvOnlineCountAccessItem, @NonNull AppCompatTextView tvRoomTitle,
      @NonNull AppCompatTextView tvRoomType) {
    this.rootView = rootView;
    this.flIconRoomType = flIconRoomType;
    this.ivCountry = ivCountryFlag;
    this.ivCurrentActivities = ivCurrentActivities;
    this.ivRoomAvatar = ivRoomAvatar;
    this.ivRoomAvatarBorder = ivRoomAvatarBorder;
    this.ivRoomLevelIcon = ivRoomLevelIcon;
    this.ivRoomTypeBg = ivRoomTypeBg;
    this.svgaRoomBorder = svgaRoomAvatarBorder;
    this.tvNick = tvCountryName;
    this.tvRankScore = tvHotValue;
    this.tvOnlineNum = tvOnlineCountAccessItem;
    this.tvTitle = tvRoomTitle;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop1AudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTop1AudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the return value is the inflated
    // root. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_top1_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop1AudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out with id still naming that view. The successful path returns from
    // inside the block, so the lines after it run only on a miss.
    missingId: {
      id = R.id.fl_icon_room_type;
      // The search covers rootView's children but not rootView itself; a root that is not a
      // ViewGroup makes this first lookup return null.
      FrameLayout flIconRoomType = ViewBindings.findChildViewById(rootView, id);
      if (flIconRoomType == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      AppCompatImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_current_activities;
      AppCompatImageView ivCurrentActivities = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentActivities == null) {
        break missingId;
      }

      id = R.id.iv_room_avatar;
      AppCompatImageView ivRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomAvatar == null) {
        break missingId;
      }

      id = R.id.iv_room_avatar_border;
      AppCompatImageView ivRoomAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomAvatarBorder == null) {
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

      id = R.id.svga_room_avatar_border;
      SVGAImageView svgaRoomAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (svgaRoomAvatarBorder == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      AppCompatTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_hot_value;
      BLTextView tvHotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotValue == null) {
        break missingId;
      }

      id = R.id.tv_online_count_access_item;
      BLTextView tvOnlineCountAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCountAccessItem == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      AppCompatTextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      AppCompatTextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException even
      // when all thirteen children were found.
      return new ItemTop1AudioBinding((FrameLayout) rootView, flIconRoomType, ivCountryFlag,
          ivCurrentActivities, ivRoomAvatar, ivRoomAvatarBorder, ivRoomLevelIcon, ivRoomTypeBg,
          svgaRoomAvatarBorder, tvCountryName, tvHotValue, tvOnlineCountAccessItem, tvRoomTitle,
          tvRoomType);
    }
    // For example, a layout without the title produces "Missing required view with ID:
    // com.mivafen.mobile:id/tv_room_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
