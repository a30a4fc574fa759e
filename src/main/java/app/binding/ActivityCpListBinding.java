/*
 * Ties the activity_cp_list layout to typed references for its eight required child views and its
 * ConstraintLayout root. Both inflate overloads create the view tree and hand it to bind. bind
 * looks up each child in a fixed order and calls the private constructor only when every one is
 * found. If a lookup comes back null, bind throws with the resource name of the first missing id,
 * so a partly filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLTextView;

public final class ActivityCpListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolBar appToolBar;

  @NonNull
  public final FrameLayout flCpGuardianBeasts;

  @NonNull
  public final FrameLayout flCpList;

  @NonNull
  public final AppCompatTextView tvCpRank;

  @NonNull
  public final BLTextView tvRule;

  @NonNull
  public final View vCpListTop;

  @NonNull
  public final View viewNoGuardianTopBg;

  @NonNull
  public final View viewTop;

  private ActivityCpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolBar appToolBar, @NonNull FrameLayout flCpGuardianBeasts,
      @NonNull FrameLayout flCpList, @NonNull AppCompatTextView tvCpRank, @NonNull BLTextView tvRule,
      @NonNull View vCpListTop, @NonNull View viewNoGuardianTopBg, @NonNull View viewTop) {
    this.rootView = rootView;
    this.appToolBar = appToolBar;
    this.flCpGuardianBeasts = flCpGuardianBeasts;
    this.flCpList = flCpList;
    this.tvCpRank = tvCpRank;
    this.tvRule = tvRule;
    this.vCpListTop = vCpListTop;
    this.viewNoGuardianTopBg = viewNoGuardianTopBg;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container, so the
    // caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes the returned root
    // the inflated view itself, while parent still shapes its layout params. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the report after it, with id still
    // holding the failing id. Success returns from inside the block, so the code after it runs
    // only on a miss.
    missingId: {
      // This id is camel-case, unlike the others. A miss here is reported as
      // "com.mivafen.mobile:id/appToolBar".
      id = R.id.appToolBar;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when rootView is not a ViewGroup. A bare view therefore fails at this first lookup.
      AppToolBar appToolBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolBar == null) {
        break missingId;
      }

      id = R.id.fl_cp_guardian_beasts;
      FrameLayout flCpGuardianBeasts = ViewBindings.findChildViewById(rootView, id);
      if (flCpGuardianBeasts == null) {
        break missingId;
      }

      id = R.id.fl_cp_list;
      FrameLayout flCpList = ViewBindings.findChildViewById(rootView, id);
      if (flCpList == null) {
        break missingId;
      }

      id = R.id.tv_cp_rank;
      AppCompatTextView tvCpRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCpRank == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      BLTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.v_cp_list_top;
      View vCpListTop = ViewBindings.findChildViewById(rootView, id);
      if (vCpListTop == null) {
        break missingId;
      }

      id = R.id.view_no_guardian_top_bg;
      View viewNoGuardianTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNoGuardianTopBg == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new ActivityCpListBinding((ConstraintLayout) rootView, appToolBar,
          flCpGuardianBeasts, flCpList, tvCpRank, tvRule, vCpListTop, viewNoGuardianTopBg, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
