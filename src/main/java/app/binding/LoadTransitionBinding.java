/*
 * Abstract data-binding holder for the load transition widget layout: the constructor sets its
 * views as final fields once, and static factories either bind an already inflated view or inflate
 * the layout anew. The two plain factories pass the default binding component to the deprecated
 * component-taking variants. Those variants give ViewDataBinding this layout's resource id and
 * cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class LoadTransitionBinding extends ViewDataBinding {
    public final Group groupLoad;
    public final AppCompatImageView ivLoadEnd;
    public final AppCompatImageView ivLoadMiddle;
    public final AppCompatImageView ivLoadStart;
    public final DrawableTextView tvLoad;
    /**
     * Holds a ViewStubProxy for a stub in the layout, not a model object; the stubbed view exists
     * only after the stub has been inflated.
     */
    public final androidx.databinding.ViewStubProxy viewModel;

    protected LoadTransitionBinding(Object component, View root, int localFieldCount, DrawableTextView tvLoad, Group groupLoad, AppCompatImageView ivLoadStart, AppCompatImageView ivLoadMiddle, AppCompatImageView ivLoadEnd, androidx.databinding.ViewStubProxy viewModel) {
        super(component, root, localFieldCount);
        this.tvLoad = tvLoad;
        this.groupLoad = groupLoad;
        this.ivLoadStart = ivLoadStart;
        this.ivLoadMiddle = ivLoadMiddle;
        this.ivLoadEnd = ivLoadEnd;
        this.viewModel = viewModel;
    }

    @Deprecated
    public static LoadTransitionBinding bindWith(View view, Object component) {
        // The result is cast to this type, so view must be the root of
        // layout_widget_load_transition.
        return (LoadTransitionBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_load_transition);
    }

    public static LoadTransitionBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadTransitionBinding inflateWith(LayoutInflater layoutInflater, Object component) {
        // Inflates with no parent and without attaching, so parent layout params are not applied
        // and the caller must add the root to a hierarchy.
        return (LoadTransitionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_load_transition, null, false, component);
    }

    public static LoadTransitionBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
