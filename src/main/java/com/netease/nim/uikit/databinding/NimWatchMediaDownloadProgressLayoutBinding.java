/*
 * Wraps the download-progress layout, whose root view is itself the loading LinearLayout, so bind
 * does no child lookup. inflate builds the tree and passes it to bind, and both fields end up
 * referring to the same view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class NimWatchMediaDownloadProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  private NimWatchMediaDownloadProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimWatchMediaDownloadProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimWatchMediaDownloadProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.nim_watch_media_download_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimWatchMediaDownloadProgressLayoutBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what keeps a null root out of both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout loadingLayout = (LinearLayout) rootView;

    return new NimWatchMediaDownloadProgressLayoutBinding((LinearLayout) rootView, loadingLayout);
  }
}
