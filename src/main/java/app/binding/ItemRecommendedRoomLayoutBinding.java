/*
 * Binds the recommended-room list item, a ConstraintLayout root holding a country flag, a
 * background image, live and party labels and an online count, to one object with typed fields.
 * The inflate paths inflate R.layout.item_recommended_room_layout and pass the view to bind. bind
 * looks up five children by id in order and builds the binding only if all are present; otherwise
 * it throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public final class ItemRecommendedRoomLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.iv_country_flag_access_item, not from an id matching this field name.
   */
  @NonNull
  public final AppCompatImageView ivCountryFlag;

  @NonNull
  public final ImageView ivRecommendRoomBg;

  @NonNull
  public final BLTextView tvLiveLabel;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final BLTextView tvPartyLabel;

  /**
   * tvLiveLabel and tvPartyLabel are both BLTextView, so swapping them here would compile but bind
   * the labels to the wrong fields.
   */
  private ItemRecommendedRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCountryFlag, @NonNull ImageView ivRecommendRoomBg,
      @NonNull BLTextView tvLiveLabel, @NonNull TextView tvOnlineCount,
      @NonNull BLTextView tvPartyLabel) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivRecommendRoomBg = ivRecommendRoomBg;
    this.tvLiveLabel = tvLiveLabel;
    this.tvOnlineCount = tvOnlineCount;
    this.tvPartyLabel = tvPartyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
    // container.
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedRoomLayoutBinding inflateWithGroup(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
    // The inflater never attaches; the next line adds the view only when asked, so group must be
    // non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.item_recommended_room_layout, group, false);
    if (attachToParent) group.addView(view);
    return bind(view);
  }

  @NonNull
  public static ItemRecommendedRoomLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing child. For
    // example, if tv_online_count is absent, three lookups succeed, id is R.id.tv_online_count,
    // and tv_party_label is never looked up.
    missingId: {
      id = R.id.iv_country_flag_access_item;
      AppCompatImageView ivCountryFlag = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_recommend_room_bg;
      ImageView ivRecommendRoomBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendRoomBg == null) {
        break missingId;
      }

      id = R.id.tv_live_label;
      BLTextView tvLiveLabel = (BLTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tv_party_label;
      BLTextView tvPartyLabel = (BLTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPartyLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ItemRecommendedRoomLayoutBinding((ConstraintLayout) rootView, ivCountryFlag,
          ivRecommendRoomBg, tvLiveLabel, tvOnlineCount, tvPartyLabel);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
