/*
 * Declares typed fields for the layout_mic_apply_tips layout, one image and one text, on top of
 * ViewDataBinding. The class is abstract: the inflate and bind methods delegate to
 * ViewDataBinding, which looks up the subclass for this layout id and builds it with the views
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutMicApplyTipsBinding extends ViewDataBinding {
    public final RoundedImageView tipsImage;

    public final AppCompatTextView tipsText;

    /**
     * Subclasses pass the two views positionally after the component, the root and the count of
     * observed fields.
     */
    protected LayoutMicApplyTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView tipsImage, AppCompatTextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsImage = tipsImage;
        this.tipsText = tipsText;
    }

    @NonNull
    public static LayoutMicApplyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMicApplyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the root is never attached here; callers add it themselves
        // if needed.
        return (LayoutMicApplyTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_mic_apply_tips, null, false, component);
    }

    public static LayoutMicApplyTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMicApplyTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data-binding mapper which subclass to create for an
        // already-inflated view.
        return (LayoutMicApplyTipsBinding)ViewDataBinding.bind(component, view, R.layout.layout_mic_apply_tips);
    }
}
