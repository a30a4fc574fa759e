/*
 * Gives typed access to the twelve named views of the activity_change_pwd layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads end in bind, which looks each child up by id, breaks
 * out of its labeled block at the first null and reports that id by resource name in a
 * NullPointerException. A binding therefore exists only when all twelve views were found. Its
 * fields are final, so it keeps pointing at the views of the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivafen.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualerix.androidx.widget.AppToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangePwdBinding implements ViewBinding {
    /**
     * The root view itself, separate from llFirstPwdInfo even though both are LinearLayoutCompat;
     * getRoot returns this one.
     */
    private final LinearLayoutCompat root;

    public final AppCompatButton btnChangePwd;

    public final TextInputEditText editNewPwd;

    public final TextInputEditText editOldPwd;

    public final TextInputEditText editReEnterNewPwd;

    public final TextInputLayout inputNewPwdItem;

    public final TextInputLayout inputOldPwdItem;

    public final TextInputLayout inputRePwd;

    public final AppCompatImageView ivCopyPwd;

    public final LinearLayoutCompat llFirstPwdInfo;

    public final AppToolBar tbChangePwd;

    public final AppCompatTextView tvFirstPwd;

    public final AppCompatTextView tvNoPwdTips;

    /**
     * Parameter order matches the argument order in bind's final call, so the two lists must
     * change together.
     */
    private ChangePwdBinding(LinearLayoutCompat root, AppCompatButton btnChangePwd,
            TextInputEditText editNewPwd, TextInputEditText editOldPwd,
            TextInputEditText editReEnterNewPwd, TextInputLayout inputNewPwdItem,
            TextInputLayout inputOldPwdItem, TextInputLayout inputRePwd,
            AppCompatImageView ivCopyPwd, LinearLayoutCompat llFirstPwdInfo,
            AppToolBar tbChangePwd, AppCompatTextView tvFirstPwd, AppCompatTextView tvNoPwdTips) {
        this.root = root;
        this.btnChangePwd = btnChangePwd;
        this.editNewPwd = editNewPwd;
        this.editOldPwd = editOldPwd;
        this.editReEnterNewPwd = editReEnterNewPwd;
        this.inputNewPwdItem = inputNewPwdItem;
        this.inputOldPwdItem = inputOldPwdItem;
        this.inputRePwd = inputRePwd;
        this.ivCopyPwd = ivCopyPwd;
        this.llFirstPwdInfo = llFirstPwdInfo;
        this.tbChangePwd = tbChangePwd;
        this.tvFirstPwd = tvFirstPwd;
        this.tvNoPwdTips = tvNoPwdTips;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static ChangePwdBinding inflate(LayoutInflater inflater) {
        // Returns a detached root: no parent is given, so no parent layout params are applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ChangePwdBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attaching off gives the right layout params without
        // attaching. The addView step below attaches only on request and throws
        // NullPointerException if parent is null then.
        View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches in a fixed order, from btn_change_pwd to tv_no_pwd_tips. For example, if the first
     * eleven views exist but tv_no_pwd_tips does not, every earlier lookup succeeds and id is left
     * at tv_no_pwd_tips. The exception message then ends with that view's resource name instead of
     * a numeric id.
     */
    public static ChangePwdBinding bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_change_pwd;
            AppCompatButton btnChangePwd = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnChangePwd == null) {
                break missingId;
            }

            id = R.id.edit_new_pwd;
            TextInputEditText editNewPwd = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (editNewPwd == null) {
                break missingId;
            }

            id = R.id.edit_old_pwd;
            TextInputEditText editOldPwd = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (editOldPwd == null) {
                break missingId;
            }

            id = R.id.edit_re_enter_new_pwd;
            TextInputEditText editReEnterNewPwd = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (editReEnterNewPwd == null) {
                break missingId;
            }

            id = R.id.input_new_pwd_item;
            TextInputLayout inputNewPwdItem = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputNewPwdItem == null) {
                break missingId;
            }

            id = R.id.input_old_pwd_item;
            TextInputLayout inputOldPwdItem = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputOldPwdItem == null) {
                break missingId;
            }

            id = R.id.input_re_pwd;
            TextInputLayout inputRePwd = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputRePwd == null) {
                break missingId;
            }

            id = R.id.iv_copy_pwd;
            AppCompatImageView ivCopyPwd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCopyPwd == null) {
                break missingId;
            }

            id = R.id.ll_first_pwd_info;
            // This lookup searches beneath rootView, so it yields the inner LinearLayoutCompat
            // with this id, not the root.
            LinearLayoutCompat llFirstPwdInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llFirstPwdInfo == null) {
                break missingId;
            }

            id = R.id.tb_change_pwd;
            AppToolBar tbChangePwd = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
            if (tbChangePwd == null) {
                break missingId;
            }

            id = R.id.tv_first_pwd;
            AppCompatTextView tvFirstPwd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirstPwd == null) {
                break missingId;
            }

            id = R.id.tv_no_pwd_tips;
            AppCompatTextView tvNoPwdTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoPwdTips == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout's root is not a
            // LinearLayoutCompat; the child casts above fail the same way for a view of an
            // unexpected type.
            return new ChangePwdBinding((LinearLayoutCompat) rootView, btnChangePwd, editNewPwd,
                    editOldPwd, editReEnterNewPwd, inputNewPwdItem, inputOldPwdItem, inputRePwd,
                    ivCopyPwd, llFirstPwdInfo, tbChangePwd, tvFirstPwd, tvNoPwdTips);
        }
        // Only reachable after a break, so id is the id of the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
