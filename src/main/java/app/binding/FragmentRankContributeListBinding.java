/*
 * Exposes typed fields for the fragment_rank_contribute_list data-binding layout and sends
 * creation through the data-binding library. Each non-deprecated factory fills in
 * DataBindingUtil's default component and delegates to a deprecated variant that takes an explicit
 * component. That variant passes this layout id to ViewDataBinding.bind or inflateInternal and
 * casts the result. Among the non-deprecated factories, only inflateWithParent accepts a parent
 * and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class FragmentRankContributeListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final AppToolBar toolBar;

    @NonNull
    public final DrawableTextView drawableText;

    @NonNull
    public final RtlViewPager viewPager;

    /**
     * The superclass call must come first and receives the root view and local field count; the
     * five view arguments are then stored in fields of the same names.
     */
    protected FragmentRankContributeListBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView icon, MagicIndicator indicator, AppToolBar toolBar, DrawableTextView drawableText, RtlViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.indicator = indicator;
        this.toolBar = toolBar;
        this.drawableText = drawableText;
        this.viewPager = viewPager;
    }

    @Deprecated
    public static FragmentRankContributeListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentRankContributeListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_rank_contribute_list);
    }

    /**
     * base is the attach flag: it is forwarded unchanged as the attach argument of
     * inflateWithParentAndComponent.
     */
    public static FragmentRankContributeListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean base) {
        return inflateWithParentAndComponent(inflater, root, base, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRankContributeListBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean view, @Nullable Object component) {
        // The boolean parameter named view decides attachment, and parent is handed to the
        // inflater for layout params and, when that flag is true, as the container.
        return (FragmentRankContributeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rank_contribute_list, parent, view, component);
    }

    @Deprecated
    public static FragmentRankContributeListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentRankContributeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rank_contribute_list, null, false, component);
    }

    public static FragmentRankContributeListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRankContributeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
