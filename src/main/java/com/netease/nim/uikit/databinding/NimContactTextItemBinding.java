/*
 * Binds the RelativeLayout root of nim_contact_text_item to its one TextView, found by R.id.text.
 * inflate builds the tree, and bind either returns the binding or throws NullPointerException
 * naming the missing id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimContactTextItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView text;

  private NimContactTextItemBinding(RelativeLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NimContactTextItemBinding bind(View rootView) {
    // Breaks out when the required child is missing, whose id is then reported.
    int id;
    // One lookup only, so a break can mean only that R.id.text was not found beneath rootView.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new NimContactTextItemBinding((RelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimContactTextItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and then calling addView lets bind run on the root whether or not
   * it was attached.
   */
  public static NimContactTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_contact_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
