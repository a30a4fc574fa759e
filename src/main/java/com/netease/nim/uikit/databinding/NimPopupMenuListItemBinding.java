/*
 * Wraps one popup menu row, a RelativeLayout root holding an icon ImageView and a title TextView,
 * and exposes both children as final fields. Both inflate overloads inflate the row and pass its
 * root to bind, which finds the children by id in a fixed order and either builds the binding or
 * throws naming the first id it could not find.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file "nim_popup_menu_list_item.xml".
 */
public final class NimPopupMenuListItemBinding
    implements ViewBinding {
  /**
   * Root of the row as inflated; getRoot returns it, and both child fields are views found beneath
   * it.
   */
  private final RelativeLayout rootView;

  /** The ImageView with id "popup_menu_icon". */
  public final ImageView popupMenuIcon;

  /** The TextView with id "popup_menu_title". */
  public final TextView popupMenuTitle;

  private NimPopupMenuListItemBinding(RelativeLayout rootView, ImageView popupMenuIcon,
      TextView popupMenuTitle) {
    this.rootView = rootView;
    this.popupMenuIcon = popupMenuIcon;
    this.popupMenuTitle = popupMenuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPopupMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPopupMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params while the
    // call still returns the row itself, not parent; the addView below then attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_popup_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPopupMenuListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.popup_menu_icon;
      ImageView popupMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuIcon == null) {
        break missingId;
      }

      id = R.id.popup_menu_title;
      TextView popupMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuTitle == null) {
        break missingId;
      }

      return new NimPopupMenuListItemBinding((RelativeLayout) rootView, popupMenuIcon,
          popupMenuTitle);
    }
    // id still holds the lookup that failed: if the icon is found but the title is not, the
    // message names popup_menu_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
