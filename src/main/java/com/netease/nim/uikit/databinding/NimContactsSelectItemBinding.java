/*
 * Gives typed access to the RelativeLayout root of nim_contacts_select_item and four children: a
 * head image, a selection image, a name RelativeLayout and a nickname TextView. inflate builds the
 * tree and hands it to bind. bind returns a binding only when all four ids resolve beneath the
 * root, and otherwise throws, naming the first id that is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimContactsSelectItemBinding implements ViewBinding {
  /**
   * Private and set once in the constructor; getRoot exposes it as a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView imgHead;

  public final ImageView imgSelect;

  public final RelativeLayout nameLayout;

  public final TextView tvNickname;

  private NimContactsSelectItemBinding(RelativeLayout rootView, ImageView imgHead,
      ImageView imgSelect, RelativeLayout nameLayout, TextView tvNickname) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgSelect = imgSelect;
    this.nameLayout = nameLayout;
    this.tvNickname = tvNickname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in a fixed order, img_head, imgSelect, name_layout, tv_nickname, and only the
   * first missing one is reported.
   */
  public static NimContactsSelectItemBinding bind(View rootView) {
    // Each lookup breaks out on the first missing child, whose id is then reported.
    int id;
    // For example, with img_head present and imgSelect absent, id stays R.id.imgSelect and the
    // remaining two lookups are skipped.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // tv_nickname is searched for beneath the whole root, so it may sit inside name_layout and
      // still be found.
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other class throws ClassCastException
      // here.
      return new NimContactsSelectItemBinding((RelativeLayout) rootView, imgHead, imgSelect,
          nameLayout, tvNickname);
    }
    // Only a break reaches this line, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimContactsSelectItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to the end of parent's children, and parent must
   * be non-null.
   */
  public static NimContactsSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_contacts_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
