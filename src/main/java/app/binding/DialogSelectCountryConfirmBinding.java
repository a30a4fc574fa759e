/*
 * View-binding holder for the dialog_select_country_confirm layout, whose BLConstraintLayout root
 * appears twice: privately as rootLayout through getRoot, and publicly as containerLayout. bind
 * takes the container straight from the root and then looks up the cancel, confirm, content and
 * title texts by id. It throws with the resource name of the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogSelectCountryConfirmBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootLayout;

  /**
   * Same object as rootLayout; bind assigns both from the passed root view, so no id lookup can
   * fail for it.
   */
  @NonNull
  public final BLConstraintLayout containerLayout;

  /**
   * Cancel is a BLTextView while the other three texts are AppCompatTextViews, and the assignments
   * in bind rely on these types matching the layout.
   */
  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSelectCountryConfirmBinding(@NonNull BLConstraintLayout rootLayout,
      @NonNull BLConstraintLayout containerLayout, @NonNull BLTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSelectCountryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCountryConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The root is added to it by hand when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_select_country_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCountryConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with a
      // ClassCastException rather than the missing-id exception.
      BLConstraintLayout containerLayout = (BLConstraintLayout) rootView;

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSelectCountryConfirmBinding((BLConstraintLayout) rootView, containerLayout,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
