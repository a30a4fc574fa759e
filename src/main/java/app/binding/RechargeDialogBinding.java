/*
 * Binds the recharge dialog layout to public fields: a ConstraintLayout root with twelve required
 * children, including an exchange button, a recharge list and first-recharge views. inflate
 * creates the view detached, optionally attaches it to the parent, and hands it to bind. bind
 * looks up each child in a fixed order and either builds the binding or throws, naming the first
 * missing view. Callers therefore get either all thirteen references or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargeDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLTextView btnExchange;

    /**
     * A nested ConstraintLayout found under the root by cl_dialog_recharge_root; because the
     * lookup searches descendants, it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout clRechargeRoot;

    /**
     * A constraint Group, which holds a list of referenced view ids rather than child views; it is
     * found by id like any other child.
     */
    @NonNull
    public final Group groupFirstRecharge;

    @NonNull
    public final AppCompatImageView ivFirstRechargeBg;

    @NonNull
    public final AppCompatImageView ivFirstRechargeIcon;

    @NonNull
    public final AppCompatImageView ivRechargeTipIcon;

    @NonNull
    public final RecyclerView rvRechargeList;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvFirstChargeBenefit;

    @NonNull
    public final AppCompatTextView tvFirstChargeBenefitDesc;

    @NonNull
    public final AppCompatTextView tvTitleBalanceDesc;

    @NonNull
    public final AppCompatTextView tvTitleRecharge;

    /**
     * Private; the parameter order must match the argument order in bind. All twelve children are
     * passed positionally and several share a type, so a swap would compile and bind the wrong
     * view.
     */
    private RechargeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btnExchange,
            @NonNull ConstraintLayout clRechargeRoot, @NonNull Group groupFirstRecharge,
            @NonNull AppCompatImageView ivFirstRechargeBg,
            @NonNull AppCompatImageView ivFirstRechargeIcon,
            @NonNull AppCompatImageView ivRechargeTipIcon, @NonNull RecyclerView rvRechargeList,
            @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvFirstChargeBenefit,
            @NonNull AppCompatTextView tvFirstChargeBenefitDesc,
            @NonNull AppCompatTextView tvTitleBalanceDesc,
            @NonNull AppCompatTextView tvTitleRecharge) {
        this.rootView = rootView;
        this.btnExchange = btnExchange;
        this.clRechargeRoot = clRechargeRoot;
        this.groupFirstRecharge = groupFirstRecharge;
        this.ivFirstRechargeBg = ivFirstRechargeBg;
        this.ivFirstRechargeIcon = ivFirstRechargeIcon;
        this.ivRechargeTipIcon = ivRechargeTipIcon;
        this.rvRechargeList = rvRechargeList;
        this.tvBalance = tvBalance;
        this.tvFirstChargeBenefit = tvFirstChargeBenefit;
        this.tvFirstChargeBenefitDesc = tvFirstChargeBenefitDesc;
        this.tvTitleBalanceDesc = tvTitleBalanceDesc;
        this.tvTitleRecharge = tvTitleRecharge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because parent.addView is called. The
     * root is inflated detached first, so bind runs on the same view either way.
     */
    @NonNull
    public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.actvitiy_dialog_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id before searching, so a break leaves id at the missing child. For
     * example, if only tv_balance is absent, seven lookups succeed and the message names
     * tv_balance. Lookups after the first failure never run.
     */
    @NonNull
    public static RechargeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_exchange;
            // A view with this id but of another type fails the cast with ClassCastException, not
            // the missing-view exception.
            BLTextView btnExchange = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnExchange == null) {
                break missingId;
            }

            id = R.id.cl_dialog_recharge_root;
            ConstraintLayout clRechargeRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRechargeRoot == null) {
                break missingId;
            }

            id = R.id.group_first_recharge;
            Group groupFirstRecharge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupFirstRecharge == null) {
                break missingId;
            }

            id = R.id.iv_first_recharge_bg;
            AppCompatImageView ivFirstRechargeBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFirstRechargeBg == null) {
                break missingId;
            }

            id = R.id.iv_first_recharge_icon;
            AppCompatImageView ivFirstRechargeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFirstRechargeIcon == null) {
                break missingId;
            }

            id = R.id.iv_recharge_tip_icon;
            AppCompatImageView ivRechargeTipIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRechargeTipIcon == null) {
                break missingId;
            }

            id = R.id.rv_recharge_list;
            // The RecyclerView is only located here; this class sets no adapter or layout manager
            // on it.
            RecyclerView rvRechargeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRechargeList == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            AppCompatTextView tvBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_first_charge_benefit;
            AppCompatTextView tvFirstChargeBenefit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirstChargeBenefit == null) {
                break missingId;
            }

            id = R.id.tv_first_charge_benefit_desc;
            AppCompatTextView tvFirstChargeBenefitDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirstChargeBenefitDesc == null) {
                break missingId;
            }

            id = R.id.tv_title_balance_desc;
            AppCompatTextView tvTitleBalanceDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBalanceDesc == null) {
                break missingId;
            }

            id = R.id.tv_title_recharge;
            AppCompatTextView tvTitleRecharge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRecharge == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root must itself be a
            // ConstraintLayout or the cast throws.
            return new RechargeDialogBinding((ConstraintLayout) rootView, btnExchange,
                    clRechargeRoot, groupFirstRecharge, ivFirstRechargeBg, ivFirstRechargeIcon,
                    ivRechargeTipIcon, rvRechargeList, tvBalance, tvFirstChargeBenefit,
                    tvFirstChargeBenefitDesc, tvTitleBalanceDesc, tvTitleRecharge);
        }
        // getResourceName gives the full package:type/name of the id that broke out, which is
        // appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
