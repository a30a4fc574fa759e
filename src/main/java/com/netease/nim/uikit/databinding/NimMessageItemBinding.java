/*
 * Binds the shared frame of a chat message row. inflate builds nim_message_item, and bind finds
 * its alert icon, body and content containers, name row, nickname, left and right portraits,
 * progress bar and time text under a RelativeLayout root. bind checks ten ids in order and throws
 * on the first one that is absent, naming it, so every field of a returned binding is set.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.team.ui.SquareImageView;

/**
 * Unlike the other bindings in this set, the root is a RelativeLayout, so getRoot returns that
 * type and bind casts to it.
 */
public final class NimMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView messageItemAlert;

  @NonNull
  public final LinearLayout messageItemBody;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final ImageView messageItemNameIcon;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  @NonNull
  public final TextView messageItemNickname;

  @NonNull
  public final SquareImageView messageItemPortraitLeft;

  @NonNull
  public final SquareImageView messageItemPortraitRight;

  @NonNull
  public final ProgressBar messageItemProgress;

  @NonNull
  public final TextView messageItemTime;

  /**
   * Receives views that bind has already checked and stores them without further checks.
   */
  private NimMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView messageItemAlert, @NonNull LinearLayout messageItemBody,
      @NonNull FrameLayout messageItemContent, @NonNull ImageView messageItemNameIcon,
      @NonNull LinearLayout messageItemNameLayout, @NonNull TextView messageItemNickname,
      @NonNull SquareImageView messageItemPortraitLeft,
      @NonNull SquareImageView messageItemPortraitRight, @NonNull ProgressBar messageItemProgress,
      @NonNull TextView messageItemTime) {
    this.rootView = rootView;
    this.messageItemAlert = messageItemAlert;
    this.messageItemBody = messageItemBody;
    this.messageItemContent = messageItemContent;
    this.messageItemNameIcon = messageItemNameIcon;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemNickname = messageItemNickname;
    this.messageItemPortraitLeft = messageItemPortraitLeft;
    this.messageItemPortraitRight = messageItemPortraitRight;
    this.messageItemProgress = messageItemProgress;
    this.messageItemTime = messageItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params have no container to resolve against. The
    // three-argument form with a parent and attachToParent false lets the parent supply them
    // without adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, this returns the inflated RelativeLayout itself rather than
    // parent.
    View root = inflater.inflate(R.layout.nim_message_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups run in a fixed order. For example, a tree lacking message_item_progress passes
    // the first eight and reports that id.
    missingId: {
      id = R.id.message_item_alert;
      ImageView messageItemAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlert == null) {
        break missingId;
      }

      id = R.id.message_item_body;
      LinearLayout messageItemBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBody == null) {
        break missingId;
      }

      id = R.id.message_item_content;
      FrameLayout messageItemContent = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_name_icon;
      ImageView messageItemNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameIcon == null) {
        break missingId;
      }

      id = R.id.message_item_name_layout;
      LinearLayout messageItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameLayout == null) {
        break missingId;
      }

      id = R.id.message_item_nickname;
      TextView messageItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNickname == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_left;
      SquareImageView messageItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      SquareImageView messageItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.message_item_progress;
      ProgressBar messageItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageItemProgress == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the field type, or this cast throws
      // ClassCastException.
      return new NimMessageItemBinding((RelativeLayout) rootView, messageItemAlert,
          messageItemBody, messageItemContent, messageItemNameIcon, messageItemNameLayout,
          messageItemNickname, messageItemPortraitLeft, messageItemPortraitRight,
          messageItemProgress, messageItemTime);
    }
    // Reached only through a break; the message uses the full name of the last id that was set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
