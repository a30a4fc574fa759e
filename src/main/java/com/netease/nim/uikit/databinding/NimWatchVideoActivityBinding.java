/*
 * Binds the video-viewer layout. It has a LinearLayout root holding an app bar with a toolbar, a
 * SurfaceView, a video icon and two info labels. It also has a download area with a button,
 * background and foreground progress images and a progress text. inflate builds the tree from the
 * layout resource and passes it to bind, and bind can also be called on a root that is already
 * inflated. Every field is final and set once in the constructor, so a binding stays tied to the
 * one view tree it was made from.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class NimWatchVideoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView controlDownloadBtn;

  @NonNull
  public final ImageView downloadProgressBackground;

  @NonNull
  public final ImageView downloadProgressForeground;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final TextView lblVideoFileInfo;

  @NonNull
  public final TextView lblVideoTimes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final SurfaceView videoView;

  private NimWatchVideoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView controlDownloadBtn,
      @NonNull ImageView downloadProgressBackground, @NonNull ImageView downloadProgressForeground,
      @NonNull TextView downloadProgressText, @NonNull LinearLayout layoutDownload,
      @NonNull TextView lblVideoFileInfo, @NonNull TextView lblVideoTimes,
      @NonNull Toolbar toolbar, @NonNull ImageView videoIcon, @NonNull SurfaceView videoView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.controlDownloadBtn = controlDownloadBtn;
    this.downloadProgressBackground = downloadProgressBackground;
    this.downloadProgressForeground = downloadProgressForeground;
    this.downloadProgressText = downloadProgressText;
    this.layoutDownload = layoutDownload;
    this.lblVideoFileInfo = lblVideoFileInfo;
    this.lblVideoTimes = lblVideoTimes;
    this.toolbar = toolbar;
    this.videoIcon = videoIcon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimWatchVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimWatchVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent, when given, only shapes the root's
    // layout params, and the explicit addView does the attach.
    View root = inflater.inflate(R.layout.nim_watch_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimWatchVideoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break carries out exactly the id that failed.
    // For example, if the first eight views are found and the toolbar is not, id holds
    // R.id.toolbar when control jumps to the throw.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById is generic over the view type. A view with this id but another class
      // therefore surfaces as a ClassCastException at this assignment, not as the missing-view
      // error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.control_download_btn;
      ImageView controlDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlDownloadBtn == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first of them
      // is reported.
      id = R.id.downloadProgressBackground;
      ImageView downloadProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBackground == null) {
        break missingId;
      }

      id = R.id.downloadProgressForeground;
      ImageView downloadProgressForeground = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressForeground == null) {
        break missingId;
      }

      id = R.id.downloadProgressText;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.lblVideoFileInfo;
      TextView lblVideoFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblVideoFileInfo == null) {
        break missingId;
      }

      id = R.id.lblVideoTimes;
      TextView lblVideoTimes = ViewBindings.findChildViewById(rootView, id);
      if (lblVideoTimes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoView;
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is only reached when all eleven lookups succeed. The root cast to LinearLayout
      // happens last, so a missing child is reported before a wrong root type.
      return new NimWatchVideoActivityBinding((LinearLayout) rootView, appBarLayout,
          controlDownloadBtn, downloadProgressBackground, downloadProgressForeground,
          downloadProgressText, layoutDownload, lblVideoFileInfo, lblVideoTimes, toolbar, videoIcon,
          videoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so the error names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
