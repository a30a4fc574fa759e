/*
 * Wraps the content of a guardian-select confirmation dialog. inflate or inflateWithParent builds
 * the layout, and bind looks up the cancel button, the confirm button and an image by id and keeps
 * them in final fields. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, so a binding is only built when all three views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class GuardianSelectConfirmBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatButton cancelButton;

  public final AppCompatButton confirmButton;

  public final AppCompatImageView selectGuardianImageView;

  private GuardianSelectConfirmBinding(LinearLayoutCompat rootView, AppCompatButton cancelButton,
      AppCompatButton confirmButton, AppCompatImageView selectGuardianImageView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.selectGuardianImageView = selectGuardianImageView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static GuardianSelectConfirmBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static GuardianSelectConfirmBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params while bind
    // still runs on the detached root. When attachToParent is true the root is added afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_content_guardian_select_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuardianSelectConfirmBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
      // The code after the block turns that id into a resource name.
      id = R.id.btn_guardian_select_confirm_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_guardian_select_confirm_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_select_guardian;
      AppCompatImageView selectGuardianImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectGuardianImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout whose root has another type fails here
      // with a ClassCastException.
      return new GuardianSelectConfirmBinding((LinearLayoutCompat) rootView, cancelButton,
          confirmButton, selectGuardianImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
