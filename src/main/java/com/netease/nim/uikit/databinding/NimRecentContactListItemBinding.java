/*
 * Binds one recent contact list row. Its ConstraintLayout root holds an avatar image, nickname,
 * message, date/time and online state texts, a message status image, an unread count DropFake with
 * an explosion image, a content LinearLayoutCompat and a bottom line. inflate inflates the row and
 * passes its root to bind, which resolves the ten children by id one after another and constructs
 * the binding only once all are present. A missing child aborts with a NullPointerException naming
 * the first absent id; a child of the wrong type fails its assignment with a ClassCastException.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.drop.DropFake;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file "nim_recent_contact_list_item.xml".
 */
public final class NimRecentContactListItemBinding
    implements ViewBinding {
  /**
   * Row root; each of the ten public fields is a descendant that bind locates beneath it.
   */
  private final ConstraintLayout rootView;

  /** The View with id "bottom_line". */
  @NonNull
  public final View bottomLine;

  /** The LinearLayoutCompat with id "content_layout". */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  /** The AppCompatImageView with id "img_head". */
  @NonNull
  public final AppCompatImageView imgHead;

  /** The ImageView with id "img_msg_status". */
  @NonNull
  public final ImageView imgMsgStatus;

  /** The TextView with id "tv_date_time". */
  @NonNull
  public final TextView tvDateTime;

  /** The TextView with id "tv_message". */
  @NonNull
  public final TextView tvMessage;

  /** The AppCompatTextView with id "tv_nickname". */
  @NonNull
  public final AppCompatTextView tvNickname;

  /** The TextView with id "tv_online_state". */
  @NonNull
  public final TextView tvOnlineState;

  /** The ImageView with id "unread_number_explosion". */
  @NonNull
  public final ImageView unreadNumberExplosion;

  /** The DropFake with id "unread_number_tip". */
  @NonNull
  public final DropFake unreadNumberTip;

  /**
   * Parameter order matches the field order, and bind's constructor call depends on it. Several
   * adjacent arguments share a type, such as tvDateTime and tvMessage, so swapping them would
   * still compile.
   */
  private NimRecentContactListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatImageView imgHead, @NonNull ImageView imgMsgStatus,
      @NonNull TextView tvDateTime, @NonNull TextView tvMessage,
      @NonNull AppCompatTextView tvNickname, @NonNull TextView tvOnlineState,
      @NonNull ImageView unreadNumberExplosion, @NonNull DropFake unreadNumberTip) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentLayout = contentLayout;
    this.imgHead = imgHead;
    this.imgMsgStatus = imgMsgStatus;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvOnlineState = tvOnlineState;
    this.unreadNumberExplosion = unreadNumberExplosion;
    this.unreadNumberTip = unreadNumberTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimRecentContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimRecentContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so it gets the parent's layout params, but returned unattached; when
    // attachToParent is true it is added explicitly, so parent must be non-null then.
    View root = inflater.inflate(R.layout.nim_recent_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRecentContactListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // bottom_line is typed as plain View, so any view with that id passes this check regardless
      // of its class.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_head;
      AppCompatImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_msg_status;
      ImageView imgMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      TextView tvOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineState == null) {
        break missingId;
      }

      id = R.id.unread_number_explosion;
      ImageView unreadNumberExplosion = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberExplosion == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor means all ten ids resolved; if only this one is
      // missing, id is R.id.unread_number_tip and the message names it.
      id = R.id.unread_number_tip;
      DropFake unreadNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberTip == null) {
        break missingId;
      }

      return new NimRecentContactListItemBinding((ConstraintLayout) rootView, bottomLine,
          contentLayout, imgHead, imgMsgStatus, tvDateTime, tvMessage, tvNickname, tvOnlineState,
          unreadNumberExplosion, unreadNumberTip);
    }
    // Reached only through a break, with id left at the lookup that failed; getResourceName
    // expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
