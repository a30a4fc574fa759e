/*
 * Gives typed, final references to the child views of the item_dress_package_layout layout so
 * callers avoid repeated id lookups. An instance comes either from an inflate overload, which
 * inflates the layout and passes its root to bind, or from bind on a root the caller already has.
 * bind looks up the nine required children by id in the order written and passes them all to the
 * private constructor. If any child is absent, it throws instead, naming the first id it could not
 * find. Every field is final and set once, so an instance never changes after construction.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding, so getRoot returns the ConstraintLayout the layout was inflated into.
 * Because bind refuses to build an instance while any child is missing, none of the public fields
 * below is null on a constructed object.
 */
public final class DressPackageItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivItemPlayAction;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMallItemComing;

  /**
   * Filled from the view with id iv_mall_item_select, so the field name and the layout id differ;
   * code that searches by id must use the id.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView selectIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMallItemStatic;

  @NonNull
  public final SVGAImageView svgaMallItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMallItemActivityLabel;

  /**
   * Filled from tv_mall_item_name. Likewise itemTime comes from tv_mall_item_time and
   * itemBackground from v_item_bg.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView itemName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView itemTime;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View itemBackground;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null.
   */
  private DressPackageItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivItemPlayAction,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivMallItemComing,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivMallItemSelect,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivMallItemStatic,
      @NonNull SVGAImageView svgaMallItem,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvMallItemActivityLabel,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvMallItemName,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvMallItemTime, @NonNull View vItemBg) {
    this.rootView = rootView;
    this.ivItemPlayAction = ivItemPlayAction;
    this.ivMallItemComing = ivMallItemComing;
    this.selectIcon = ivMallItemSelect;
    this.ivMallItemStatic = ivMallItemStatic;
    this.svgaMallItem = svgaMallItem;
    this.tvMallItemActivityLabel = tvMallItemActivityLabel;
    this.itemName = tvMallItemName;
    this.itemTime = tvMallItemTime;
    this.itemBackground = vItemBg;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params for the root's layout attributes, and the call returns the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_dress_package_layout, parent, false);
    // Attachment is done by hand here. A true attachToParent with a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressPackageItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it was searching for,
    // and success returns from inside the block. The throw after the block therefore runs only
    // when a view is missing.
    missingId: {
      id = R.id.iv_item_play_action;
      // findChildViewById returns null when no view under rootView has the id. The cast assumes
      // the found view has the declared type and throws ClassCastException if it does not.
      androidx.appcompat.widget.AppCompatImageView ivItemPlayAction = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlayAction == null) {
        break missingId;
      }

      id = R.id.iv_mall_item_coming;
      androidx.appcompat.widget.AppCompatImageView ivMallItemComing = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMallItemComing == null) {
        break missingId;
      }

      id = R.id.iv_mall_item_select;
      androidx.appcompat.widget.AppCompatImageView ivMallItemSelect = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMallItemSelect == null) {
        break missingId;
      }

      id = R.id.iv_mall_item_static;
      androidx.appcompat.widget.AppCompatImageView ivMallItemStatic = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMallItemStatic == null) {
        break missingId;
      }

      id = R.id.svga_mall_item;
      SVGAImageView svgaMallItem = (SVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svgaMallItem == null) {
        break missingId;
      }

      id = R.id.tv_mall_item_activity_label;
      androidx.appcompat.widget.AppCompatTextView tvMallItemActivityLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMallItemActivityLabel == null) {
        break missingId;
      }

      id = R.id.tv_mall_item_name;
      androidx.appcompat.widget.AppCompatTextView tvMallItemName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMallItemName == null) {
        break missingId;
      }

      id = R.id.tv_mall_item_time;
      androidx.appcompat.widget.AppCompatTextView tvMallItemTime = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMallItemTime == null) {
        break missingId;
      }

      id = R.id.v_item_bg;
      View vItemBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vItemBg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the given view is not a ConstraintLayout,
      // even after all nine children were found.
      return new DressPackageItemBinding((ConstraintLayout) rootView, ivItemPlayAction,
          ivMallItemComing, ivMallItemSelect, ivMallItemStatic, svgaMallItem, tvMallItemActivityLabel,
          tvMallItemName, tvMallItemTime, vItemBg);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing tv_mall_item_time gives a message ending in id/tv_mall_item_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a binding with a null field from ever reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
