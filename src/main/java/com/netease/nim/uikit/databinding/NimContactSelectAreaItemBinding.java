/*
 * Wraps the RelativeLayout root of nim_contact_select_area_item and its single ImageView. bind
 * checks that one child and either returns the binding or throws, naming the missing id; the
 * inflate overloads only build the tree and hand it to bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimContactSelectAreaItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView contactSelectAreaImage;

  private NimContactSelectAreaItemBinding(RelativeLayout rootView,
      ImageView contactSelectAreaImage) {
    this.rootView = rootView;
    this.contactSelectAreaImage = contactSelectAreaImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NimContactSelectAreaItemBinding bind(View rootView) {
    // Breaks out when the required child is missing, whose id is then reported.
    int id;
    // With only one lookup, any break here means contact_select_area_image is the missing id.
    missingId: {
      id = R.id.contact_select_area_image;
      ImageView contactSelectAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectAreaImage == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; otherwise it throws
      // ClassCastException before a binding exists.
      return new NimContactSelectAreaItemBinding((RelativeLayout) rootView,
          contactSelectAreaImage);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimContactSelectAreaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the layout parameters for the root; the root joins parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  public static NimContactSelectAreaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_contact_select_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
