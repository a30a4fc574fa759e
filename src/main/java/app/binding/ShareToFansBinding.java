/*
 * Declares the data binding holder for activity_share_to_fans, giving typed access to a list, its
 * refresh layout, a search input, a toolbar and three text controls. Several views are exposed
 * under two field names each, both filled from the same constructor argument. bind and inflate
 * pass the default binding component through the deprecated variants. Those call the inherited
 * library helpers with this layout id and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class ShareToFansBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView confirmText;

    public final AppCompatTextView tvSearch;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * Same object as searchInput.
     */
    public final AppCompatEditText etSearchInput;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final AppCompatTextView cancelText;

    /**
     * Same object as cancelText.
     */
    public final AppCompatTextView tvShare;

    /**
     * Filled from the shareButton constructor argument.
     */
    @NonNull
    public final DrawableTextView tvSearchBackground;

    /**
     * Seven views arrive but ten fields are set, because searchInput, confirmText and cancelText
     * are each stored twice. Changing one of those arguments changes both of its fields.
     */
    protected ShareToFansBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView listView, SwipeRefreshLayout refreshLayout, AppCompatEditText searchInput, AppToolBar toolbar, AppCompatTextView confirmText, DrawableTextView shareButton, AppCompatTextView cancelText) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
        this.etSearchInput = searchInput;
        this.toolbar = toolbar;
        this.confirmText = confirmText;
        this.tvSearch = confirmText;
        this.tvSearchBackground = shareButton;
        this.cancelText = cancelText;
        this.tvShare = cancelText;
    }

    @Deprecated
    public static ShareToFansBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout is of another
        // type.
        return (ShareToFansBinding) bind(bindingComponent, view, R.layout.activity_share_to_fans);
    }

    @Deprecated
    public static ShareToFansBinding inflateTo(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the root comes back detached.
        return (ShareToFansBinding) inflateInternal(inflater, R.layout.activity_share_to_fans, null, false, bindingComponent);
    }

    public static ShareToFansBinding bind(@NonNull View view) {
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShareToFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
    }
}
