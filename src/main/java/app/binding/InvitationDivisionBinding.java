/*
 * Wraps the activity_invitation_division layout and exposes thirteen child views as typed fields:
 * a toolbar, a background image, several text views, a swipe-refresh container and a RecyclerView.
 * Callers get an instance either from inflate, which creates the layout, or from bind, which wraps
 * a root that already exists. Both paths end in bind, which resolves every child by ID in a fixed
 * order. If any child is missing, no binding is built and an exception names the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public final class InvitationDivisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bonusNum;

  @NonNull
  public final AppCompatTextView bonusNumTotal;

  @NonNull
  public final AppCompatTextView itemDetailsIdTextView;

  @NonNull
  public final AppCompatTextView itemDetailsIncomeTextView;

  @NonNull
  public final DrawableTextView itemDetailsTextView;

  @NonNull
  public final AppCompatTextView itemDetailsTimeTextView;

  @NonNull
  public final AppCompatImageView ivInviteBg;

  @NonNull
  public final RecyclerView rvBaseList;

  @NonNull
  public final SwipeRefreshLayout srlBaseRefresh;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvCumulativeTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTodayTitle;

  private InvitationDivisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bonusNum, @NonNull AppCompatTextView bonusNumTotal,
      @NonNull AppCompatTextView itemDetailsIdTextView,
      @NonNull AppCompatTextView itemDetailsIncomeTextView,
      @NonNull DrawableTextView itemDetailsTextView,
      @NonNull AppCompatTextView itemDetailsTimeTextView, @NonNull AppCompatImageView ivInviteBg,
      @NonNull RecyclerView rvBaseList, @NonNull SwipeRefreshLayout srlBaseRefresh,
      @NonNull AppToolBar toolbar, @NonNull AppCompatTextView tvCumulativeTitle,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTodayTitle) {
    this.rootView = rootView;
    this.bonusNum = bonusNum;
    this.bonusNumTotal = bonusNumTotal;
    this.itemDetailsIdTextView = itemDetailsIdTextView;
    this.itemDetailsIncomeTextView = itemDetailsIncomeTextView;
    this.itemDetailsTextView = itemDetailsTextView;
    this.itemDetailsTimeTextView = itemDetailsTimeTextView;
    this.ivInviteBg = ivInviteBg;
    this.rvBaseList = rvBaseList;
    this.srlBaseRefresh = srlBaseRefresh;
    this.toolbar = toolbar;
    this.tvCumulativeTitle = tvCumulativeTitle;
    this.tvTime = tvTime;
    this.tvTodayTitle = tvTodayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the returned root is always the
    // layout's own ConstraintLayout. Attaching happens by hand below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invitation_division, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationDivisionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this block leaves id
    // naming the view that was not found. Lookups run in a fixed order, and only the first missing
    // view is reported. If both toolbar and tv_time were absent, the message would name toolbar
    // because it is checked earlier.
    missingId: {
      // The order of these checks decides which ID the exception reports. It does not affect a
      // successful bind.
      id = R.id.bonus_num;
      AppCompatTextView bonusNum = ViewBindings.findChildViewById(rootView, id);
      if (bonusNum == null) {
        break missingId;
      }

      id = R.id.bonus_num_total;
      AppCompatTextView bonusNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (bonusNumTotal == null) {
        break missingId;
      }

      id = R.id.item_details_id_text_view;
      AppCompatTextView itemDetailsIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsIdTextView == null) {
        break missingId;
      }

      id = R.id.item_details_income_text_view;
      AppCompatTextView itemDetailsIncomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsIncomeTextView == null) {
        break missingId;
      }

      // The found view is assigned to a DrawableTextView local. If the view with this ID is of
      // another class, the assignment throws ClassCastException instead of reaching the missing-ID
      // path.
      id = R.id.item_details_text_view;
      DrawableTextView itemDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsTextView == null) {
        break missingId;
      }

      id = R.id.item_details_time_text_view;
      AppCompatTextView itemDetailsTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailsTimeTextView == null) {
        break missingId;
      }

      id = R.id.iv_invite_bg;
      AppCompatImageView ivInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteBg == null) {
        break missingId;
      }

      // The list and the refresh container are as mandatory as the text views. A layout variant
      // without either one cannot be bound.
      id = R.id.rv_base_list;
      RecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      id = R.id.srl_base_refresh;
      SwipeRefreshLayout srlBaseRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlBaseRefresh == null) {
        break missingId;
      }

      // The field is typed as AppToolBar, so the toolbar ID must belong to a view of that class.
      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_title;
      AppCompatTextView tvCumulativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_today_title;
      AppCompatTextView tvTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups return non-null. The root itself must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new InvitationDivisionBinding((ConstraintLayout) rootView, bonusNum, bonusNumTotal,
          itemDetailsIdTextView, itemDetailsIncomeTextView, itemDetailsTextView,
          itemDetailsTimeTextView, ivInviteBg, rvBaseList, srlBaseRefresh, toolbar,
          tvCumulativeTitle, tvTime, tvTodayTitle);
    }
    // Converts the failing numeric ID into its resource name for the message. The exception type
    // is NullPointerException even though nothing has been dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
