/*
 * Wraps the inflated boom gift dialog layout and keeps typed references to its background image,
 * button, title, content text and gift image, so callers need no repeated view lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind resolves every child once and
 * stores it in a final field. bind can also be called directly on an existing tree from that
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class DialogBoomGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView boomGiftDialogBg;

  @NonNull
  public final AppCompatButton boomGiftDialogButton;

  @NonNull
  public final AppCompatTextView boomGiftDialogContent;

  @NonNull
  public final AppCompatTextView boomGiftDialogTitle;

  @NonNull
  public final AppCompatImageView ivDialogGift;

  private DialogBoomGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView boomGiftDialogBg, @NonNull AppCompatButton boomGiftDialogButton,
      @NonNull AppCompatTextView boomGiftDialogContent,
      @NonNull AppCompatTextView boomGiftDialogTitle, @NonNull AppCompatImageView ivDialogGift) {
    this.rootView = rootView;
    this.boomGiftDialogBg = boomGiftDialogBg;
    this.boomGiftDialogButton = boomGiftDialogButton;
    this.boomGiftDialogContent = boomGiftDialogContent;
    this.boomGiftDialogTitle = boomGiftDialogTitle;
    this.ivDialogGift = ivDialogGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and attaching happens separately below. A true
    // attachToParent therefore needs a non-null parent, while a non-null parent alone still
    // supplies layout params.
    View root = inflater.inflate(R.layout.boom_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoomGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching. Breaking out of this block
    // therefore leaves id naming the first view that was not found, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.boom_gift_dialog_bg;
      AppCompatImageView boomGiftDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (boomGiftDialogBg == null) {
        break missingId;
      }

      id = R.id.boom_gift_dialog_button;
      AppCompatButton boomGiftDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (boomGiftDialogButton == null) {
        break missingId;
      }

      id = R.id.boom_gift_dialog_content;
      AppCompatTextView boomGiftDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (boomGiftDialogContent == null) {
        break missingId;
      }

      id = R.id.boom_gift_dialog_title;
      AppCompatTextView boomGiftDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (boomGiftDialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_dialog_gift;
      AppCompatImageView ivDialogGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGift == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a ConstraintLayout, even
      // when all five children were found.
      return new DialogBoomGiftBinding((ConstraintLayout) rootView, boomGiftDialogBg,
          boomGiftDialogButton, boomGiftDialogContent, boomGiftDialogTitle, ivDialogGift);
    }
    // Example: if boom_gift_dialog_content is absent, id still holds that resource, and its full
    // resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
