/*
 * View-binding holder for the activity_verify_code layout that finds twelve child views by id and
 * keeps them as fields beside the ConstraintLayout root. The inflate overloads create the layout
 * and pass its root to bind, the single place where views are looked up. Any absent view stops the
 * whole binding with an exception naming its id, so a returned object always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llPsw;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExpire;

  /**
   * tvPsw1 to tvPsw6 are six separate TextViews, each bound in turn in numeric order.
   */
  @NonNull
  public final TextView tvPsw1;

  @NonNull
  public final TextView tvPsw2;

  @NonNull
  public final TextView tvPsw3;

  @NonNull
  public final TextView tvPsw4;

  @NonNull
  public final TextView tvPsw5;

  @NonNull
  public final TextView tvPsw6;

  @NonNull
  public final TextView tvSubTitle;

  private ActivityVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull LinearLayout llPsw, @NonNull AppToolBar toolbar, @NonNull TextView tvConfirm,
      @NonNull TextView tvExpire, @NonNull TextView tvPsw1, @NonNull TextView tvPsw2,
      @NonNull TextView tvPsw3, @NonNull TextView tvPsw4, @NonNull TextView tvPsw5,
      @NonNull TextView tvPsw6, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llPsw = llPsw;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvExpire = tvExpire;
    this.tvPsw1 = tvPsw1;
    this.tvPsw2 = tvPsw2;
    this.tvPsw3 = tvPsw3;
    this.tvPsw4 = tvPsw4;
    this.tvPsw5 = tvPsw5;
    this.tvPsw6 = tvPsw6;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching is done
    // by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id holding the
    // first view that was not found. For example, if tv_expire is absent, the lookups for
    // et_content through tv_confirm succeed. The tv_expire search then returns null, and control
    // jumps past the return with id still equal to R.id.tv_expire.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_psw;
      LinearLayout llPsw = ViewBindings.findChildViewById(rootView, id);
      if (llPsw == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_psw1;
      TextView tvPsw1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPsw1 == null) {
        break missingId;
      }

      id = R.id.tv_psw2;
      TextView tvPsw2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPsw2 == null) {
        break missingId;
      }

      id = R.id.tv_psw3;
      TextView tvPsw3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPsw3 == null) {
        break missingId;
      }

      id = R.id.tv_psw4;
      TextView tvPsw4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPsw4 == null) {
        break missingId;
      }

      id = R.id.tv_psw5;
      TextView tvPsw5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPsw5 == null) {
        break missingId;
      }

      id = R.id.tv_psw6;
      TextView tvPsw6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPsw6 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root itself must be a ConstraintLayout or this
      // cast fails.
      return new ActivityVerifyCodeBinding((ConstraintLayout) rootView, etContent, llPsw, toolbar,
          tvConfirm, tvExpire, tvPsw1, tvPsw2, tvPsw3, tvPsw4, tvPsw5, tvPsw6, tvSubTitle);
    }
    // Turns the numeric id of the missing view into its resource name so the exception message can
    // be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
