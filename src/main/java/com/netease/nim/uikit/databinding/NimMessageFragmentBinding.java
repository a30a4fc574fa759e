/*
 * Binds the message list screen. inflate builds nim_message_fragment, and bind finds the list's
 * RecyclerView and its container, a play-audio panel, and a Chronometer with its tip text and tip
 * container, keeping them alongside the root LinearLayout. bind checks the six ids in order and
 * throws on the first one the tree lacks, so a returned binding never holds a missing view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Holds only view references, set once in the constructor, so each instance stays tied to the one
 * inflated tree it was bound from.
 */
public final class NimMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout layoutPlayAudio;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final TextView timerTip;

  @NonNull
  public final LinearLayout timerTipContainer;

  private NimMessageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout layoutPlayAudio,
      @NonNull FrameLayout messageActivityListViewContainer,
      @NonNull RecyclerView messageListView, @NonNull Chronometer timer,
      @NonNull TextView timerTip, @NonNull LinearLayout timerTipContainer) {
    this.rootView = rootView;
    this.layoutPlayAudio = layoutPlayAudio;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.timer = timer;
    this.timerTip = timerTip;
    this.timerTipContainer = timerTipContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to supply layout params. If the caller asked to attach, the next
    // step adds the view.
    View root = inflater.inflate(R.layout.nim_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Six lookups follow in a fixed order, and any failure jumps past the return to the throw
    // below. For instance, a tree that has timer but lacks timer_tip gets through four lookups and
    // fails on the fifth.
    missingId: {
      id = R.id.layoutPlayAudio;
      BLConstraintLayout layoutPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayAudio == null) {
        break missingId;
      }

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_tip;
      TextView timerTip = ViewBindings.findChildViewById(rootView, id);
      if (timerTip == null) {
        break missingId;
      }

      id = R.id.timer_tip_container;
      LinearLayout timerTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerTipContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the field type; any other root
      // throws ClassCastException.
      return new NimMessageFragmentBinding((LinearLayout) rootView, layoutPlayAudio,
          messageActivityListViewContainer, messageListView, timer, timerTip, timerTipContainer);
    }
    // The exception text ends with the missing view's full resource name, for example
    // package:id/timer_tip in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
