/*
 * Declares the two view fields of the layout_widget_public_message data-binding layout, a
 * RecyclerView and a DrawableTextView, set through a protected constructor for a concrete
 * subclass. Its inflate and bind methods use DataBindingUtil's default component unless one is
 * passed. They cast what ViewDataBinding returns to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class WidgetPublicMessageBinding extends ViewDataBinding {

    public final RecyclerView messageList;
    public final DrawableTextView messageView;

    protected WidgetPublicMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView messageList, DrawableTextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageList = messageList;
        this.messageView = messageView;
    }

    @Deprecated
    public static WidgetPublicMessageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root to a view
        // tree.
        return (WidgetPublicMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_public_message, null, false, component);
    }

    public static WidgetPublicMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetPublicMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetPublicMessageBinding bind(View view, Object component) {
        // Binds an existing view tree; the layout id selects which binding class ViewDataBinding
        // builds.
        return (WidgetPublicMessageBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_public_message);
    }
}
