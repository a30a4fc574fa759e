/*
 * Binds the dialog_match_money_run_out layout. inflate builds the tree and bind finds a title text
 * view and a button, then wraps them with the ConstraintLayout root. The root is held twice, as
 * the private rootView behind getRoot and as the public rootLayout; both are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMatchMoneyRunOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a field so callers get the root without calling
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatButton tvTopUpBg;

  private DialogMatchMoneyRunOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatButton tvTopUpBg) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvTopUpBg = tvTopUpBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchMoneyRunOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchMoneyRunOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent rather than this layout's root, so
    // attaching is left to addView. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_match_money_run_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchMoneyRunOutBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was looked up last.
    int id;
    missingId: {
      // The root is cast, not searched for, because findChildViewById looks only below rootView. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_up_bg;
      AppCompatButton tvTopUpBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpBg == null) {
        break missingId;
      }

      return new DialogMatchMoneyRunOutBinding((ConstraintLayout) rootView, rootLayout, tvTitle,
          tvTopUpBg);
    }
    // Reached only by break. For example, when the title exists but the button does not, id holds
    // tv_top_up_bg and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
