/*
 * Gives typed access to the RelativeLayout root of nim_crop_image_activity and five children: the
 * app bar, the toolbar, a CropImageView and two RelativeLayouts used as cancel and ok controls.
 * inflate builds the tree and passes it to bind. bind checks each id in order and either returns a
 * binding with every field non-null or throws NullPointerException naming the first one missing.
 * The fields are public and final, so callers use them directly and cannot reassign them.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.CropImageView;

/**
 * Each field refers to a view inside the bound tree, so the binding is valid for as long as that
 * tree is in use.
 */
public final class NimCropImageActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBarLayout;

  public final RelativeLayout cancelBtn;

  public final CropImageView cropableImageView;

  public final RelativeLayout okBtn;

  public final Toolbar toolbar;

  private NimCropImageActivityBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
      RelativeLayout cancelBtn, CropImageView cropableImageView, RelativeLayout okBtn,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelBtn = cancelBtn;
    this.cropableImageView = cropableImageView;
    this.okBtn = okBtn;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups search beneath rootView, so toolbar is found even when it sits inside the app bar
   * rather than directly under the root.
   */
  public static NimCropImageActivityBinding bind(View rootView) {
    // Each lookup breaks out on the first missing child, whose id is then reported.
    int id;
    // If app_bar_layout and cancel_btn are present but cropable_image_view is not, id holds
    // R.id.cropable_image_view, and ok_btn and toolbar are not checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      // The variable's type sets what the lookup returns, so a view with id cancel_btn that is not
      // a RelativeLayout throws ClassCastException instead of counting as missing.
      RelativeLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cropable_image_view;
      CropImageView cropableImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropableImageView == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      RelativeLayout okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five lookups succeeded when this line runs; the remaining check is that rootView is a
      // RelativeLayout.
      return new NimCropImageActivityBinding((RelativeLayout) rootView, appBarLayout, cancelBtn,
          cropableImageView, okBtn, toolbar);
    }
    // getResourceName gives the full name of the child id that broke out, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimCropImageActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to resolve the root's layout parameters; attachment happens
   * through the explicit addView, which needs a non-null parent.
   */
  public static NimCropImageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
