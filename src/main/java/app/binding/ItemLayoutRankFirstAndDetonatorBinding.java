/*
 * Keeps the twelve child views of the item_layout_rank_first_and_detonator layout: two guidelines,
 * plus an avatar, a headwear image, an id text, a name text and a title text for each of a first
 * entry and a detonator entry. inflate builds the tree and passes it to bind. bind resolves all
 * twelve ids in a fixed order, then either constructs the holder or throws naming the first
 * missing id. Every field is assigned once in the private constructor, and the root must be a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public final class ItemLayoutRankFirstAndDetonatorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Guidelines are found by id just like the visible views, so a layout without either one makes
   * bind throw.
   */
  public final Guideline guideline;

  public final Guideline guidelineVertical;

  public final AppCompatImageView ivBoomRankDetonatorItemAvatar;

  public final AppCompatImageView ivBoomRankDetonatorItemHeadwear;

  public final AppCompatImageView ivBoomRankFirstItemAvatar;

  public final AppCompatImageView ivBoomRankFirstItemHeadwear;

  public final AppCompatTextView tvBoomRankDetonatorItemId;

  public final AppCompatTextView tvBoomRankDetonatorItemName;

  /**
   * The two title fields are DrawableTextView rather than AppCompatTextView. The layout must
   * declare that class under their ids, or the typed lookup in bind fails with ClassCastException.
   */
  public final DrawableTextView tvBoomRankDetonatorItemTitle;

  public final AppCompatTextView tvBoomRankFirstItemId;

  public final AppCompatTextView tvBoomRankFirstItemName;

  public final DrawableTextView tvBoomRankFirstItemRankTitle;

  /**
   * Within each kind of view, the parameters list the detonator entry before the first entry, in
   * the same order as the fields. Only bind reaches this constructor.
   */
  private ItemLayoutRankFirstAndDetonatorBinding(ConstraintLayout rootView, Guideline guideline,
      Guideline guidelineVertical, AppCompatImageView ivBoomRankDetonatorItemAvatar,
      AppCompatImageView ivBoomRankDetonatorItemHeadwear,
      AppCompatImageView ivBoomRankFirstItemAvatar,
      AppCompatImageView ivBoomRankFirstItemHeadwear,
      AppCompatTextView tvBoomRankDetonatorItemId,
      AppCompatTextView tvBoomRankDetonatorItemName,
      DrawableTextView tvBoomRankDetonatorItemTitle,
      AppCompatTextView tvBoomRankFirstItemId, AppCompatTextView tvBoomRankFirstItemName,
      DrawableTextView tvBoomRankFirstItemRankTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guidelineVertical = guidelineVertical;
    this.ivBoomRankDetonatorItemAvatar = ivBoomRankDetonatorItemAvatar;
    this.ivBoomRankDetonatorItemHeadwear = ivBoomRankDetonatorItemHeadwear;
    this.ivBoomRankFirstItemAvatar = ivBoomRankFirstItemAvatar;
    this.ivBoomRankFirstItemHeadwear = ivBoomRankFirstItemHeadwear;
    this.tvBoomRankDetonatorItemId = tvBoomRankDetonatorItemId;
    this.tvBoomRankDetonatorItemName = tvBoomRankDetonatorItemName;
    this.tvBoomRankDetonatorItemTitle = tvBoomRankDetonatorItemTitle;
    this.tvBoomRankFirstItemId = tvBoomRankFirstItemId;
    this.tvBoomRankFirstItemName = tvBoomRankFirstItemName;
    this.tvBoomRankFirstItemRankTitle = tvBoomRankFirstItemRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRankFirstAndDetonatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params. When attachToParent is true the root is added
    // afterwards, and bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_layout_rank_first_and_detonator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRankFirstAndDetonatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRankFirstAndDetonatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The lookups follow the field order: guidelines first, then the four images, then the six
    // texts. If only tv_boom_rank_first_item_name is missing, ten lookups succeed and the eleventh
    // fails. tv_boom_rank_first_item_rank_title is then never searched, and the message names
    // tv_boom_rank_first_item_name.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.iv_boom_rank_detonator_item_avatar;
      AppCompatImageView ivBoomRankDetonatorItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBoomRankDetonatorItemAvatar == null) {
        break missingId;
      }

      id = R.id.iv_boom_rank_detonator_item_headwear;
      AppCompatImageView ivBoomRankDetonatorItemHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (ivBoomRankDetonatorItemHeadwear == null) {
        break missingId;
      }

      id = R.id.iv_boom_rank_first_item_avatar;
      AppCompatImageView ivBoomRankFirstItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBoomRankFirstItemAvatar == null) {
        break missingId;
      }

      id = R.id.iv_boom_rank_first_item_headwear;
      AppCompatImageView ivBoomRankFirstItemHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (ivBoomRankFirstItemHeadwear == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_detonator_item_id;
      AppCompatTextView tvBoomRankDetonatorItemId = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomRankDetonatorItemId == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_detonator_item_name;
      AppCompatTextView tvBoomRankDetonatorItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomRankDetonatorItemName == null) {
        break missingId;
      }

      // The generic lookup is assigned to a DrawableTextView variable, so a view of another class
      // under this id throws ClassCastException here instead of reaching the null check.
      id = R.id.tv_boom_rank_detonator_item_title;
      DrawableTextView tvBoomRankDetonatorItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomRankDetonatorItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_first_item_id;
      AppCompatTextView tvBoomRankFirstItemId = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomRankFirstItemId == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_first_item_name;
      AppCompatTextView tvBoomRankFirstItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomRankFirstItemName == null) {
        break missingId;
      }

      id = R.id.tv_boom_rank_first_item_rank_title;
      DrawableTextView tvBoomRankFirstItemRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomRankFirstItemRankTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return non-null. The root still has to be a
      // ConstraintLayout for this cast to succeed.
      return new ItemLayoutRankFirstAndDetonatorBinding((ConstraintLayout) rootView, guideline,
          guidelineVertical, ivBoomRankDetonatorItemAvatar, ivBoomRankDetonatorItemHeadwear,
          ivBoomRankFirstItemAvatar, ivBoomRankFirstItemHeadwear, tvBoomRankDetonatorItemId,
          tvBoomRankDetonatorItemName, tvBoomRankDetonatorItemTitle, tvBoomRankFirstItemId,
          tvBoomRankFirstItemName, tvBoomRankFirstItemRankTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
