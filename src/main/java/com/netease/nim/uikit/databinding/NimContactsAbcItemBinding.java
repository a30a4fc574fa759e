/*
 * Binds the RelativeLayout root of nim_contacts_abc_item to its tv_nickname TextView. The inflate
 * overloads build the tree and hand it to bind, which returns a binding only if that child exists
 * beneath the root and throws otherwise.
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

public final class NimContactsAbcItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvNickname;

  private NimContactsAbcItemBinding(RelativeLayout rootView, TextView tvNickname) {
    this.rootView = rootView;
    this.tvNickname = tvNickname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NimContactsAbcItemBinding bind(View rootView) {
    // Breaks out when the required child is missing, whose id is then reported.
    int id;
    // Only tv_nickname is looked up, so a break always reports that id.
    missingId: {
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast means bind accepts only a RelativeLayout root; other view classes throw
      // ClassCastException here.
      return new NimContactsAbcItemBinding((RelativeLayout) rootView, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimContactsAbcItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  public static NimContactsAbcItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_contacts_abc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
