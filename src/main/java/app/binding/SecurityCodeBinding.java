/*
 * Holds typed references to the twelve child views of the activity_security_code layout under a
 * ConstraintLayout root: a toolbar, a copy button, an icon, four separate code text views, a
 * countdown layout and its text view, two tips and a title. inflate builds the tree detached and
 * attaches it when asked before calling bind. bind looks up every id once, in order, and throws on
 * the first that is absent, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.CountDownTextView;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLTextView;

public final class SecurityCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSecurityCodeCopy;

  @NonNull
  public final AppCompatImageView ivSecurityCodeIcon;

  @NonNull
  public final LinearLayout llSecurityCodeCountDown;

  @NonNull
  public final AppToolBar toolbar;

  /**
   * These are four independent fields, one per id from tv_security_code_1 to tv_security_code_4.
   * Nothing here groups them, so code that fills them must address each field.
   */
  @NonNull
  public final BLTextView tvSecurityCode1;

  @NonNull
  public final BLTextView tvSecurityCode2;

  @NonNull
  public final BLTextView tvSecurityCode3;

  @NonNull
  public final BLTextView tvSecurityCode4;

  /**
   * Declared as a custom CountDownTextView. bind's assignment throws ClassCastException if the
   * layout puts another view class at tv_security_code_count_down.
   */
  @NonNull
  public final CountDownTextView tvSecurityCodeCountDown;

  @NonNull
  public final AppCompatTextView tvSecurityCodeTip1;

  @NonNull
  public final AppCompatTextView tvSecurityCodeTip2;

  @NonNull
  public final AppCompatTextView tvSecurityCodeTitle;

  /**
   * The parameters follow the field order, root first. bind's constructor call must pass the
   * twelve views in this same order: several share a type, so a swap would still compile.
   */
  private SecurityCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSecurityCodeCopy,
      @NonNull AppCompatImageView ivSecurityCodeIcon,
      @NonNull LinearLayout llSecurityCodeCountDown, @NonNull AppToolBar toolbar,
      @NonNull BLTextView tvSecurityCode1, @NonNull BLTextView tvSecurityCode2,
      @NonNull BLTextView tvSecurityCode3, @NonNull BLTextView tvSecurityCode4,
      @NonNull CountDownTextView tvSecurityCodeCountDown,
      @NonNull AppCompatTextView tvSecurityCodeTip1,
      @NonNull AppCompatTextView tvSecurityCodeTip2,
      @NonNull AppCompatTextView tvSecurityCodeTitle) {
    this.rootView = rootView;
    this.btnSecurityCodeCopy = btnSecurityCodeCopy;
    this.ivSecurityCodeIcon = ivSecurityCodeIcon;
    this.llSecurityCodeCountDown = llSecurityCodeCountDown;
    this.toolbar = toolbar;
    this.tvSecurityCode1 = tvSecurityCode1;
    this.tvSecurityCode2 = tvSecurityCode2;
    this.tvSecurityCode3 = tvSecurityCode3;
    this.tvSecurityCode4 = tvSecurityCode4;
    this.tvSecurityCodeCountDown = tvSecurityCodeCountDown;
    this.tvSecurityCodeTip1 = tvSecurityCodeTip1;
    this.tvSecurityCodeTip2 = tvSecurityCodeTip2;
    this.tvSecurityCodeTitle = tvSecurityCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, not parent. The root
   * is added to parent only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static SecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // The checks run in this order: the copy button, the icon, the countdown layout, the toolbar,
    // codes 1 to 4, the countdown text, the tips and the title. If tv_security_code_3 and
    // tv_security_code_tip_1 are both missing, the seventh check fails first, so only
    // tv_security_code_3 is named.
    missingId: {
      id = R.id.btn_security_code_copy;
      AppCompatButton btnSecurityCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityCodeCopy == null) {
        break missingId;
      }

      id = R.id.iv_security_code_icon;
      AppCompatImageView ivSecurityCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityCodeIcon == null) {
        break missingId;
      }

      id = R.id.ll_security_code_count_down;
      LinearLayout llSecurityCodeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityCodeCountDown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_security_code_1;
      BLTextView tvSecurityCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCode1 == null) {
        break missingId;
      }

      id = R.id.tv_security_code_2;
      BLTextView tvSecurityCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCode2 == null) {
        break missingId;
      }

      id = R.id.tv_security_code_3;
      BLTextView tvSecurityCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCode3 == null) {
        break missingId;
      }

      id = R.id.tv_security_code_4;
      BLTextView tvSecurityCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCode4 == null) {
        break missingId;
      }

      id = R.id.tv_security_code_count_down;
      CountDownTextView tvSecurityCodeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCodeCountDown == null) {
        break missingId;
      }

      id = R.id.tv_security_code_tip_1;
      AppCompatTextView tvSecurityCodeTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCodeTip1 == null) {
        break missingId;
      }

      id = R.id.tv_security_code_tip_2;
      AppCompatTextView tvSecurityCodeTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCodeTip2 == null) {
        break missingId;
      }

      id = R.id.tv_security_code_title;
      AppCompatTextView tvSecurityCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCodeTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups. A wrong root class therefore shows
      // up as ClassCastException only once every child has been found.
      return new SecurityCodeBinding((ConstraintLayout) rootView, btnSecurityCodeCopy,
          ivSecurityCodeIcon, llSecurityCodeCountDown, toolbar, tvSecurityCode1, tvSecurityCode2,
          tvSecurityCode3, tvSecurityCode4, tvSecurityCodeCountDown, tvSecurityCodeTip1,
          tvSecurityCodeTip2, tvSecurityCodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
