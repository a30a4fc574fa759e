/*
 * Exposes five views of fragment_private_chat as public final fields for data binding, with a
 * library-chosen subclass supplying the views. Besides bind and a parentless inflate, this class
 * offers inflateWithParent, which forwards a container and attach flag. That lets a fragment
 * inflate against its container so the root gets layout params of the right type. Each public
 * method delegates to a deprecated variant that takes an explicit component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class FragmentPrivateChatBinding extends ViewDataBinding {
    @NonNull
    public final BLTextView tvTitle;

    @NonNull
    public final FrameLayout container;

    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation applies
     * that change to every view listed in its referenced ids.
     */
    @NonNull
    public final Group groupContent;

    @NonNull
    public final SVGAImageView svgaGift;

    @NonNull
    public final AppCompatTextView tvMessage;

    protected FragmentPrivateChatBinding(Object obj, View view, int i, BLTextView bLTextView, FrameLayout frameLayout, Group group, SVGAImageView sVGAImageView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.tvTitle = bLTextView;
        this.container = frameLayout;
        this.groupContent = group;
        this.svgaGift = sVGAImageView;
        this.tvMessage = appCompatTextView;
    }

    @Deprecated
    public static FragmentPrivateChatBinding bindWith(@NonNull View view, @Nullable Object component) {
        return (FragmentPrivateChatBinding) ViewDataBinding.bind(component, view, R.layout.fragment_private_chat);
    }

    /**
     * Unlike inflateWith, this forwards the caller's parent and flag. With z set to true, the
     * inflated root is attached to viewGroup. In either case, a non-null viewGroup supplies the
     * type of layout params the root is given.
     */
    @Deprecated
    public static FragmentPrivateChatBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object component) {
        return (FragmentPrivateChatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_private_chat, viewGroup, z, component);
    }

    @Deprecated
    public static FragmentPrivateChatBinding inflateWith(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and false, the root is returned detached, and its layout_ attributes
        // are not applied until it is added somewhere.
        return (FragmentPrivateChatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_private_chat, null, false, component);
    }

    public static FragmentPrivateChatBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Convenience form of the parent-aware inflate that fills in the global default component.
     */
    public static FragmentPrivateChatBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
