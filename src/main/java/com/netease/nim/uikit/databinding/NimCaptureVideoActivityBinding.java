/*
 * Gives typed access to the RelativeLayout root of nim_capture_video_activity and its five
 * children: three ImageViews, a TextView and the SurfaceView. inflate builds the tree and defers
 * to bind, which either fills every field or throws NullPointerException naming the first missing
 * id. The fields are final and set once, so they keep pointing at the same views for the life of
 * the binding.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimCaptureVideoActivityBinding implements ViewBinding {
  /**
   * This is the object getRoot returns, typed as RelativeLayout; bind's cast is what guarantees
   * that type.
   */
  private final RelativeLayout rootView;

  public final ImageView recordBtn;

  public final TextView recordTimes;

  public final ImageView recordingId;

  public final ImageView switchCameras;

  public final SurfaceView videoView;

  private NimCaptureVideoActivityBinding(RelativeLayout rootView, ImageView recordBtn,
      TextView recordTimes, ImageView recordingId, ImageView switchCameras, SurfaceView videoView) {
    this.rootView = rootView;
    this.recordBtn = recordBtn;
    this.recordTimes = recordTimes;
    this.recordingId = recordingId;
    this.switchCameras = switchCameras;
    this.videoView = videoView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order: record_btn, record_times, recording_id, switch_cameras,
   * videoView. Only the first absent child gets reported.
   */
  public static NimCaptureVideoActivityBinding bind(View rootView) {
    // Each lookup breaks out on the first missing child, whose id is then reported.
    int id;
    // For example, if record_times exists but recording_id does not, id ends at R.id.recording_id;
    // switch_cameras and videoView are not checked.
    missingId: {
      id = R.id.record_btn;
      ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_times;
      TextView recordTimes = ViewBindings.findChildViewById(rootView, id);
      if (recordTimes == null) {
        break missingId;
      }

      id = R.id.recording_id;
      ImageView recordingId = ViewBindings.findChildViewById(rootView, id);
      if (recordingId == null) {
        break missingId;
      }

      id = R.id.switch_cameras;
      ImageView switchCameras = ViewBindings.findChildViewById(rootView, id);
      if (switchCameras == null) {
        break missingId;
      }

      id = R.id.videoView;
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new NimCaptureVideoActivityBinding((RelativeLayout) rootView, recordBtn, recordTimes,
          recordingId, switchCameras, videoView);
    }
    // Control reaches here only after a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimCaptureVideoActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, and addView then places the root as
   * the last child of parent.
   */
  public static NimCaptureVideoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_capture_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
