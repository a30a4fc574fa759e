/*
 * Declares the data-binding base for R.layout.activity_settings, holding eighteen views as public
 * final fields. The constructor assigns fields by parameter position, and several fields take a
 * parameter with a different name. bind and inflate pass DataBindingUtil's default component to
 * bindWith and inflateWith, which create the binding through ViewDataBinding and cast it to this
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class SettingsActivityBinding extends ViewDataBinding {

    public final LinearLayout llFirstSection;

    public final LinearLayout llSecondSection;

    /**
     * Holds the tvLabel1 parameter.
     */
    public final TextView tvLabel2;

    /**
     * Holds the tvLabel2 parameter.
     */
    public final TextView bindingNotify;

    public final TextView tvLabel3;

    public final TextView tvLabel4;

    public final TextView tvLabel5;

    public final ImageView ivArrow;

    /**
     * Holds the llLogout parameter, the third LinearLayout passed to the constructor.
     */
    public final LinearLayout tvValue1;
    /**
     * Holds the tvValue2 parameter.
     */
    public final TextView messageMatch;
    /**
     * Holds the tvValue1 parameter, a TextView.
     */
    public final TextView llLogout;
    public final AppToolBar toolbar;

    public final AppCompatTextView tvToolbarTitle;

    public final TextView tvItem1;
    public final TextView tvItem2;
    public final TextView tvItem3;
    /**
     * Holds the tvItem5 parameter.
     */
    public final TextView tvItem4;
    /**
     * Holds the tvItem4 parameter.
     */
    public final TextView tvAgreement;

    /**
     * Eighteen views are passed by position, most of them TextView. Swapping any two of the same
     * type compiles but wires the wrong view, so a subclass must follow this exact order.
     * The fields take the names SettingActivity reads for each view, so some differ from the
     * parameter names.
     */
    protected SettingsActivityBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llFirstSection, LinearLayout llSecondSection, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4, TextView tvLabel5, ImageView ivArrow, TextView tvValue1, TextView tvValue2, LinearLayout llLogout, AppToolBar toolBar, AppCompatTextView tvToolbarTitle, TextView tvItem1, TextView tvItem2, TextView tvItem3, TextView tvItem4, TextView tvItem5) {
        super(bindingComponent, root, localFieldCount);
        this.llFirstSection = llFirstSection;
        this.llSecondSection = llSecondSection;
        this.tvLabel2 = tvLabel1;
        this.bindingNotify = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.ivArrow = ivArrow;
        this.tvValue1 = llLogout;
        this.messageMatch = tvValue2;
        this.llLogout = tvValue1;
        this.toolbar = toolBar;
        this.tvToolbarTitle = tvToolbarTitle;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem5;
        this.tvAgreement = tvItem4;
    }

    @NonNull
    @Deprecated
    public static SettingsActivityBinding bindWith(@NonNull View root, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the library maps this layout to a binding that is not a
        // subclass of this type.
        return (SettingsActivityBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_settings);
    }

    @NonNull
    @Deprecated
    public static SettingsActivityBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false attach flag leave the inflated root detached.
        return (SettingsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
    }

    @NonNull
    public static SettingsActivityBinding bind(@NonNull View root) {
        return bindWith(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
