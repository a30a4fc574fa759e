/*
 * Binds a layout whose LinearLayout root holds a single MultiTouchZoomableImageView, exposed as
 * imageView. inflate inflates the layout and passes its root to bind, which looks the image view
 * up by id and throws if it is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MultiTouchZoomableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file "nim_preview_image_layout_multi_touch.xml".
 */
public final class NimPreviewImageLayoutMultiTouchBinding
    implements ViewBinding {
  private final LinearLayout rootView;

  /** The MultiTouchZoomableImageView with id "imageView". */
  @NonNull
  public final MultiTouchZoomableImageView imageView;

  /**
   * Private, so instances come only from bind, after the image view has been found.
   */
  private NimPreviewImageLayoutMultiTouchBinding(@NonNull LinearLayout rootView,
      @NonNull MultiTouchZoomableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPreviewImageLayoutMultiTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPreviewImageLayoutMultiTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attachment waits for the addView below, so the call
    // returns this layout's root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_preview_image_layout_multi_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPreviewImageLayoutMultiTouchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      // The search covers the root's descendants only, so the image view must sit beneath the
      // LinearLayout rather than be the root itself.
      MultiTouchZoomableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new NimPreviewImageLayoutMultiTouchBinding((LinearLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
