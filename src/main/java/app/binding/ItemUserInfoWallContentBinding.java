/*
 * Binds the item_user_info_wall_content layout, which holds two image views, one AppCompatTextView
 * and three BLTextView labels under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind. bind finds the six children in order, and the private constructor stores
 * them, two of them under field names that differ from their ids.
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
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserInfoWallContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id gift_name_tv; the constructor receives it as giftNameTv.
   */
  @NonNull
  public final BLTextView tvGiftName;

  @NonNull
  public final AppCompatTextView giftNumTv;

  @NonNull
  public final AppCompatImageView itemBgIv;

  /**
   * Filled from the view with id item_pic_iv; the constructor receives it as itemPicIv.
   */
  @NonNull
  public final AppCompatImageView ivItemPic;

  @NonNull
  public final BLTextView tvLabExpired;

  @NonNull
  public final BLTextView tvLabObtained;

  /**
   * Parameters follow the ids, while two fields use other names: giftNameTv goes to tvGiftName and
   * itemPicIv goes to ivItemPic. The three BLTextView parameters share one type, as do the two
   * image views, so a reordering that swaps them still compiles but stores the wrong views.
   */
  private ItemUserInfoWallContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView giftNameTv, @NonNull AppCompatTextView giftNumTv,
      @NonNull AppCompatImageView itemBgIv, @NonNull AppCompatImageView itemPicIv,
      @NonNull BLTextView tvLabExpired, @NonNull BLTextView tvLabObtained) {
    this.rootView = rootView;
    this.tvGiftName = giftNameTv;
    this.giftNumTv = giftNumTv;
    this.itemBgIv = itemBgIv;
    this.ivItemPic = itemPicIv;
    this.tvLabExpired = tvLabExpired;
    this.tvLabObtained = tvLabObtained;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoWallContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoWallContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with true would return the parent; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_user_info_wall_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoWallContentBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was looked up last.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, starting with gift_name_tv, and the
      // first missing view ends the search.
      id = R.id.gift_name_tv;
      BLTextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_num_tv;
      AppCompatTextView giftNumTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNumTv == null) {
        break missingId;
      }

      id = R.id.item_bg_iv;
      AppCompatImageView itemBgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBgIv == null) {
        break missingId;
      }

      id = R.id.item_pic_iv;
      AppCompatImageView itemPicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPicIv == null) {
        break missingId;
      }

      id = R.id.tv_lab_expired;
      BLTextView tvLabExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvLabExpired == null) {
        break missingId;
      }

      id = R.id.tv_lab_obtained;
      BLTextView tvLabObtained = ViewBindings.findChildViewById(rootView, id);
      if (tvLabObtained == null) {
        break missingId;
      }

      // Argument order must match the constructor. Swapping itemBgIv with itemPicIv, or any two of
      // the BLTextView views, would compile and bind the wrong views.
      return new ItemUserInfoWallContentBinding((ConstraintLayout) rootView, giftNameTv, giftNumTv,
          itemBgIv, itemPicIv, tvLabExpired, tvLabObtained);
    }
    // For example, a tree lacking only tv_lab_obtained passes five lookups and fails on the last,
    // so tv_lab_obtained is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
