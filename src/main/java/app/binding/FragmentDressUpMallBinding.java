/*
 * Declares the typed view fields for the fragment_dress_up_mall data-binding layout and routes
 * creation through the data-binding library. The plain bind and inflate variants supply
 * DataBindingUtil's default component and delegate to the deprecated component-taking variants.
 * Those call ViewDataBinding.bind or inflateInternal with this layout id and cast the result. The
 * class is abstract, so instances come from those library calls rather than from a constructor
 * here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.shopping.view.MallTabGroup;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class FragmentDressUpMallBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final DrawableTextView drawableText;

    @NonNull
    public final DrawableTextView drawableTextSecondary;

    @NonNull
    public final MallTabGroup tabGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Arguments arrive in a different order from the field declarations: drawableTextSecondary
     * comes last, after textView, so positional callers must follow this list, not the field
     * order.
     */
    protected FragmentDressUpMallBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton button, DrawableTextView drawableText, MallTabGroup tabGroup, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, AppCompatTextView textView, DrawableTextView drawableTextSecondary) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.drawableText = drawableText;
        this.tabGroup = tabGroup;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textView = textView;
        this.drawableTextSecondary = drawableTextSecondary;
    }

    @Deprecated
    public static FragmentDressUpMallBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_dress_up_mall.
        return (FragmentDressUpMallBinding) ViewDataBinding.bind(component, view, R.layout.fragment_dress_up_mall);
    }

    @Deprecated
    public static FragmentDressUpMallBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return (FragmentDressUpMallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dress_up_mall, null, false, component);
    }

    public static FragmentDressUpMallBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDressUpMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
