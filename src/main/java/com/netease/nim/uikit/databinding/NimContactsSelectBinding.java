/*
 * Gives typed access to the FrameLayout root of nim_contacts_select and ten descendants: an app
 * bar and toolbar, a contact ListView, a horizontally scrolling selection strip with its GridView,
 * a LetterIndexView with hint image and text, a control RelativeLayout and a Button. Both inflate
 * overloads build the tree and call bind. bind looks up the ten ids in a fixed order and either
 * returns a binding with every field non-null or throws NullPointerException naming the first id
 * it could not find. Unlike most item bindings, the root here is a FrameLayout, and both bind's
 * cast and getRoot depend on that.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

public final class NimContactsSelectBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching the cast in bind; a root of another class makes bind throw
   * ClassCastException.
   */
  private final FrameLayout rootView;

  public final AppBarLayout appBarLayout;

  public final Button btnSelect;

  public final ListView contactListView;

  public final HorizontalScrollView contactSelectArea;

  public final GridView contactSelectAreaGrid;

  public final ImageView imgHitLetter;

  public final LetterIndexView livIndex;

  public final RelativeLayout rlCtrl;

  public final Toolbar toolbar;

  public final TextView tvHitLetter;

  private NimContactsSelectBinding(FrameLayout rootView, AppBarLayout appBarLayout, Button btnSelect,
      ListView contactListView, HorizontalScrollView contactSelectArea,
      GridView contactSelectAreaGrid, ImageView imgHitLetter, LetterIndexView livIndex,
      RelativeLayout rlCtrl, Toolbar toolbar, TextView tvHitLetter) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSelect = btnSelect;
    this.contactListView = contactListView;
    this.contactSelectArea = contactSelectArea;
    this.contactSelectAreaGrid = contactSelectAreaGrid;
    this.imgHitLetter = imgHitLetter;
    this.livIndex = livIndex;
    this.rlCtrl = rlCtrl;
    this.toolbar = toolbar;
    this.tvHitLetter = tvHitLetter;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search beneath rootView, so a child inside the app bar, such as toolbar, is still
   * found even though it is not a direct child.
   */
  public static NimContactsSelectBinding bind(View rootView) {
    // Each lookup breaks out on the first missing child, whose id is then reported.
    int id;
    // Ten lookups run in order, from app_bar_layout to tv_hit_letter. If the first eight succeed
    // and toolbar is missing, id is left as R.id.toolbar and tv_hit_letter is never looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.contact_list_view;
      ListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.contact_select_area;
      HorizontalScrollView contactSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectArea == null) {
        break missingId;
      }

      id = R.id.contact_select_area_grid;
      GridView contactSelectAreaGrid = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectAreaGrid == null) {
        break missingId;
      }

      id = R.id.img_hit_letter;
      ImageView imgHitLetter = ViewBindings.findChildViewById(rootView, id);
      if (imgHitLetter == null) {
        break missingId;
      }

      // The result's type comes from the variable, so a view with this id that is not a
      // LetterIndexView throws ClassCastException on assignment rather than being treated as
      // missing.
      id = R.id.liv_index;
      LetterIndexView livIndex = ViewBindings.findChildViewById(rootView, id);
      if (livIndex == null) {
        break missingId;
      }

      id = R.id.rlCtrl;
      RelativeLayout rlCtrl = ViewBindings.findChildViewById(rootView, id);
      if (rlCtrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hit_letter;
      TextView tvHitLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvHitLetter == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views; the FrameLayout cast is the
      // last check.
      return new NimContactsSelectBinding((FrameLayout) rootView, appBarLayout, btnSelect,
          contactListView, contactSelectArea, contactSelectAreaGrid, imgHitLetter, livIndex, rlCtrl,
          toolbar, tvHitLetter);
    }
    // id still holds the value set just before the lookup that broke out, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimContactsSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate keeps its own attach step: the root is inflated unattached, added to parent only when
   * asked, and bound in both cases.
   */
  public static NimContactsSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_contacts_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
