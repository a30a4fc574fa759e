/*
 * Binds the item_mall_layout row to eleven typed view fields, including an SVGA image view,
 * several image icons, text views and a plain background View. inflate builds the tree and always
 * finishes in bind, which looks up all eleven children in the order below and passes them to the
 * private constructor. The first child that cannot be found ends the lookup and is reported by
 * resource name in a NullPointerException.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemMallLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView goldCoinIcon;

  @NonNull
  public final AppCompatImageView ivItemPlayAction;

  @NonNull
  public final AppCompatTextView goldCoinText;

  @NonNull
  public final AppCompatImageView ivItemState;

  @NonNull
  public final SVGAImageView ivMallItem;

  @NonNull
  public final BLTextView tvItemHave;

  @NonNull
  public final AppCompatTextView itemNameText;

  @NonNull
  public final AppCompatTextView itemTimeText;

  @NonNull
  public final AppCompatImageView ivMallItemComing;

  @NonNull
  public final AppCompatImageView ivMallItemStatic;

  @NonNull
  public final View itemBackground;

  /**
   * Several parameter names differ from the field names (playActionIcon to ivItemPlayAction,
   * stateIcon to ivItemState, mallItemSvga to ivMallItem, haveText to tvItemHave). The parameter
   * order matches bind's lookup order, not the field declaration order.
   */
  private ItemMallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView goldCoinIcon, @NonNull AppCompatImageView playActionIcon,
      @NonNull AppCompatImageView stateIcon, @NonNull SVGAImageView mallItemSvga,
      @NonNull AppCompatImageView mallItemComingIcon, @NonNull AppCompatImageView mallItemStaticIcon,
      @NonNull AppCompatTextView goldCoinText, @NonNull BLTextView haveText,
      @NonNull AppCompatTextView itemNameText, @NonNull AppCompatTextView itemTimeText,
      @NonNull View itemBackground) {
    this.rootView = rootView;
    this.goldCoinIcon = goldCoinIcon;
    this.ivItemPlayAction = playActionIcon;
    this.ivItemState = stateIcon;
    this.ivMallItem = mallItemSvga;
    this.ivMallItemComing = mallItemComingIcon;
    this.ivMallItemStatic = mallItemStaticIcon;
    this.goldCoinText = goldCoinText;
    this.tvItemHave = haveText;
    this.itemNameText = itemNameText;
    this.itemTimeText = itemTimeText;
    this.itemBackground = itemBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the view is attached at most once, by
    // the addView below.
    View root = inflater.inflate(R.layout.item_mall_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Checks run in the fixed order below and stop at the first null, and id is assigned before
    // each lookup so that on a break it names the missing view. If both tv_item_name and v_item_bg
    // were absent, only tv_item_name would be reported, since the ninth check breaks before the
    // eleventh runs.
    missingId: {
      id = R.id.iv_item_gold_coin;
      AppCompatImageView goldCoinIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goldCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_play_action;
      AppCompatImageView playActionIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playActionIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_state;
      AppCompatImageView stateIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.iv_mall_item;
      // The lookup is cast to SVGAImageView. If the view with this id is of another type, the cast
      // throws ClassCastException rather than taking the missing-view path.
      SVGAImageView mallItemSvga = (SVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mallItemSvga == null) {
        break missingId;
      }

      id = R.id.iv_mall_item_coming;
      AppCompatImageView mallItemComingIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mallItemComingIcon == null) {
        break missingId;
      }

      id = R.id.iv_mall_item_static;
      AppCompatImageView mallItemStaticIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mallItemStaticIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_gold_coin;
      AppCompatTextView goldCoinText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goldCoinText == null) {
        break missingId;
      }

      id = R.id.tv_item_have;
      BLTextView haveText = (BLTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (haveText == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView itemNameText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      AppCompatTextView itemTimeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemTimeText == null) {
        break missingId;
      }

      id = R.id.v_item_bg;
      // The background needs no cast because its field is a plain View, so any view type with this
      // id is accepted.
      View itemBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast; the eleven children are passed
      // in lookup order.
      return new ItemMallLayoutBinding((ConstraintLayout) rootView, goldCoinIcon, playActionIcon,
          stateIcon, mallItemSvga, mallItemComingIcon, mallItemStaticIcon, goldCoinText, haveText,
          itemNameText, itemTimeText, itemBackground);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
