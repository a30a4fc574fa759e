/*
 * Binds the views of the nim_picker_image_preview_activity layout to typed fields: an operator bar
 * LinearLayout, an ImageButton with a tip text, a select ImageView, a send text, a view pager and
 * a toolbar. inflate produces the layout and passes its root to bind. bind resolves seven IDs in a
 * fixed order, stops at the first one it cannot find and throws naming it; otherwise it builds the
 * binding around the FrameLayout root returned by getRoot.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.netease.nim.uikit.R;

public final class NimPickerImagePreviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout pickerImagePreviewOperatorBar;

  @NonNull
  public final ImageButton pickerImagePreviewOrignalImage;

  @NonNull
  public final TextView pickerImagePreviewOrignalImageTip;

  @NonNull
  public final ImageView pickerImagePreviewPhotosSelect;

  @NonNull
  public final TextView pickerImagePreviewSend;

  @NonNull
  public final RtlViewPager pickerImagePreviewViewpager;

  @NonNull
  public final AppToolBar toolbar;

  /**
   * Receives views that bind has already checked for null and stores the references as given, with
   * no further checks.
   */
  private NimPickerImagePreviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout pickerImagePreviewOperatorBar,
      @NonNull ImageButton pickerImagePreviewOrignalImage,
      @NonNull TextView pickerImagePreviewOrignalImageTip,
      @NonNull ImageView pickerImagePreviewPhotosSelect, @NonNull TextView pickerImagePreviewSend,
      @NonNull RtlViewPager pickerImagePreviewViewpager, @NonNull AppToolBar toolbar) {
    this.rootView = rootView;
    this.pickerImagePreviewOperatorBar = pickerImagePreviewOperatorBar;
    this.pickerImagePreviewOrignalImage = pickerImagePreviewOrignalImage;
    this.pickerImagePreviewOrignalImageTip = pickerImagePreviewOrignalImageTip;
    this.pickerImagePreviewPhotosSelect = pickerImagePreviewPhotosSelect;
    this.pickerImagePreviewSend = pickerImagePreviewSend;
    this.pickerImagePreviewViewpager = pickerImagePreviewViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPickerImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout params taken from one, nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPickerImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root and not the parent. addView then
    // attaches it only on request, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.nim_picker_image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPickerImagePreviewActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error below.
    int id;
    // Seven lookups share one id variable, and each break leaves id at the failing step. For
    // example, an absent send text stops with id = R.id.picker_image_preview_send, and the view
    // pager and toolbar are never searched.
    missingId: {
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

      id = R.id.picker_image_preview_photos_select;
      ImageView pickerImagePreviewPhotosSelect = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewPhotosSelect == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_send;
      TextView pickerImagePreviewSend = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewSend == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_viewpager;
      // The generic lookup casts on assignment, so the view under this ID must be an RtlViewPager
      // or a subclass; another type throws ClassCastException instead of the missing-view error.
      RtlViewPager pickerImagePreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewViewpager == null) {
        break missingId;
      }

      // The album activity binding resolves this same R.id.toolbar, but each lookup searches only
      // under its own rootView, so the two layouts do not interfere.
      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the album binding's RelativeLayout root, this layout's root must be a FrameLayout
      // or the cast throws.
      return new NimPickerImagePreviewActivityBinding((FrameLayout) rootView,
          pickerImagePreviewOperatorBar, pickerImagePreviewOrignalImage,
          pickerImagePreviewOrignalImageTip, pickerImagePreviewPhotosSelect,
          pickerImagePreviewSend, pickerImagePreviewViewpager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
