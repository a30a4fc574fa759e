/*
 * Declares typed fields for the twelve views of the activity_register data-binding layout, filled
 * through a protected constructor that a concrete subclass calls. The static inflate and bind
 * methods go through ViewDataBinding with the layout id. They use DataBindingUtil's default
 * component when none is passed and cast the binding that comes back to this type.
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

public abstract class ActivityRegisterBinding extends ViewDataBinding {

    public final LoginButton loginButton;
    public final AppCompatEditText codeEdt;
    public final AppCompatButton button;
    public final DrawableTextView drawableText1;
    public final DrawableTextView drawableText2;
    public final DrawableTextView drawableText3;
    public final AppCompatEditText etPassword;
    public final AppCompatImageView imageView;
    public final AppCompatEditText phoneEdt;
    public final AppToolBar toolbar;
    public final AppCompatTextView textView;
    public final View placeholderView;

    /**
     * Arguments are positional and several are renamed on the way in: editText becomes codeEdt,
     * editText2 becomes etPassword and editText3 becomes phoneEdt. A caller passing views in
     * another order would put them in the wrong fields.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoginButton loginButton, AppCompatEditText editText, AppCompatButton button
        , DrawableTextView drawableText1, DrawableTextView drawableText2, DrawableTextView drawableText3
        , AppCompatEditText editText2, AppCompatImageView imageView, AppCompatEditText editText3
        , AppToolBar toolBar, AppCompatTextView textView, View placeholderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.codeEdt = editText;
        this.button = button;
        this.drawableText1 = drawableText1;
        this.drawableText2 = drawableText2;
        this.drawableText3 = drawableText3;
        this.etPassword = editText2;
        this.imageView = imageView;
        this.phoneEdt = editText3;
        this.toolbar = toolBar;
        this.textView = textView;
        this.placeholderView = placeholderView;
    }

    @Deprecated
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching; the cast throws ClassCastException if the
        // returned binding is not an ActivityRegisterBinding.
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterBinding bind(View view, Object component) {
        // Binds a view that already exists instead of inflating one; the layout id tells
        // ViewDataBinding which binding class to build for it.
        return (ActivityRegisterBinding)ViewDataBinding.bind(component, view, R.layout.activity_register);
    }
}
