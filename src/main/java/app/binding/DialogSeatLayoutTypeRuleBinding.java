/*
 * Wraps the dialog_seat_layout_type_rule layout, whose root is a FrameLayout, and gives typed
 * access to an inner constraint layout, a confirm view, a container and two text views. inflate
 * builds the tree and delegates to bind. bind resolves the five children in order and builds the
 * instance only when all of them are present; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSeatLayoutTypeRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike layouts whose root is the rootLayout, this view is a descendant of the FrameLayout root
   * and is found by lookup, so it is a different object from getRoot().
   */
  @NonNull
  public final BLConstraintLayout rootLayout;

  @NonNull
  public final DrawableTextView tvConfirm;

  /**
   * Holds a LinearLayoutCompat container, not a text view, so TextView setters are not available
   * on it.
   */
  @NonNull
  public final LinearLayoutCompat tvContent;

  @NonNull
  public final AppCompatTextView tvRuleTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  private DialogSeatLayoutTypeRuleBinding(@NonNull FrameLayout rootView,
      @NonNull BLConstraintLayout rootLayout, @NonNull DrawableTextView tvConfirm,
      @NonNull LinearLayoutCompat tvContent, @NonNull AppCompatTextView tvRuleTitle,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvRuleTitle = tvRuleTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeatLayoutTypeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeatLayoutTypeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with true would return the parent; attachment happens
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_seat_layout_type_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeatLayoutTypeRuleBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was looked up last.
    int id;
    missingId: {
      // root_layout is searched among the descendants only. If the FrameLayout root itself carried
      // this id, findChildViewById would not match it and bind would throw for root_layout.
      id = R.id.root_layout;
      BLConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      DrawableTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LinearLayoutCompat tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      AppCompatTextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed; a root of another class
      // fails here.
      return new DialogSeatLayoutTypeRuleBinding((FrameLayout) rootView, rootLayout, tvConfirm,
          tvContent, tvRuleTitle, tvTip);
    }
    // id names the first lookup that returned null, since each break leaves the block right after
    // that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
