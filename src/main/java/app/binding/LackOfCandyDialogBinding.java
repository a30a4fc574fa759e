/*
 * Declares the data-binding base for R.layout.dialog_lack_of_candy, holding a divider and two text
 * views as fields. bind and inflate use DataBindingUtil's default component. bindWith and
 * inflateWith let the caller supply a component and cast the library's result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class LackOfCandyDialogBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvAction;

    protected LackOfCandyDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                       View divider, TextView tvMessage, TextView tvAction) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.tvMessage = tvMessage;
        this.tvAction = tvAction;
    }

    @NonNull
    @Deprecated
    public static LackOfCandyDialogBinding bindWith(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast succeeds only if the library maps this layout to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (LackOfCandyDialogBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.dialog_lack_of_candy);
    }

    @NonNull
    @Deprecated
    public static LackOfCandyDialogBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false attach flag leave the returned root detached from any container.
        return (LackOfCandyDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_lack_of_candy, null, false, bindingComponent);
    }

    @NonNull
    public static LackOfCandyDialogBinding bind(@NonNull View root) {
        // Delegates to the deprecated bindWith so both paths share the same cast and layout ID.
        return bindWith(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LackOfCandyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
