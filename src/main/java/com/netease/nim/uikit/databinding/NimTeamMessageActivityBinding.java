/*
 * Binds the team chat screen. bind resolves the app bar, an invalid-team tip layout with its text,
 * a container for the message fragment, and the toolbar. The binding only holds these references;
 * it does not change the tip's visibility or what goes into the container.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NimTeamMessageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView invalidTeamText;

  /**
   * The tip layout and its text are each looked up from the root; finding one does not make bind
   * skip the check for the other.
   */
  @NonNull
  public final RelativeLayout invalidTeamTip;

  /**
   * bind checks only that this LinearLayout exists under message_fragment_container, not what it
   * holds.
   */
  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private NimTeamMessageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView invalidTeamText,
      @NonNull RelativeLayout invalidTeamTip, @NonNull LinearLayout messageFragmentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.invalidTeamText = invalidTeamText;
    this.invalidTeamTip = invalidTeamTip;
    this.messageFragmentContainer = messageFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.nim_team_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimTeamMessageActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Five lookups in field order; id records the current one, so a missing invalid_team_tip is
    // reported even if the container and toolbar are present.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.invalid_team_text;
      TextView invalidTeamText = ViewBindings.findChildViewById(rootView, id);
      if (invalidTeamText == null) {
        break missingId;
      }

      id = R.id.invalid_team_tip;
      RelativeLayout invalidTeamTip = ViewBindings.findChildViewById(rootView, id);
      if (invalidTeamTip == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      LinearLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NimTeamMessageActivityBinding((LinearLayout) rootView, appBarLayout,
          invalidTeamText, invalidTeamTip, messageFragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
