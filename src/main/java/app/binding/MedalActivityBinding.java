/*
 * Binds the medal screen layout. inflate or inflateWithParent inflates it, and bind resolves seven
 * child views by id: a rule text, a rule container, RecyclerViews for the displayed and the
 * selectable medals, the toolbar, an empty-list text and a second rule text. The lookup stops at
 * the first missing id and throws a NullPointerException with that id's resource name, so callers
 * get either every view or no binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLLinearLayout;

public final class MedalActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView medalRuleTextView;

  public final BLLinearLayout ruleLayout;

  public final RecyclerView medalListView;

  public final RecyclerView selectorMedalListView;

  public final AppToolBar toolBar;

  public final AppCompatTextView medalListEmptyTextView;

  public final AppCompatTextView ruleTextView;

  private MedalActivityBinding(ConstraintLayout rootView, AppCompatTextView medalRuleTextView,
      BLLinearLayout ruleLayout, RecyclerView medalListView, RecyclerView selectorMedalListView,
      AppToolBar toolBar, AppCompatTextView medalListEmptyTextView,
      AppCompatTextView ruleTextView) {
    this.rootView = rootView;
    this.medalRuleTextView = medalRuleTextView;
    this.ruleLayout = ruleLayout;
    this.medalListView = medalListView;
    this.selectorMedalListView = selectorMedalListView;
    this.toolBar = toolBar;
    this.medalListEmptyTextView = medalListEmptyTextView;
    this.ruleTextView = ruleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MedalActivityBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static MedalActivityBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, so bind sees the screen root. With attachToParent true it
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MedalActivityBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // id is set before each lookup, so after any break it names the view that was not found.
      id = R.id.cl_medal_rule;
      AppCompatTextView medalRuleTextView = ViewBindings.findChildViewById(rootView, id);
      if (medalRuleTextView == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      BLLinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      // Both lists are RecyclerViews, so only their ids decide which field each lands in:
      // rv_medal_list_display goes to medalListView and rv_selector_medal goes to
      // selectorMedalListView.
      id = R.id.rv_medal_list_display;
      RecyclerView medalListView = ViewBindings.findChildViewById(rootView, id);
      if (medalListView == null) {
        break missingId;
      }

      id = R.id.rv_selector_medal;
      RecyclerView selectorMedalListView = ViewBindings.findChildViewById(rootView, id);
      if (selectorMedalListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The empty-list text is required like every other view, even if the layout only shows it
      // when the list has no items.
      id = R.id.tv_medal_list_empty;
      AppCompatTextView medalListEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (medalListEmptyTextView == null) {
        break missingId;
      }

      id = R.id.tv_rule_2;
      AppCompatTextView ruleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and this fails with a ClassCastException if the
      // layout root has another type.
      return new MedalActivityBinding((ConstraintLayout) rootView, medalRuleTextView, ruleLayout,
          medalListView, selectorMedalListView, toolBar, medalListEmptyTextView, ruleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
