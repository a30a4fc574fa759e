/*
 * Binds the room box layout, a LinearLayout holding a box image and a time label. The inflate
 * methods build it, and bind resolves both children by id, throwing a NullPointerException that
 * names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public final class RoomBoxBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ImageView boxImageView;

  public final DrawableTextView timeTextView;

  private RoomBoxBinding(LinearLayout rootLayout, ImageView boxImageView,
      DrawableTextView timeTextView) {
    this.rootLayout = rootLayout;
    this.boxImageView = boxImageView;
    this.timeTextView = timeTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static RoomBoxBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static RoomBoxBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind sees the box root. With attachToParent true it is added to
    // parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomBoxBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // If iv_box is missing the block is left before tv_time is tried, so the message names
      // iv_box even when both are absent.
      id = R.id.iv_box;
      ImageView boxImageView = ViewBindings.findChildViewById(rootView, id);
      if (boxImageView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DrawableTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // getRoot exposes the root as a LinearLayout, so this cast fails if the layout root has
      // another type.
      return new RoomBoxBinding((LinearLayout) rootView, boxImageView, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
