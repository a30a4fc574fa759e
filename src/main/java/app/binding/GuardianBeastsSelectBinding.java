/*
 * Binds the guardian-beasts select page: a ConstraintLayout root with a rule text and three
 * children held as plain View, for dragon, phoenix and white tiger. inflate builds the root
 * unattached, optionally adds it to the parent, and passes it to bind. bind requires all four
 * children and throws, naming the first absent one.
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

/** View binding for R.layout.fragment_guardian_beasts_select_page. */
public final class GuardianBeastsSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under view_dragon is accepted and no cast can fail for
   * it.
   */
  @NonNull
  public final View dragonView;

  @NonNull
  public final View phoenixView;

  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final View whiteTigerView;

  private GuardianBeastsSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View dragonView, @NonNull View phoenixView, @NonNull AppCompatTextView ruleText, @NonNull View whiteTigerView) {
    this.rootView = rootView;
    this.dragonView = dragonView;
    this.phoenixView = phoenixView;
    this.ruleText = ruleText;
    this.whiteTigerView = whiteTigerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianBeastsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianBeastsSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_guardian_beasts_select_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianBeastsSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_dragon;
      View dragonView = ViewBindings.findChildViewById(rootView, id);
      if (dragonView == null) {
        break missingId;
      }

      id = R.id.view_phoenix;
      View phoenixView = ViewBindings.findChildViewById(rootView, id);
      if (phoenixView == null) {
        break missingId;
      }

      // Field names differ from the ids: ruleText comes from tv_rule and the beast views come from
      // view_* ids. When editing the layout, match by id, not by field name.
      id = R.id.tv_rule;
      AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.view_white_tiger;
      View whiteTigerView = ViewBindings.findChildViewById(rootView, id);
      if (whiteTigerView == null) {
        break missingId;
      }

      return new GuardianBeastsSelectBinding((ConstraintLayout) rootView, dragonView, phoenixView, ruleText, whiteTigerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
