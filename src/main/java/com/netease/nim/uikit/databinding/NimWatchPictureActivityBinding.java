/*
 * Binds the picture-viewer layout, a FrameLayout root holding one RtlViewPager. The inflate
 * overloads build the tree and hand it to bind. bind looks up the pager by id and throws with the
 * id's resource name if it is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.netease.nim.uikit.R;

public final class NimWatchPictureActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RtlViewPager viewPagerImage;

  private NimWatchPictureActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RtlViewPager viewPagerImage) {
    this.rootView = rootView;
    this.viewPagerImage = viewPagerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimWatchPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimWatchPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.nim_watch_picture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimWatchPictureActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_pager_image;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no view carries the id.
      RtlViewPager viewPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImage == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only once the pager is found, and a root of another type
      // fails here with ClassCastException.
      return new NimWatchPictureActivityBinding((FrameLayout) rootView, viewPagerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
