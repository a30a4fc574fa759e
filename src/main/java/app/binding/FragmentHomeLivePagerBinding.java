/*
 * Abstract data-binding type for the fragment_home_live_pager layout: it declares six views and
 * one nested binding for callers and leaves creating instances to the ViewDataBinding helpers.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id and casts the result to this type. The overloads without a component argument fill it
 * in from DataBindingUtil.getDefaultComponent(), so a default component set there applies to all
 * of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

/**
 * 布局 fragment_home_live_pager 的 Data Binding 类。
 */
public abstract class FragmentHomeLivePagerBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout container;

    @androidx.annotation.NonNull
    public final AppCompatImageView leftIcon;

    @androidx.annotation.NonNull
    public final AppCompatImageView rightIcon;

    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;

    @androidx.annotation.NonNull
    public final Space spacer;

    /**
     * Unlike the other fields, this holds another binding object, StartLiveBinding, not a view;
     * the views inside it are reached through that object.
     */
    @androidx.annotation.NonNull
    public final StartLiveBinding includedBinding;

    @androidx.annotation.NonNull
    public final RtlViewPager viewPager;

    /**
     * Protected because instances are built by a subclass. The first three arguments go unchanged
     * to the ViewDataBinding constructor, and the rest are stored as given.
     */
    protected FragmentHomeLivePagerBinding(@androidx.annotation.NonNull Object _bindingComponent, @androidx.annotation.NonNull View _root,
            int _localFieldCount, @androidx.annotation.NonNull FrameLayout container, @androidx.annotation.NonNull AppCompatImageView leftIcon,
            @androidx.annotation.NonNull AppCompatImageView rightIcon, @androidx.annotation.NonNull MagicIndicator magicIndicator,
            @androidx.annotation.NonNull Space spacer, @androidx.annotation.NonNull StartLiveBinding includedBinding,
            @androidx.annotation.NonNull RtlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.magicIndicator = magicIndicator;
        this.spacer = spacer;
        this.includedBinding = includedBinding;
        this.viewPager = viewPager;
    }

    @androidx.annotation.NonNull
    public static FragmentHomeLivePagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked nullable, unlike the inflate factories, so callers should check the result before
     * touching its fields.
     */
    @androidx.annotation.Nullable
    public static FragmentHomeLivePagerBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.Nullable
    @Deprecated
    public static FragmentHomeLivePagerBinding bind(@androidx.annotation.NonNull View view,
            @androidx.annotation.Nullable Object component) {
        // The layout id tells the data-binding runtime which binding to create for the view; the
        // cast assumes that binding is of this type.
        return (FragmentHomeLivePagerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home_live_pager);
    }

    /**
     * Hands attachToRoot on to inflateInternal instead of adding the root by hand, so the attach
     * step happens inside the inflation call.
     */
    @androidx.annotation.NonNull
    public static FragmentHomeLivePagerBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentHomeLivePagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        return (FragmentHomeLivePagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_live_pager,
                root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentHomeLivePagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // A null root and a false attach flag mean the returned views sit in no hierarchy; the
        // caller must add getRoot() itself.
        return (FragmentHomeLivePagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_live_pager,
                null, false, component);
    }
}
