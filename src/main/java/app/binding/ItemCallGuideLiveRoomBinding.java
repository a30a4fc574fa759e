/*
 * Wraps one list item layout, whose root is a BLConstraintLayout, and exposes its required child
 * views as final fields. The two inflate methods inflate the layout without attaching it and pass
 * the root to bind; bind can also be called directly on a view inflated elsewhere. bind checks
 * each child ID in turn and builds the object only after all of them resolved, so a binding never
 * holds a null view. getRoot returns the same view that was passed to bind.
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
import com.noober.background.view.BLConstraintLayout;

public final class ItemCallGuideLiveRoomBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the concrete BLConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final AppCompatImageView ivItemAvatar;

  @NonNull
  public final AppCompatImageView ivItemCountry;

  @NonNull
  public final AppCompatImageView ivItemFreeCardIcon;

  @NonNull
  public final AppCompatTextView tvItemCountry;

  @NonNull
  public final AppCompatTextView tvItemFreeCardDesc;

  @NonNull
  public final AppCompatTextView tvItemFreeCardTitle;

  @NonNull
  public final AppCompatTextView tvItemName;

  private ItemCallGuideLiveRoomBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clAction, @NonNull AppCompatImageView ivItemAvatar,
      @NonNull AppCompatImageView ivItemCountry, @NonNull AppCompatImageView ivItemFreeCardIcon,
      @NonNull AppCompatTextView tvItemCountry, @NonNull AppCompatTextView tvItemFreeCardDesc,
      @NonNull AppCompatTextView tvItemFreeCardTitle, @NonNull AppCompatTextView tvItemName) {
    this.rootView = rootView;
    this.clAction = clAction;
    this.ivItemAvatar = ivItemAvatar;
    this.ivItemCountry = ivItemCountry;
    this.ivItemFreeCardIcon = ivItemFreeCardIcon;
    this.tvItemCountry = tvItemCountry;
    this.tvItemFreeCardDesc = tvItemFreeCardDesc;
    this.tvItemFreeCardTitle = tvItemFreeCardTitle;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallGuideLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without a container to generate layout parameters from, so
    // the root's layout width and height attributes are not applied until a container sets
    // parameters when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallGuideLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always switched off here so the inflater returns the item's own root instead of
    // parent; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_call_guide_live_room, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException on this call, so
      // attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallGuideLiveRoomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A null lookup breaks out of this labeled block to the error code below, with id holding the
    // first ID that could not be found; the lookups run in field order.
    missingId: {
      id = R.id.cl_action;
      // The search covers only views below rootView, and the result is cast to the variable's
      // type, so a view of another class under this ID throws ClassCastException here.
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.iv_item_avatar;
      AppCompatImageView ivItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_country;
      AppCompatImageView ivItemCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCountry == null) {
        break missingId;
      }

      id = R.id.iv_item_free_card_icon;
      AppCompatImageView ivItemFreeCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFreeCardIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_country;
      AppCompatTextView tvItemCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCountry == null) {
        break missingId;
      }

      id = R.id.tv_item_free_card_desc;
      AppCompatTextView tvItemFreeCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFreeCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_free_card_title;
      AppCompatTextView tvItemFreeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFreeCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a BLConstraintLayout and throws
      // ClassCastException otherwise.
      return new ItemCallGuideLiveRoomBinding((BLConstraintLayout) rootView, clAction,
          ivItemAvatar, ivItemCountry, ivItemFreeCardIcon, tvItemCountry, tvItemFreeCardDesc,
          tvItemFreeCardTitle, tvItemName);
    }
    // The full package:type/entry name is built, so a missing name label is reported with a name
    // ending in :id/tv_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
