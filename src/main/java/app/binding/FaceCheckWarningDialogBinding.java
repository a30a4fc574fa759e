/*
 * Binds the dialog_room_live_face_check_waring layout, whose LinearLayout root holds a confirm
 * text and a content text. bind uses the root itself as the layout field and looks up only the two
 * texts, so rootView and layout refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FaceCheckWarningDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView confirmButton;

  /**
   * Found by tv_content; the constructor stores it from the argument named contentText.
   */
  @NonNull
  public final TextView tvContent;

  private FaceCheckWarningDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView confirmButton,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.layout = layout;
    this.confirmButton = confirmButton;
    this.tvContent = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceCheckWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceCheckWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching waits for addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_live_face_check_waring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceCheckWarningDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast first, so a root of another type throws ClassCastException before either
      // id is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // tv_confirm is checked before tv_content, so if both are missing, only tv_confirm is named
      // in the error.
      id = R.id.tv_confirm;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new FaceCheckWarningDialogBinding((LinearLayout) rootView, layout, confirmButton,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
