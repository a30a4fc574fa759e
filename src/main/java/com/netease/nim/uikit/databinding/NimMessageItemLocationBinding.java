/*
 * Binds a location message's content. inflate builds nim_message_item_location, and bind finds the
 * address text and the MsgThumbImageView image inside its FrameLayout root. bind checks the
 * address first and the image second, and throws with the name of whichever is missing first.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;

public final class NimMessageItemLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageItemLocationAddress;

  @NonNull
  public final MsgThumbImageView messageItemLocationImage;

  private NimMessageItemLocationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageItemLocationAddress,
      @NonNull MsgThumbImageView messageItemLocationImage) {
    this.rootView = rootView;
    this.messageItemLocationAddress = messageItemLocationAddress;
    this.messageItemLocationImage = messageItemLocationImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's own root, which bind then casts to
    // FrameLayout. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If both views are absent, only message_item_location_address is reported, because it is
    // checked first.
    missingId: {
      id = R.id.message_item_location_address;
      TextView messageItemLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (messageItemLocationAddress == null) {
        break missingId;
      }

      id = R.id.message_item_location_image;
      MsgThumbImageView messageItemLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (messageItemLocationImage == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here.
      return new NimMessageItemLocationBinding((FrameLayout) rootView, messageItemLocationAddress,
          messageItemLocationImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
