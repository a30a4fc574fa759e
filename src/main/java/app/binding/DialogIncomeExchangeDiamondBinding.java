/*
 * Binds the dialog_income_exchange_diamond layout without data binding. bind looks up the cancel,
 * confirm and title views under a root that is itself the BLConstraintLayout, and create or
 * inflate produce that root first. The lookups run in a fixed chain and stop at the first missing
 * view, which is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogIncomeExchangeDiamondBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  public final BLConstraintLayout rootLayout;

  public final BLTextView tvCancel;

  public final BLTextView tvConfirm;

  public final TextView tvTitle;

  private DialogIncomeExchangeDiamondBinding(BLConstraintLayout rootView, BLConstraintLayout rootLayout, BLTextView tvCancel, BLTextView tvConfirm, TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  public static DialogIncomeExchangeDiamondBinding bind(View view) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view message; this same object later serves as both rootView and
    // rootLayout.
    BLConstraintLayout rootLayout = (BLConstraintLayout)view;
    // id always holds the id being searched, so when the chain falls through it names the first
    // view not found. For example, with tv_cancel present but tv_confirm absent, the message
    // carries the resource name of R.id.tv_confirm.
    int id = R.id.tv_cancel;
    BLTextView tvCancel = (BLTextView)ViewBindings.findChildViewById(view, R.id.tv_cancel);
    if (tvCancel != null) {
      id = R.id.tv_confirm;
      BLTextView tvConfirm = (BLTextView)ViewBindings.findChildViewById(view, R.id.tv_confirm);
      if (tvConfirm != null) {
        id = R.id.tv_title;
        TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
        if (tvTitle != null)
          return new DialogIncomeExchangeDiamondBinding(rootLayout, rootLayout, tvCancel, tvConfirm, tvTitle); 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static DialogIncomeExchangeDiamondBinding create(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take the parent's layout params without attaching; addView
    // then attaches it, so parent must be non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.dialog_income_exchange_diamond, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public static DialogIncomeExchangeDiamondBinding inflate(LayoutInflater inflater) {
    return create(inflater, null, false);
  }

  @Override
  public BLConstraintLayout getRoot() {
    return this.rootView;
  }
}
