/*
 * Binds the fragment_withdraw layout, a LinearLayout root that holds an amount field, balance and
 * status texts, three image views and several action texts. The inflater never attaches the root.
 * It is added to the parent only on request and then handed to bind. bind resolves thirteen
 * required children in a fixed order and builds the binding only when all of them are found.
 * Otherwise it throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;

/** View binding for R.layout.fragment_withdraw. */
public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnExchange;

  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFace;

  @NonNull
  public final AppCompatImageView ivIdentity;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBankName;

  @NonNull
  public final AppCompatTextView tvBindAccountTip;

  @NonNull
  public final AppCompatTextView tvIdentityTip;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvWithdrawSetting;

  @NonNull
  public final AppCompatTextView tvWithdrawStatus;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private FragmentWithdrawBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnExchange, @NonNull AppCompatEditText etAmount, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivFace, @NonNull AppCompatImageView ivIdentity, @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBankName, @NonNull AppCompatTextView tvBindAccountTip, @NonNull AppCompatTextView tvIdentityTip, @NonNull AppCompatTextView tvNickName, @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvWithdrawSetting, @NonNull AppCompatTextView tvWithdrawStatus) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.etAmount = etAmount;
    this.ivAvatar = ivAvatar;
    this.ivFace = ivFace;
    this.ivIdentity = ivIdentity;
    this.tvBalance = tvBalance;
    this.tvBankName = tvBankName;
    this.tvBindAccountTip = tvBindAccountTip;
    this.tvIdentityTip = tvIdentityTip;
    this.tvNickName = tvNickName;
    this.tvSubmit = tvSubmit;
    this.tvWithdrawSetting = tvWithdrawSetting;
    this.tvWithdrawStatus = tvWithdrawStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it. When attachToParent is true the next line adds the root, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a failed lookup it still names that view.
    int id;
    // A break leaves this labeled block on the first null lookup and reaches the exception below,
    // while full success returns from inside the block.
    missingId: {
      id = R.id.btn_exchange;
      AppCompatTextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. If
      // the layout used another view class under et_amount, this line would throw
      // ClassCastException instead of the missing-view error.
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_face;
      AppCompatImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      AppCompatImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bind_account_tip;
      AppCompatTextView tvBindAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_identity_tip;
      AppCompatTextView tvIdentityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityTip == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_setting;
      AppCompatTextView tvWithdrawSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawSetting == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If both tv_submit and tv_withdraw_status were
      // absent, the break at tv_submit fires first and only its name appears in the message.
      id = R.id.tv_withdraw_status;
      AppCompatTextView tvWithdrawStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen children are found, so a root of
      // another type fails with ClassCastException only when every child is present.
      return new FragmentWithdrawBinding((LinearLayout) rootView, btnExchange, etAmount, ivAvatar, ivFace, ivIdentity, tvBalance, tvBankName, tvBindAccountTip, tvIdentityTip, tvNickName, tvSubmit, tvWithdrawSetting, tvWithdrawStatus);
    }
    // getResourceName gives the full resource name of the missing id, including package and type,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
