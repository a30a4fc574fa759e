/*
 * Abstract data binding base for the reset password screen layout. The layout has a toolbar and
 * title, three text input layouts with three text input edit texts, a further edit text, a clear
 * icon, five code buttons with five labels, a divider and a submit button. Static inflate and bind
 * delegate to the data binding runtime, which builds the generated subclass for activity_reset_pwd
 * and returns it as this type. The constructor stores the views its subclass passes, renaming
 * several along the way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class ResetPwdBinding extends ViewDataBinding {

    @NonNull
    public final DrawableTextView firstCodeButton;
    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final TextInputLayout firstLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final DrawableTextView secondCodeButton;
    /**
     * Holds the constructor's secondInput argument; inputPwdEnsureEdt likewise holds thirdInput.
     */
    @NonNull
    public final TextInputEditText inputNewPwdEdt;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final DrawableTextView thirdCodeButton;
    @NonNull
    public final TextInputEditText inputPwdEnsureEdt;
    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final TextInputLayout thirdLayout;
    @NonNull
    public final DrawableTextView fourthCodeButton;
    /**
     * Filled from the constructor's passwordInput parameter.
     */
    @NonNull
    public final TextInputEditText codeEdt;
    @NonNull
    public final AppCompatTextView fourthLabel;
    @NonNull
    public final DrawableTextView fifthCodeButton;
    @NonNull
    public final AppCompatTextView fifthLabel;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatEditText codeInput;
    @NonNull
    public final AppToolBar toolbar;

    /**
     * The order is index, passwordInput, title, submit, five code buttons, then alternating
     * layouts and inputs, clear icon, codeInput, toolbar, five labels and divider. A subclass must
     * match this order, which differs from the fields' declaration order.
     */
    protected ResetPwdBinding(Object component, View rootView,
                              int index, TextInputEditText passwordInput,
                              AppCompatTextView titleText,
                              AppCompatButton submitButton, DrawableTextView firstCodeButton,
                              DrawableTextView secondCodeButton,
                              DrawableTextView thirdCodeButton,
                              DrawableTextView fourthCodeButton,
                              DrawableTextView fifthCodeButton,
                              TextInputLayout firstLayout,
                              TextInputEditText secondInput,
                              TextInputLayout secondLayout,
                              TextInputEditText thirdInput,
                              TextInputLayout thirdLayout,
                              AppCompatImageView clearIcon,
                              AppCompatEditText codeInput,
                              AppToolBar toolBar,
                              AppCompatTextView firstLabel,
                              AppCompatTextView secondLabel,
                              AppCompatTextView thirdLabel,
                              AppCompatTextView fourthLabel,
                              AppCompatTextView fifthLabel,
                              View divider
    ) {
        // index is ViewDataBinding's count of observed local fields and is passed on unchanged.
        super(component, rootView, index);
        this.codeEdt = passwordInput;
        this.titleText = titleText;
        this.submitButton = submitButton;

        this.firstCodeButton = firstCodeButton;
        this.secondCodeButton = secondCodeButton;
        this.thirdCodeButton = thirdCodeButton;
        this.fourthCodeButton = fourthCodeButton;
        this.fifthCodeButton = fifthCodeButton;

        this.firstLayout = firstLayout;
        this.inputNewPwdEdt = secondInput;
        this.secondLayout = secondLayout;
        this.inputPwdEnsureEdt = thirdInput;
        this.thirdLayout = thirdLayout;

        this.clearIcon = clearIcon;
        this.codeInput = codeInput;
        // The parameter toolBar is stored as toolbar; only the capitalisation differs.
        this.toolbar = toolBar;

        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;

        // divider is the last constructor parameter and is kept as a plain View, with no narrower
        // type.
        this.divider = divider;

    }

    @NonNull
    public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent, which is null unless one was registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the root's layout params have no container to
        // resolve against and the caller attaches getRoot itself.
        return (ResetPwdBinding) ViewDataBinding.inflateInternal(inflater,
                com.mivafen.mobile.R.layout.activity_reset_pwd
                , null, false, component);
    }


    public static ResetPwdBinding bind(@NonNull View view) {
        // For a view already inflated from activity_reset_pwd, bound with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResetPwdBinding bind(@NonNull View view,
                                       Object component) {
        // The cast assumes the runtime returns the generated subclass for activity_reset_pwd.
        return (ResetPwdBinding) ViewDataBinding.bind(component, view,
                com.mivafen.mobile.R.layout.activity_reset_pwd);

    }
}
