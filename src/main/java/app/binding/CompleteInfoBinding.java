/*
 * Abstract data-binding class that holds references to the views of the activity_complete_info
 * layout, including a login button, a toolbar, a gender radio group with one radio button, two
 * images and a title text. Its static factories hand inflation and binding to ViewDataBinding,
 * which creates the instance for that layout. The plain inflate and bind overloads just pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.login.view.LoginButton;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class CompleteInfoBinding extends ViewDataBinding {
    public final LoginButton loginButton;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final AppToolBar toolbar;

    public final RadioButton genderRadio;

    public final Guideline guideline;

    public final RadioGroup genderGroup;

    public final TextView titleText;

    /**
     * The first three arguments go straight to ViewDataBinding and the rest are stored as given;
     * several share a type, such as the two ImageViews, so swapped arguments would still compile.
     */
    protected CompleteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoginButton loginButton, Guideline guideline, ImageView leftImage, ImageView rightImage,
        RadioButton genderRadio, RadioGroup genderGroup, AppToolBar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.guideline = guideline;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.genderRadio = genderRadio;
        this.genderGroup = genderGroup;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Deprecated
    public static CompleteInfoBinding inflateWith(LayoutInflater inflater,
        Object component) {
        // Inflates with no parent and without attaching, then returns the result typed as this
        // class.
        return ViewDataBinding.<CompleteInfoBinding>inflateInternal(inflater, R.layout.activity_complete_info, null, false, component);
    }

    public static CompleteInfoBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompleteInfoBinding bindWith(View view, Object component) {
        // The layout ID tells ViewDataBinding which binding to create for the view; the cast fails
        // with ClassCastException if the result is some other binding type.
        return (CompleteInfoBinding)bind(component, view, R.layout.activity_complete_info);
    }

    public static CompleteInfoBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
