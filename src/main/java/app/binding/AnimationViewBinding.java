/*
 * Declares a data-binding holder for the animation_view layout, exposing a static image view and
 * an SVGA animation view as fields set once in the constructor. Each inflate and bind overload
 * ends in a ViewDataBinding helper. The one-argument forms fetch the default binding component
 * from DataBindingUtil and hand it to the two-argument forms.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class AnimationViewBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView image;
    public final SVGAImageView svgaImage;

    /**
     * Inflates with no parent and without attaching, and forwards the given object as the binding
     * component. The cast assumes this layout maps to this binding type.
     */
    @Deprecated
    public static AnimationViewBinding inflate(LayoutInflater inflater,
            Object parent) {
        return (AnimationViewBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, R.layout.animation_view, null, false, parent);
    }

    @Deprecated
    public static AnimationViewBinding bind(View view, Object parent) {
        return (AnimationViewBinding) androidx.databinding.ViewDataBinding.bind(parent, view, R.layout.animation_view);
    }

    public static AnimationViewBinding inflate(LayoutInflater inflater) {
        return AnimationViewBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AnimationViewBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    protected AnimationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView image, SVGAImageView svgaImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.svgaImage = svgaImage;
    }
}
