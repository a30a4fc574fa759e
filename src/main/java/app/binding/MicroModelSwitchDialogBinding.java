/*
 * Declares the data binding holder for dialog_layout_micro_model_switch, exposing its frames,
 * images and labels as public final fields. The type is abstract: instances come from the data
 * binding library through the inherited bind and inflateInternal helpers with this layout id, and
 * are cast to this type. bind and inflate supply the library's default binding component and route
 * through the deprecated two-argument variants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.mivafen.mobile.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;

public abstract class MicroModelSwitchDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvTwentyTitle;

    @NonNull
    public final BLFrameLayout flMicroModeFifteenSelected;

    @NonNull
    public final BLImageView ruleFifteen;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final BLFrameLayout flMicroModeTwentySelected;

    @NonNull
    public final AppCompatTextView btConfirm;

    @NonNull
    public final BLFrameLayout flMicroModeTenSelected;

    @NonNull
    public final AppCompatTextView tvTenTitle;

    @NonNull
    public final BLImageView ruleTen;

    @NonNull
    public final AppCompatTextView tvFifteenTitle;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BLImageView ruleTwenty;

    @NonNull
    public final AppCompatTextView fourthLabel;

    /**
     * Fields are set by argument position, not by name. leftFrame becomes
     * flMicroModeFifteenSelected, centerFrame becomes flMicroModeTenSelected, firstLabel becomes
     * btConfirm and fifthLabel becomes tvTwentyTitle, so views must be passed in this exact order.
     */
    protected MicroModelSwitchDialogBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, BLFrameLayout leftFrame, BLFrameLayout centerFrame, BLFrameLayout rightFrame, AppCompatImageView iconImage, BLImageView firstSwitchIcon, BLImageView secondSwitchIcon, BLImageView thirdSwitchIcon, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel) {
        // bindingComponent, root and localFieldCount go unchanged to the library base class.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.flMicroModeFifteenSelected = leftFrame;
        this.flMicroModeTenSelected = centerFrame;
        this.flMicroModeTwentySelected = rightFrame;
        this.ivClose = iconImage;
        this.ruleFifteen = firstSwitchIcon;
        this.ruleTen = secondSwitchIcon;
        this.ruleTwenty = thirdSwitchIcon;
        this.btConfirm = firstLabel;
        this.tvFifteenTitle = secondLabel;
        this.tvTenTitle = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.tvTwentyTitle = fifthLabel;
    }

    @Deprecated
    public static MicroModelSwitchDialogBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the inherited three-argument bind with this layout id. The cast throws
        // ClassCastException if the returned binding is of another type.
        return (MicroModelSwitchDialogBinding) bind(bindingComponent, view, R.layout.dialog_layout_micro_model_switch);
    }

    @Deprecated
    public static MicroModelSwitchDialogBinding inflateTo(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root has no parent-derived layout
        // params.
        return (MicroModelSwitchDialogBinding) inflateInternal(inflater, R.layout.dialog_layout_micro_model_switch, null, false, bindingComponent);
    }

    public static MicroModelSwitchDialogBinding bind(@NonNull View view) {
        // The non-deprecated entry point: it fills in DataBindingUtil's default component and
        // delegates.
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    public static MicroModelSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
    }
}
