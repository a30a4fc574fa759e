/*
 * Declares a data-binding holder for the layout_widget_minimize layout. It exposes a BLImageView,
 * an icon image, an SVGA animation view, and title and content texts. Callers obtain it through
 * the static inflate and bind methods, which defer to ViewDataBinding to build or locate the views
 * and cast the result to this type. The constructor only stores the views it is handed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MinimizeWidgetBinding extends androidx.databinding.ViewDataBinding {

    public final BLImageView blImage;
    public final AppCompatImageView iconImage;
    public final SVGAImageView svgaImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView contentText;

    @Deprecated
    public static MinimizeWidgetBinding inflate(LayoutInflater inflater,
            Object parent) {
        return (MinimizeWidgetBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_widget_minimize, null, false, parent);
    }

    @Deprecated
    public static MinimizeWidgetBinding bind(View view, Object parent) {
        return (MinimizeWidgetBinding) androidx.databinding.ViewDataBinding.bind(parent, view,
                R.layout.layout_widget_minimize);
    }

    /**
     * Uses the default binding component from DataBindingUtil, so it behaves like the deprecated
     * two-argument form with that component supplied.
     */
    public static MinimizeWidgetBinding inflate(
            LayoutInflater inflater) {
        return MinimizeWidgetBinding
                .inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MinimizeWidgetBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * _localFieldCount passes through to ViewDataBinding unchanged; the five view arguments become
     * the public fields.
     */
    protected MinimizeWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BLImageView blImage, AppCompatImageView iconImage, SVGAImageView svgaImage,
            AppCompatTextView titleText, AppCompatTextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blImage = blImage;
        this.iconImage = iconImage;
        this.svgaImage = svgaImage;
        this.titleText = titleText;
        this.contentText = contentText;
    }
}
