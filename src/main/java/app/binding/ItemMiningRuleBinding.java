/*
 * Binds the two text views of the item_mining_rule layout, an index text and a content text, under
 * a ConstraintLayout root. Callers either inflate it or bind an existing root. In both cases bind
 * checks both children and throws with the name of the missing id if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class ItemMiningRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView indexText;

  @NonNull
  public final AppCompatTextView contentText;

  /**
   * tvMiningRuleContent is stored as contentText and tvIndex as indexText, so searching for a
   * layout id finds the parameter and not the field.
   */
  private ItemMiningRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvIndex, @NonNull AppCompatTextView tvMiningRuleContent) {
    this.rootView = rootView;
    this.indexText = tvIndex;
    this.contentText = tvMiningRuleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiningRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiningRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mining_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiningRuleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With only two lookups, a missing tv_index stops the method before tv_mining_rule_content is
    // checked, so each failure names exactly one id.
    missingId: {
      id = R.id.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_mining_rule_content;
      AppCompatTextView tvMiningRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningRuleContent == null) {
        break missingId;
      }

      // The root cast comes last here, so a wrong root type is only detected after both children
      // were found.
      return new ItemMiningRuleBinding((ConstraintLayout) rootView, tvIndex, tvMiningRuleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
