/*
 * Holds typed references to the seven children of the missed-call list item: one image view and
 * six text views. inflate and inflateAttach both inflate the item layout and hand its root to
 * bind. bind looks the children up by id in a fixed order and stops at the first one absent, so
 * every field of a returned binding is non-null. Instances are immutable once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class MissCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonCallback;

  @NonNull
  public final AppCompatTextView buttonChat;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final AppCompatTextView textCallTime;

  @NonNull
  public final AppCompatTextView textCallTimeLabel;

  @NonNull
  public final AppCompatTextView textCallerId;

  @NonNull
  public final AppCompatTextView textCallerName;

  /**
   * Private; only bind calls this, after each of the seven lookups has succeeded.
   */
  private MissCallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonCallback, @NonNull AppCompatTextView buttonChat,
      @NonNull AppCompatImageView imageAvatar, @NonNull AppCompatTextView textCallTime,
      @NonNull AppCompatTextView textCallTimeLabel, @NonNull AppCompatTextView textCallerId,
      @NonNull AppCompatTextView textCallerName) {
    this.rootView = rootView;
    this.buttonCallback = buttonCallback;
    this.buttonChat = buttonChat;
    this.imageAvatar = imageAvatar;
    this.textCallTime = textCallTime;
    this.textCallTimeLabel = textCallTimeLabel;
    this.textCallerId = textCallerId;
    this.textCallerName = textCallerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static MissCallItemBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the inflater only uses the parent for layout params;
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_miss_call, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissCallItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    // The order of the checks decides which id is reported when several are missing:
    // button_callback is tested first and text_caller_name last, so a layout lacking both reports
    // button_callback.
    missingId: {
      id = R.id.button_callback;
      AppCompatTextView buttonCallback = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallback == null) {
        break missingId;
      }

      id = R.id.button_chat;
      AppCompatTextView buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_call_time;
      AppCompatTextView textCallTime = ViewBindings.findChildViewById(rootView, id);
      if (textCallTime == null) {
        break missingId;
      }

      id = R.id.text_call_time_label;
      AppCompatTextView textCallTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCallTimeLabel == null) {
        break missingId;
      }

      id = R.id.text_caller_id;
      AppCompatTextView textCallerId = ViewBindings.findChildViewById(rootView, id);
      if (textCallerId == null) {
        break missingId;
      }

      id = R.id.text_caller_name;
      AppCompatTextView textCallerName = ViewBindings.findChildViewById(rootView, id);
      if (textCallerName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all children were found.
      return new MissCallItemBinding((ConstraintLayout) rootView, buttonCallback, buttonChat,
          imageAvatar, textCallTime, textCallTimeLabel, textCallerId, textCallerName);
    }
    // The `id` left by the failing check is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
