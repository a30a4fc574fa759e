/*
 * Binds one audio message bubble. inflate builds nim_message_item_audio, and bind collects its
 * container, duration text, playing-animation image and unread indicator under the root
 * LinearLayout. A missing id ends bind with a NullPointerException that names the id, so a caller
 * holding a binding can use all four fields without null checks.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageItemAudioContainer;

  @NonNull
  public final TextView messageItemAudioDuration;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  @NonNull
  public final ImageView messageItemAudioUnreadIndicator;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private NimMessageItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageItemAudioContainer,
      @NonNull TextView messageItemAudioDuration,
      @NonNull ImageView messageItemAudioPlayingAnimation,
      @NonNull ImageView messageItemAudioUnreadIndicator) {
    this.rootView = rootView;
    this.messageItemAudioContainer = messageItemAudioContainer;
    this.messageItemAudioDuration = messageItemAudioDuration;
    this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
    this.messageItemAudioUnreadIndicator = messageItemAudioUnreadIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's own root. If attachToParent is true, the
    // view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The four lookups run in declaration order, and the first null breaks out with id still set
    // to that view. For example, a layout without the unread indicator passes three lookups and
    // reports message_item_audio_unread_indicator.
    missingId: {
      id = R.id.message_item_audio_container;
      FrameLayout messageItemAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioContainer == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration;
      TextView messageItemAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioDuration == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      ImageView messageItemAudioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.message_item_audio_unread_indicator;
      ImageView messageItemAudioUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioUnreadIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NimMessageItemAudioBinding((LinearLayout) rootView, messageItemAudioContainer,
          messageItemAudioDuration, messageItemAudioPlayingAnimation,
          messageItemAudioUnreadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
