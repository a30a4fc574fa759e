/*
 * Binds the dialog_recharge_detainment layout. bind resolves the official and proxy recharge
 * buttons, an inner LinearLayout and a success-tip text view beneath a ConstraintLayout root, and
 * create or inflate supply that root. Each lookup runs only if the one before it succeeded, so the
 * first missing id ends the chain with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRechargeDetainmentBinding implements ViewBinding {
  public final DrawableTextView btnOfficialRecharge;

  public final BLButton btnProxyRecharge;

  /**
   * A child LinearLayout found by R.id.root_layout, distinct from the ConstraintLayout that
   * getRoot returns.
   */
  public final LinearLayout rootLayout;

  private final ConstraintLayout rootView;

  public final AppCompatTextView tvSuccessTip;

  private DialogRechargeDetainmentBinding(ConstraintLayout rootView, DrawableTextView btnOfficialRecharge, BLButton btnProxyRecharge, LinearLayout rootLayout, AppCompatTextView tvSuccessTip) {
    this.rootView = rootView;
    this.btnOfficialRecharge = btnOfficialRecharge;
    this.btnProxyRecharge = btnProxyRecharge;
    this.rootLayout = rootLayout;
    this.tvSuccessTip = tvSuccessTip;
  }

  /**
   * The root is cast to ConstraintLayout only after all four children are found, so a root of
   * another type surfaces as ClassCastException at that point.
   */
  public static DialogRechargeDetainmentBinding bind(View view) {
    // Tracks the id currently being searched. For example, if both buttons resolve but root_layout
    // does not, the exception reports R.id.root_layout and tv_success_tip is never looked up.
    int id = R.id.btn_official_recharge;
    DrawableTextView btnOfficialRecharge = (DrawableTextView)ViewBindings.findChildViewById(view, R.id.btn_official_recharge);
    if (btnOfficialRecharge != null) {
      id = R.id.btn_proxy_recharge;
      BLButton btnProxyRecharge = (BLButton)ViewBindings.findChildViewById(view, R.id.btn_proxy_recharge);
      if (btnProxyRecharge != null) {
        id = R.id.root_layout;
        LinearLayout rootLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.root_layout);
        if (rootLayout != null) {
          id = R.id.tv_success_tip;
          AppCompatTextView tvSuccessTip = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tv_success_tip);
          if (tvSuccessTip != null)
            return new DialogRechargeDetainmentBinding((ConstraintLayout)view, btnOfficialRecharge, btnProxyRecharge, rootLayout, tvSuccessTip); 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static DialogRechargeDetainmentBinding create(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by addView, which needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.dialog_recharge_detainment, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public static DialogRechargeDetainmentBinding inflate(LayoutInflater inflater) {
    return create(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
