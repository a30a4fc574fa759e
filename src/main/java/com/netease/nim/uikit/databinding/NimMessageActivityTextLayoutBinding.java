/*
 * Binds the chat input bar. inflate builds the nim_message_activity_text_layout tree, and bind
 * pulls out its eleven child views under the root LinearLayout. bind looks up each id in a fixed
 * order and stops at the first one that is absent, reporting it by resource name, so a binding
 * exists only when every listed view was found. The root LinearLayout also serves as
 * textMessageLayout, so that field and getRoot point at the same view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public final class NimMessageActivityTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLButton audioRecord;

  @NonNull
  public final ImageView buttonAudioMessage;

  @NonNull
  public final ImageView buttonSendMessage;

  @NonNull
  public final ImageView buttonTextMessage;

  @NonNull
  public final ImageView chatEmj;

  @NonNull
  public final ImageView chatGift;

  @NonNull
  public final ImageView chatPic;

  @NonNull
  public final ImageView chatVideo;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final LinearLayout textMessageLayout;

  @NonNull
  public final BLTextView tvFreeCall;

  /**
   * bind passes the same object as both rootView and textMessageLayout, so the two fields always
   * refer to one view.
   */
  private NimMessageActivityTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BLButton audioRecord, @NonNull ImageView buttonAudioMessage,
      @NonNull ImageView buttonSendMessage, @NonNull ImageView buttonTextMessage,
      @NonNull ImageView chatEmj, @NonNull ImageView chatGift, @NonNull ImageView chatPic,
      @NonNull ImageView chatVideo, @NonNull EditText editTextMessage,
      @NonNull FrameLayout switchLayout, @NonNull LinearLayout textMessageLayout,
      @NonNull BLTextView tvFreeCall) {
    this.rootView = rootView;
    this.audioRecord = audioRecord;
    this.buttonAudioMessage = buttonAudioMessage;
    this.buttonSendMessage = buttonSendMessage;
    this.buttonTextMessage = buttonTextMessage;
    this.chatEmj = chatEmj;
    this.chatGift = chatGift;
    this.chatPic = chatPic;
    this.chatVideo = chatVideo;
    this.editTextMessage = editTextMessage;
    this.switchLayout = switchLayout;
    this.textMessageLayout = textMessageLayout;
    this.tvFreeCall = tvFreeCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the layout's own root. When attachToParent
    // is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_activity_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageActivityTextLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so when a check breaks out, the code after the block
    // names exactly the view that failed. For example, if chat_gift is absent, the first five
    // lookups succeed and the message names chat_gift.
    missingId: {
      id = R.id.audioRecord;
      BLButton audioRecord = ViewBindings.findChildViewById(rootView, id);
      if (audioRecord == null) {
        break missingId;
      }

      id = R.id.buttonAudioMessage;
      ImageView buttonAudioMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioMessage == null) {
        break missingId;
      }

      id = R.id.buttonSendMessage;
      ImageView buttonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.buttonTextMessage;
      ImageView buttonTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextMessage == null) {
        break missingId;
      }

      id = R.id.chat_emj;
      ImageView chatEmj = ViewBindings.findChildViewById(rootView, id);
      if (chatEmj == null) {
        break missingId;
      }

      id = R.id.chat_gift;
      ImageView chatGift = ViewBindings.findChildViewById(rootView, id);
      if (chatGift == null) {
        break missingId;
      }

      id = R.id.chat_pic;
      ImageView chatPic = ViewBindings.findChildViewById(rootView, id);
      if (chatPic == null) {
        break missingId;
      }

      id = R.id.chat_video;
      ImageView chatVideo = ViewBindings.findChildViewById(rootView, id);
      if (chatVideo == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      FrameLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      // This view needs no lookup because the root is the text message layout, so the root is cast
      // instead. Binding a root of another type throws ClassCastException here.
      LinearLayout textMessageLayout = (LinearLayout) rootView;

      id = R.id.tv_free_call;
      BLTextView tvFreeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCall == null) {
        break missingId;
      }

      return new NimMessageActivityTextLayoutBinding((LinearLayout) rootView, audioRecord,
          buttonAudioMessage, buttonSendMessage, buttonTextMessage, chatEmj, chatGift, chatPic,
          chatVideo, editTextMessage, switchLayout, textMessageLayout, tvFreeCall);
    }
    // Reached only by a break. getResourceName turns the failing id into its full name, in the
    // form package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
