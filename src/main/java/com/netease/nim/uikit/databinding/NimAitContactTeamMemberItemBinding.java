/*
 * Holds typed references to the root RelativeLayout and six child views of the
 * nim_ait_contact_team_member_item layout, so callers can reach them without looking them up
 * again. Both inflate overloads build the view tree and pass it to bind. bind finds each child by
 * id and either returns a binding whose fields are all non-null or throws, naming the id it could
 * not find. The constructor is private, so bind is the only way to get an instance.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimAitContactTeamMemberItemBinding implements ViewBinding {
  /**
   * The root is kept private and typed as RelativeLayout; bind casts the given view to this type,
   * so a root of any other class fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final FrameLayout frameLayoutHead;

  public final ImageView imageViewAdmin;

  public final ImageView imageViewDeleteTag;

  public final ImageView imageViewHeader;

  public final ImageView imageViewOwner;

  public final TextView textViewName;

  private NimAitContactTeamMemberItemBinding(RelativeLayout rootView, FrameLayout frameLayoutHead,
      ImageView imageViewAdmin, ImageView imageViewDeleteTag, ImageView imageViewHeader,
      ImageView imageViewOwner, TextView textViewName) {
    this.rootView = rootView;
    this.frameLayoutHead = frameLayoutHead;
    this.imageViewAdmin = imageViewAdmin;
    this.imageViewDeleteTag = imageViewDeleteTag;
    this.imageViewHeader = imageViewHeader;
    this.imageViewOwner = imageViewOwner;
    this.textViewName = textViewName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's own RelativeLayout root; the six children are searched for
   * beneath it, not above it.
   */
  public static NimAitContactTeamMemberItemBinding bind(View rootView) {
    // Each lookup breaks out on the first missing child, whose id is then reported.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id; if
    // imageViewAdmin is absent, id stays R.id.imageViewAdmin and the four later lookups never run.
    missingId: {
      id = R.id.frameLayoutHead;
      FrameLayout frameLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHead == null) {
        break missingId;
      }

      id = R.id.imageViewAdmin;
      ImageView imageViewAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdmin == null) {
        break missingId;
      }

      id = R.id.imageViewDeleteTag;
      ImageView imageViewDeleteTag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteTag == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewOwner;
      ImageView imageViewOwner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOwner == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new NimAitContactTeamMemberItemBinding((RelativeLayout) rootView,
          frameLayoutHead, imageViewAdmin, imageViewDeleteTag, imageViewHeader, imageViewOwner,
          textViewName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NimAitContactTeamMemberItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout parameters resolve against it;
   * attaching is done afterwards by hand, so attachToParent true with a null parent fails at
   * addView.
   */
  public static NimAitContactTeamMemberItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_ait_contact_team_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
