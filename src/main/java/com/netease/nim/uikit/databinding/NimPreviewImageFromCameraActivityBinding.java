/*
 * Binds the camera image preview screen: a LinearLayout root with a send Button, a preview
 * ImageView and an AppToolBar, exposed as final fields. inflate inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the three children in order and
 * throws on the first one that is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualerix.androidx.widget.AppToolBar;
import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file "nim_preview_image_from_camera_activity.xml".
 */
public final class NimPreviewImageFromCameraActivityBinding
    implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a layout whose root is another type
   * fails at that cast with a ClassCastException.
   */
  private final LinearLayout rootView;

  /** The Button with id "buttonSend". */
  @NonNull
  public final Button buttonSend;

  /** The ImageView with id "imageViewPreview". */
  @NonNull
  public final ImageView imageViewPreview;

  /** The AppToolBar with id "toolbar". */
  @NonNull
  public final AppToolBar toolbar;

  private NimPreviewImageFromCameraActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSend, @NonNull ImageView imageViewPreview,
      @NonNull AppToolBar toolbar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.imageViewPreview = imageViewPreview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPreviewImageFromCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPreviewImageFromCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent;
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.nim_preview_image_from_camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPreviewImageFromCameraActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run buttonSend, imageViewPreview, toolbar. findChildViewById searches the root's
      // descendants but not the root itself, and a view of the wrong type under a matching id
      // fails the assignment with a ClassCastException.
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NimPreviewImageFromCameraActivityBinding((LinearLayout) rootView, buttonSend,
          imageViewPreview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
