/*
 * Binds the forget-password-or-register screen's layout to a data-binding object that exposes its
 * login button, edit texts, item rows, toolbar, title and divider as public final fields. Callers
 * get an instance through bind or inflate, and both go through DataBindingUtil's default
 * component. The layout-specific wiring is done by a concrete subclass that passes the views into
 * the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.login.view.LoginButton;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class ActivityForgetPswOrRegisterBinding extends ViewDataBinding {
public final LoginButton loginButton;

public final AppCompatEditText codeEdt;

public final AppCompatButton submitButton;

public final DrawableTextView regionItem;

public final DrawableTextView phoneItem;

public final DrawableTextView verifyItem;

public final AppCompatEditText etPassword;

public final AppCompatImageView iconView;

public final AppCompatEditText phoneEdt;

public final AppCompatEditText confirmEdit;

public final AppToolBar toolbar;

public final AppCompatTextView titleText;

public final View divider;

    /**
     * Views arrive as constructor arguments in a fixed order, and each is stored unchanged. A
     * subclass must pass them in exactly this parameter order, because same-typed edit texts can
     * be swapped without any compile error.
     */
    protected ActivityForgetPswOrRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, LoginButton loginButton, AppCompatEditText accountEdit, AppCompatButton submitButton, DrawableTextView regionItem, DrawableTextView phoneItem, DrawableTextView verifyItem, AppCompatEditText passwordEdit, AppCompatImageView iconView, AppCompatEditText codeEdit, AppCompatEditText confirmEdit, AppToolBar toolbar, AppCompatTextView titleText, View divider) {
super(_bindingComponent, _root, _localFieldCount);
this.loginButton = loginButton;
// codeEdt holds the view passed in the accountEdit position, not the one named codeEdit.
this.codeEdt = accountEdit;
this.submitButton = submitButton;
this.regionItem = regionItem;
this.phoneItem = phoneItem;
this.verifyItem = verifyItem;
this.etPassword = passwordEdit;
this.iconView = iconView;
// phoneEdt holds the view passed as codeEdit. Check this pairing before relying on either field.
this.phoneEdt = codeEdit;
this.confirmEdit = confirmEdit;
this.toolbar = toolbar;
this.titleText = titleText;
this.divider = divider;
    }

@Deprecated
public static ActivityForgetPswOrRegisterBinding bindWithComponent(View view, Object component) {
    // ViewDataBinding.bind finds the binding class for this layout resource, and the cast assumes
    // that class extends this type. A view from another layout fails here.
    return (ActivityForgetPswOrRegisterBinding) ViewDataBinding.bind(component, view, R.layout.activity_forget_psw_or_register);
}
@Deprecated
public static ActivityForgetPswOrRegisterBinding inflateWithComponent(LayoutInflater inflater, Object component) {
    // With a null root and attachToRoot false, the inflated hierarchy gets no parent layout
    // params. The caller must attach the root view itself.
    return (ActivityForgetPswOrRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_forget_psw_or_register, /* root */ null, /* attachToRoot */ false, component);
}

public static ActivityForgetPswOrRegisterBinding bind(View view) {
    // bind and inflate are the non-deprecated entry points. Each passes the app-wide default
    // binding component to the deprecated variant.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
}

public static ActivityForgetPswOrRegisterBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());}

}
