/*
 * Wraps the team info screen layout in typed view references. inflate builds the view tree and
 * passes it to bind, which finds six children of the root by ID and hands them to the private
 * constructor. Those six are the app bar, quit button, included settings row, member grid, toggle
 * container and toolbar. The included row is wrapped in its own NimTeamInfoDividerItemBinding, so
 * its two text views are reached through settingsItemName. All fields are final, so each binding
 * keeps the views it was built with.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.team.ui.TeamInfoGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NimTeamInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button quitTeam;

  /**
   * A nested binding rather than a plain view: bind builds it from the child found under
   * settings_item_name.
   */
  @NonNull
  public final NimTeamInfoDividerItemBinding settingsItemName;

  @NonNull
  public final TeamInfoGridView teamMembersGridView;

  @NonNull
  public final LinearLayout toggleLayout;

  @NonNull
  public final Toolbar toolbar;

  private NimTeamInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button quitTeam, @NonNull NimTeamInfoDividerItemBinding settingsItemName,
      @NonNull TeamInfoGridView teamMembersGridView, @NonNull LinearLayout toggleLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.quitTeam = quitTeam;
    this.settingsItemName = settingsItemName;
    this.teamMembersGridView = teamMembersGridView;
    this.toggleLayout = toggleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand below lets the parent still supply layout
    // params while attachment follows the caller's flag; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.nim_team_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimTeamInfoActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id holds the last ID tried, so after a break it names the first missing view; if quit_team
    // is absent, the checks stop there and the message ends with its resource name, such as
    // package:id/quit_team.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.quit_team;
      Button quitTeam = ViewBindings.findChildViewById(rootView, id);
      if (quitTeam == null) {
        break missingId;
      }

      id = R.id.settings_item_name;
      View settingsItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemName == null) {
        break missingId;
      }
      // The row's own bind runs here and throws with its own ID if item_detail or item_title is
      // missing, before the later checks run.
      NimTeamInfoDividerItemBinding binding_settingsItemName = NimTeamInfoDividerItemBinding.bind(settingsItemName);

      id = R.id.team_members_grid_view;
      TeamInfoGridView teamMembersGridView = ViewBindings.findChildViewById(rootView, id);
      if (teamMembersGridView == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      LinearLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new NimTeamInfoActivityBinding((LinearLayout) rootView, appBarLayout, quitTeam,
          binding_settingsItemName, teamMembersGridView, toggleLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
