/*
 * Binds the nim_message_item_unknown layout, whose RelativeLayout root holds one required image.
 * bind looks that image up by id and throws a NullPointerException naming the id if it is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NimMessageItemUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child that bind requires; the constructor is private, so instances come only from
   * bind or inflate.
   */
  @NonNull
  public final ImageView messageItemUnsupportImage;

  private NimMessageItemUnknownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView messageItemUnsupportImage) {
    this.rootView = rootView;
    this.messageItemUnsupportImage = messageItemUnsupportImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, and the view is attached only through the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemUnknownBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always leaves id as R.id.message_item_unsupport_image, so
    // that is the only name the exception can report.
    missingId: {
      id = R.id.message_item_unsupport_image;
      ImageView messageItemUnsupportImage = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUnsupportImage == null) {
        break missingId;
      }

      return new NimMessageItemUnknownBinding((RelativeLayout) rootView,
          messageItemUnsupportImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
