/*
 * Binds the local image preview screen: a LinearLayout root holding a ViewPager for the images, an
 * operator bar LinearLayout, an ImageButton with its tip TextView, and a send TextView. inflate
 * builds the layout and passes its root to bind, which resolves the five children by id in a fixed
 * order. The first missing child aborts the whole bind with a NullPointerException carrying its
 * resource name, so a partly filled binding is never returned.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file "nim_preview_image_from_local_activity.xml".
 */
public final class NimPreviewImageFromLocalActivityBinding
    implements ViewBinding {
  /**
   * Root returned by getRoot; every other field is a descendant of it, so the operator bar is a
   * nested LinearLayout and never this root.
   */
  private final LinearLayout rootView;

  /** The TextView with id "buttonSend". */
  @NonNull
  public final TextView buttonSend;

  /** The LinearLayout with id "picker_image_preview_operator_bar". */
  @NonNull
  public final LinearLayout pickerImagePreviewOperatorBar;

  /** The ImageButton with id "picker_image_preview_orignal_image". */
  @NonNull
  public final ImageButton pickerImagePreviewOrignalImage;

  /** The TextView with id "picker_image_preview_orignal_image_tip". */
  @NonNull
  public final TextView pickerImagePreviewOrignalImageTip;

  /** The ViewPager with id "viewPagerImage". */
  @NonNull
  public final ViewPager viewPagerImage;

  private NimPreviewImageFromLocalActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSend, @NonNull LinearLayout pickerImagePreviewOperatorBar,
      @NonNull ImageButton pickerImagePreviewOrignalImage,
      @NonNull TextView pickerImagePreviewOrignalImageTip, @NonNull ViewPager viewPagerImage) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.pickerImagePreviewOperatorBar = pickerImagePreviewOperatorBar;
    this.pickerImagePreviewOrignalImage = pickerImagePreviewOrignalImage;
    this.pickerImagePreviewOrignalImageTip = pickerImagePreviewOrignalImageTip;
    this.viewPagerImage = viewPagerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPreviewImageFromLocalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPreviewImageFromLocalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_preview_image_from_local_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPreviewImageFromLocalActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // buttonSend is declared a TextView, so any TextView subclass with this id, Button included,
      // satisfies the lookup.
      id = R.id.buttonSend;
      TextView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_operator_bar;
      LinearLayout pickerImagePreviewOperatorBar = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOperatorBar == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_orignal_image;
      ImageButton pickerImagePreviewOrignalImage = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOrignalImage == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_orignal_image_tip;
      TextView pickerImagePreviewOrignalImageTip = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOrignalImageTip == null) {
        break missingId;
      }

      // Checked last: when the four earlier views exist and only the pager is missing, id is
      // R.id.viewPagerImage at the break and the message names viewPagerImage.
      id = R.id.viewPagerImage;
      ViewPager viewPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImage == null) {
        break missingId;
      }

      return new NimPreviewImageFromLocalActivityBinding((LinearLayout) rootView, buttonSend,
          pickerImagePreviewOperatorBar, pickerImagePreviewOrignalImage,
          pickerImagePreviewOrignalImageTip, viewPagerImage);
    }
    // Reached only by a break out of the labelled block; getResourceName turns the numeric id into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
