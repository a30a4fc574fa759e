/*
 * Data binding for the couple-banner widget layout, exposing its icon and title views. The static
 * factories resolve the concrete subclass through ViewDataBinding using the default binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class LayoutWidgetCoupleBannerBinding extends ViewDataBinding {
public final AppCompatImageView icon;

public final AppCompatTextView title;

    protected LayoutWidgetCoupleBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView title) {
super(_bindingComponent, _root, _localFieldCount);
this.icon = icon;
this.title = title;
    }

@Deprecated
public static LayoutWidgetCoupleBannerBinding bindWithComponent(View view, Object component) {
    // The cast requires the binding registered for layout_widget_couple_banner to extend this
    // class.
    return (LayoutWidgetCoupleBannerBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_couple_banner);
}
@Deprecated
public static LayoutWidgetCoupleBannerBinding inflateWithComponent(LayoutInflater inflater, Object component) {
    // The result is not attached to any parent. The caller must add binding.getRoot() itself.
    return (LayoutWidgetCoupleBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_couple_banner, /* root */ null, /* attachToRoot */ false, component);
}

public static LayoutWidgetCoupleBannerBinding bind(View view) {
    // bind and inflate supply DataBindingUtil's default component, so callers need not pass one.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
}

public static LayoutWidgetCoupleBannerBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());}

}
