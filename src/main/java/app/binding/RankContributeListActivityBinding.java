/*
 * Declares the data-binding base for R.layout.activity_rank_contribute_list, with three views as
 * fields: a MagicIndicator, an AppToolBar and an RtlViewPager. bind and inflate supply
 * DataBindingUtil's default component to bindWith and inflateWith. Those two call ViewDataBinding
 * and cast its result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class RankContributeListActivityBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final RtlViewPager contentPager;

    protected RankContributeListActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                             MagicIndicator magicIndicator, AppToolBar toolBar, RtlViewPager contentPager) {
        super(bindingComponent, root, localFieldCount);
        this.magicIndicator = magicIndicator;
        // The parameter is named toolBar but the field is toolbar; users read the field.
        this.toolbar = toolBar;
        this.contentPager = contentPager;
    }

    @NonNull
    @Deprecated
    public static RankContributeListActivityBinding bindWith(@NonNull View root, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the library maps this layout to a binding that is not a
        // subclass of this type.
        return (RankContributeListActivityBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_rank_contribute_list);
    }

    @NonNull
    @Deprecated
    public static RankContributeListActivityBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false attach flag mean the returned root is not added to any
        // container.
        return (RankContributeListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rank_contribute_list, null, false, bindingComponent);
    }

    @NonNull
    public static RankContributeListActivityBinding bind(@NonNull View root) {
        // The non-deprecated entry point; it resolves the same layout as bindWith, using the
        // default component.
        return bindWith(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankContributeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
