/*
 * Gives typed, final access to the views of one list-item layout so callers avoid repeated id
 * lookups. Every entry point (inflate, inflateWithParent, bind) ends in bind. bind looks up eight
 * required children in a fixed order and stops at the first one that is missing. Once built, the
 * object only holds these references and returns the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 *      ViewBinding类， 对应于xml文件
 *
 */
public final class CallGuideDiscoverItemBinding implements ViewBinding {

  /**
   * bind casts the view it receives to this type, so binding a view whose root is some other class
   * throws ClassCastException.
   */
  private final BLConstraintLayout rootView;

  public final ConstraintLayout clAction;

  public final AppCompatImageView ivItemAvatar;

  public final AppCompatImageView ivItemCountry;

  public final AppCompatImageView ivItemFreeCardIcon;

  public final AppCompatTextView tvItemCountry;

  public final AppCompatTextView tvItemFreeCardDesc;

  public final AppCompatTextView tvItemFreeCardTitle;

  public final AppCompatTextView tvItemName;


  private CallGuideDiscoverItemBinding(BLConstraintLayout root, ConstraintLayout clAction,
      AppCompatImageView ivItemAvatar,
      AppCompatImageView ivItemCountry, AppCompatImageView ivItemFreeCardIcon,
      AppCompatTextView tvItemCountry, AppCompatTextView tvItemFreeCardDesc,
      AppCompatTextView tvItemFreeCardTitle, AppCompatTextView tvItemName) {
    this.rootView = root;
    this.clAction = clAction;
    this.ivItemAvatar = ivItemAvatar;
    this.ivItemCountry = ivItemCountry;
    this.ivItemFreeCardIcon = ivItemFreeCardIcon;
    this.tvItemCountry = tvItemCountry;
    this.tvItemFreeCardDesc = tvItemFreeCardDesc;
    this.tvItemFreeCardTitle = tvItemFreeCardTitle;
    this.tvItemName = tvItemName;
  }

  public static CallGuideDiscoverItemBinding inflateWithParent(
      LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the item view itself, and the parent, if any, only
    // supplies layout parameters. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_call_guide_discover, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallGuideDiscoverItemBinding bind(View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on null. Leaving the block without returning
    // therefore always means a required view is missing.
    missingId: {
      id = R.id.cl_action;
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

      // Reached only when all eight lookups returned a view.
      return new CallGuideDiscoverItemBinding((BLConstraintLayout) rootView, clAction, ivItemAvatar,
          ivItemCountry, ivItemFreeCardIcon, tvItemCountry, tvItemFreeCardDesc, tvItemFreeCardTitle,
          tvItemName);
    }
    // Example: if iv_item_country is absent, the first two lookups succeed and id holds
    // R.id.iv_item_country at the break, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CallGuideDiscoverItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false yields a detached item that has no layout parameters from
    // any parent.
    return inflateWithParent(inflater, null, false);
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }


}
