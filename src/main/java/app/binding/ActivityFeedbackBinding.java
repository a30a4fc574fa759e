/*
 * Wraps the feedback screen's layout, whose root is a LinearLayout, in an object that exposes each
 * required child view as a final field. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both paths end in bind, which looks up
 * every child by ID, throws if any is absent, and only then calls the private constructor. Since
 * that constructor is reachable only from bind, every instance holds non-null references, and
 * getRoot returns the same view the children were found under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.UserFeedbackScreenshotLayout;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLEditText;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView btnCommit;

  @NonNull
  public final BLEditText edtContactInfo;

  @NonNull
  public final BLEditText edtContent;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvContactInfoTitle;

  @NonNull
  public final AppCompatTextView tvScreenshotTitle;

  @NonNull
  public final AppCompatTextView tvVersionCode;

  @NonNull
  public final UserFeedbackScreenshotLayout userFeedbackScreenshotLayout;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView btnCommit, @NonNull BLEditText edtContactInfo,
      @NonNull BLEditText edtContent, @NonNull AppToolBar toolbar,
      @NonNull AppCompatTextView tvContactInfoTitle,
      @NonNull AppCompatTextView tvScreenshotTitle, @NonNull AppCompatTextView tvVersionCode,
      @NonNull UserFeedbackScreenshotLayout userFeedbackScreenshotLayout) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.edtContactInfo = edtContactInfo;
    this.edtContent = edtContent;
    this.toolbar = toolbar;
    this.tvContactInfoTitle = tvContactInfoTitle;
    this.tvScreenshotTitle = tvScreenshotTitle;
    this.tvVersionCode = tvVersionCode;
    this.userFeedbackScreenshotLayout = userFeedbackScreenshotLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout width and height attributes are not applied until a container assigns
    // parameters when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; parent, when given, only supplies layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so a true attachToParent with a null parent fails at this
      // call with a NullPointerException; callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error code below with id still set to the ID that was not found; lookups run in field order,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.btn_commit;
      // findChildViewById searches the views under rootView, not rootView itself, and its result
      // type is inferred from the variable, so a view with this ID but of another class throws
      // ClassCastException here rather than yielding null.
      DrawableTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.edt_contact_info;
      BLEditText edtContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (edtContactInfo == null) {
        break missingId;
      }

      id = R.id.edt_content;
      BLEditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_title;
      AppCompatTextView tvContactInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_title;
      AppCompatTextView tvScreenshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      AppCompatTextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.user_feedback_screenshot_layout;
      UserFeedbackScreenshotLayout userFeedbackScreenshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackScreenshotLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the view given to bind to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnCommit, edtContactInfo,
          edtContent, toolbar, tvContactInfoTitle, tvScreenshotTitle, tvVersionCode,
          userFeedbackScreenshotLayout);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing version label
    // is reported with a name ending in :id/tv_version_code; an ID unknown to these resources
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
