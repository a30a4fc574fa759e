/*
 * Binds the nim_message_item_share_fans layout to typed fields. inflate builds the views, and bind
 * looks up the icon and the title by id, throwing a NullPointerException that names the first id
 * it cannot find. The RelativeLayout root also serves as the llBg field.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NimMessageItemShareFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserIcon;

  /**
   * Same object as rootView; bind takes it from the root rather than searching for it by id.
   */
  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final AppCompatTextView tvTitle;

  private NimMessageItemShareFansBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivUserIcon, @NonNull RelativeLayout llBg,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.llBg = llBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemShareFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemShareFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_share_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemShareFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_icon;
      AppCompatImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root view itself, and the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llBg = (RelativeLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NimMessageItemShareFansBinding((RelativeLayout) rootView, ivUserIcon, llBg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
