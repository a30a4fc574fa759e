/*
 * Binds the team name edit screen: bind resolves the app bar, the EditText under discussion_name
 * and the toolbar. It also exposes the root LinearLayout a second time, as background.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NimTeamNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Same object as getRoot(), so a change made through either field affects one view.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final EditText discussionName;

  @NonNull
  public final Toolbar toolbar;

  private NimTeamNameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout background,
      @NonNull EditText discussionName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.discussionName = discussionName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a non-null parent is needed when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nim_team_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimTeamNameActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup runs and id is not changed; a failure after
      // this point still reports discussion_name or toolbar.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.discussion_name;
      EditText discussionName = ViewBindings.findChildViewById(rootView, id);
      if (discussionName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as background, and must be a
      // LinearLayout for the cast.
      return new NimTeamNameActivityBinding((LinearLayout) rootView, appBarLayout, background,
          discussionName, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
