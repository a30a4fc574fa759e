/*
 * Binds the nim_message_item_text layout, a LinearLayout root that holds a message body, a
 * translation body, a divider and a translate label. bind checks the required children in a fixed
 * order, stops at the first missing one and throws with that view's resource name.
 * NimMessageItemRobotBinding calls this bind on its robot_in child, so every id checked here must
 * also exist inside that subtree.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NimMessageItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nimMessageItemTextBody;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching by id.
   */
  @NonNull
  public final LinearLayout nimMessageItemTextContent;

  @NonNull
  public final TextView nimMessageItemTextTranslateBody;

  @NonNull
  public final AppCompatTextView tvTranslate;

  private NimMessageItemTextBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView nimMessageItemTextBody, @NonNull LinearLayout nimMessageItemTextContent,
      @NonNull TextView nimMessageItemTextTranslateBody,
      @NonNull AppCompatTextView tvTranslate) {
    this.rootView = rootView;
    this.divider = divider;
    this.nimMessageItemTextBody = nimMessageItemTextBody;
    this.nimMessageItemTextContent = nimMessageItemTextContent;
    this.nimMessageItemTextTranslateBody = nimMessageItemTextTranslateBody;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps that parent's layout params, and
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.nim_message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemTextBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported: with divider present but
    // nim_message_item_text_body absent, the block breaks with id equal to
    // R.id.nim_message_item_text_body, and the message names that resource.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body;
      TextView nimMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageItemTextBody == null) {
        break missingId;
      }

      // Taken from the root, so it needs no null check; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      LinearLayout nimMessageItemTextContent = (LinearLayout) rootView;

      id = R.id.nim_message_item_text_translate_body;
      TextView nimMessageItemTextTranslateBody = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageItemTextTranslateBody == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      AppCompatTextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      return new NimMessageItemTextBinding((LinearLayout) rootView, divider, nimMessageItemTextBody,
          nimMessageItemTextContent, nimMessageItemTextTranslateBody, tvTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
