/*
 * Gives typed access to the activity_upload_cover layout: a container frame, the toolbar and a
 * tips text. inflate creates the views and delegates to bind, which resolves every child by id in
 * a fixed order and builds the object only when all three are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUploadCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvCoverTips;

  private ActivityUploadCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppToolBar toolbar,
      @NonNull AppCompatTextView tvCoverTips) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
    this.tvCoverTips = tvCoverTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the single addView below is the only attach.
    // That keeps the view from being added twice when attachToParent is true; a null parent in
    // that case throws at addView.
    View root = inflater.inflate(R.layout.activity_upload_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCoverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The container field is filled from the id fragment_avatar_list, so a layout edit must keep
      // that id on the frame that flContainer is meant to hold.
      id = R.id.fragment_avatar_list;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cover_tips;
      // A view with this id that is not an AppCompatTextView throws ClassCastException here, not
      // the missing-view error below.
      AppCompatTextView tvCoverTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTips == null) {
        break missingId;
      }

      return new ActivityUploadCoverBinding((ConstraintLayout) rootView, flContainer, toolbar,
          tvCoverTips);
    }
    // getResourceName turns the int id back into a readable name for the message; it is reached
    // only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
