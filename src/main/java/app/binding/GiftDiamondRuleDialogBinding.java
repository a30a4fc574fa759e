/*
 * Binds the dialog_gift_diamond_rule_dialog layout: inflate and inflateAndBind create the view
 * tree and hand it to bind, which finds three child views by id and wraps them with the root. The
 * root is stored twice, as the private rootView returned by getRoot and as the public
 * contentLayout, so both refer to one BLConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 dialog_gift_diamond_rule_dialog 的 View Binding 类。
 */
public final class GiftDiamondRuleDialogBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLConstraintLayout contentLayout;

    @NonNull
    public final DrawableTextView confirmButton;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView ruleTitle;

    private GiftDiamondRuleDialogBinding(
            @NonNull BLConstraintLayout rootView,
            @NonNull BLConstraintLayout contentLayout,
            @NonNull DrawableTextView confirmButton,
            @NonNull AppCompatTextView contentText,
            @NonNull AppCompatTextView ruleTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.ruleTitle = ruleTitle;
    }

    @NonNull
    public static GiftDiamondRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndBind(inflater, null, false);
    }

    @NonNull
    public static GiftDiamondRuleDialogBinding inflateAndBind(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gift_diamond_rule_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftDiamondRuleDialogBinding bind(@NonNull View root) {
        // Cast before any lookup, so a root of the wrong class fails with ClassCastException even
        // when children are also missing.
        BLConstraintLayout rootLayout = (BLConstraintLayout) root;
        int id;
        // On a missing view, control leaves this block with id set to that view's id, which the
        // lines after it report. The first absent id in the order confirm, content, title is the
        // one named.
        missingId: {
        id = R.id.tv_confirm;
        DrawableTextView confirmButton = (DrawableTextView) ViewBindings.findChildViewById(root, id);
        if (confirmButton == null) {
            break missingId;
        }
        id = R.id.tv_content;
        AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (contentText == null) {
            break missingId;
        }
        id = R.id.tv_rule_title;
        AppCompatTextView ruleTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (ruleTitle == null) {
            break missingId;
        }
        // rootLayout is passed for both rootView and contentLayout; the content layout has no
        // lookup by id of its own.
        return new GiftDiamondRuleDialogBinding(rootLayout,
                rootLayout, confirmButton, contentText, ruleTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}
