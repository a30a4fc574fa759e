/*
 * View-binding holder for the dialog_call_guide_private_chat layout: two buttons, an image and a
 * nickname text on a ConstraintLayout root. Inflation creates the layout and hands it to bind,
 * which looks up the four views in a fixed order. The lookup stops at the first missing view and
 * throws with that view's resource name instead of returning a partly filled binding.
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

public final class DialogCallGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from the bu_call id, just as btCancel is read from bu_cancel, so the field prefix and the
   * id prefix differ.
   */
  @NonNull
  public final AppCompatButton btCall;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatImageView ivCallGuideIcon;

  @NonNull
  public final AppCompatTextView tvNick;

  private DialogCallGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btCall,
      @NonNull AppCompatButton btCancel, @NonNull AppCompatImageView ivCallGuideIcon,
      @NonNull AppCompatTextView tvNick) {
    this.rootView = rootView;
    this.btCall = btCall;
    this.btCancel = btCancel;
    this.ivCallGuideIcon = ivCallGuideIcon;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The root is added to it below just when attachToParent
    // is true, and that case then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_call_guide_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that came back null; the
    // lines after the block turn it into the error.
    missingId: {
      id = R.id.bu_call;
      AppCompatButton btCall = ViewBindings.findChildViewById(rootView, id);
      if (btCall == null) {
        break missingId;
      }

      id = R.id.bu_cancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.iv_call_guide_icon;
      AppCompatImageView ivCallGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallGuideIcon == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a ConstraintLayout for this cast.
      return new DialogCallGuideBinding((ConstraintLayout) rootView, btCall, btCancel,
          ivCallGuideIcon, tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
