/*
 * Data-binding holder for the activity_debug_tool layout that exposes its AppToolBar as toolBar.
 * The static inflate and bind methods resolve the layout through ViewDataBinding and cast the
 * result to this abstract type. They use the default binding component unless a caller passes one
 * to the deprecated overloads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class ActivityDebugToolBinding extends ViewDataBinding {
    public final AppToolBar toolBar;

    protected ActivityDebugToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppToolBar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
    }

    public static ActivityDebugToolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDebugToolBinding inflate(LayoutInflater inflater, Object component) {
        // The parent is null and attach is false, so the returned binding's root is detached and
        // the caller must attach it.
        return (ActivityDebugToolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug_tool,
                null, false, component);
    }

    public static ActivityDebugToolBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDebugToolBinding bind(View view, Object component) {
        return (ActivityDebugToolBinding) ViewDataBinding.bind(component, view, R.layout.activity_debug_tool);
    }
}
