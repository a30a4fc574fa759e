/*
 * Keeps the add, remove and selected-image views and a constraint Group for a feedback screenshot
 * widget whose layout is inflated straight into a caller's container. inflate attaches the layout
 * to that parent and then binds against the parent itself. As a result, getRoot returns the
 * caller's container rather than a view created from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutWidgetUserFeedbackScreenshotBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container was passed to bind, not a view with a
   * fixed class from this layout.
   */
  private final View rootView;

  public final AppCompatImageView addImageView;

  public final Group group;

  public final AppCompatImageView removeImageView;

  public final ShapeableImageView selectImageView;

  private LayoutWidgetUserFeedbackScreenshotBinding(View rootView, AppCompatImageView addImageView,
      Group group, AppCompatImageView removeImageView, ShapeableImageView selectImageView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.group = group;
    this.removeImageView = removeImageView;
    this.selectImageView = selectImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetUserFeedbackScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is "parent", because the
    // layout is always attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so nothing else needs adding. Its
    // return value is unused because bind searches parent directly.
    inflater.inflate(R.layout.layout_widget_user_feedback_screenshot, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetUserFeedbackScreenshotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.user_feedback_screenshot_add_image_view;
      AppCompatImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.user_feedback_screenshot_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.user_feedback_screenshot_remove_image_view;
      AppCompatImageView removeImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeImageView == null) {
        break missingId;
      }

      id = R.id.user_feedback_screenshot_select_image_view;
      ShapeableImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // All four views, including the Group, must be present. A layout without the Group makes
      // bind throw just as a missing image view would.
      return new LayoutWidgetUserFeedbackScreenshotBinding(rootView, addImageView, group,
          removeImageView, selectImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
