/*
 * Gives typed access to the RelativeLayout root of nim_contacts_item and six children, among them
 * a nested LinearLayout and a RelativeLayout. inflate builds the tree and hands it to bind. bind
 * checks the six ids in order and either returns a binding with every field non-null or throws,
 * naming the first missing one. Callers read the public final fields directly, and getRoot returns
 * the root for use as an item view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimContactsItemBinding implements ViewBinding {
  /**
   * Stays private; getRoot is the only accessor, returned under its RelativeLayout type rather
   * than as a plain View.
   */
  private final RelativeLayout rootView;

  public final TextView contactsItemDesc;

  public final ImageView contactsItemHead;

  public final TextView contactsItemName;

  public final LinearLayout contactsItemNameLayout;

  public final TextView contactsItemTime;

  public final RelativeLayout headLayout;

  private NimContactsItemBinding(RelativeLayout rootView, TextView contactsItemDesc,
      ImageView contactsItemHead, TextView contactsItemName, LinearLayout contactsItemNameLayout,
      TextView contactsItemTime, RelativeLayout headLayout) {
    this.rootView = rootView;
    this.contactsItemDesc = contactsItemDesc;
    this.contactsItemHead = contactsItemHead;
    this.contactsItemName = contactsItemName;
    this.contactsItemNameLayout = contactsItemNameLayout;
    this.contactsItemTime = contactsItemTime;
    this.headLayout = headLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Every child is searched for beneath rootView, so the nested head_layout and
   * contacts_item_name_layout are found wherever they sit in the tree.
   */
  public static NimContactsItemBinding bind(View rootView) {
    // Each lookup breaks out on the first missing child, whose id is then reported.
    int id;
    // If the first three lookups succeed but contacts_item_name_layout is absent, id holds
    // R.id.contacts_item_name_layout, and contacts_item_time and head_layout are skipped.
    missingId: {
      id = R.id.contacts_item_desc;
      TextView contactsItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (contactsItemDesc == null) {
        break missingId;
      }

      id = R.id.contacts_item_head;
      ImageView contactsItemHead = ViewBindings.findChildViewById(rootView, id);
      if (contactsItemHead == null) {
        break missingId;
      }

      id = R.id.contacts_item_name;
      TextView contactsItemName = ViewBindings.findChildViewById(rootView, id);
      if (contactsItemName == null) {
        break missingId;
      }

      id = R.id.contacts_item_name_layout;
      LinearLayout contactsItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsItemNameLayout == null) {
        break missingId;
      }

      id = R.id.contacts_item_time;
      TextView contactsItemTime = ViewBindings.findChildViewById(rootView, id);
      if (contactsItemTime == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable, so a view with this id that is
      // not a RelativeLayout throws ClassCastException rather than reaching the null check.
      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; rootView must also be a RelativeLayout
      // for this cast to pass.
      return new NimContactsItemBinding((RelativeLayout) rootView, contactsItemDesc,
          contactsItemHead, contactsItemName, contactsItemNameLayout, contactsItemTime, headLayout);
    }
    // Only a break gets here; the resource name makes the message name the failing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimContactsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout parameters alone; the later addView decides
   * attachment, so a null parent works only with attachToParent false.
   */
  public static NimContactsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
