/*
 * Abstract data-binding holder for the activity_dress_up_mall layout: a subclass passes in the
 * five child views, which stay reachable as final public fields. The static factories either
 * inflate that layout with no parent or bind an existing view tree. Both hand the work to
 * ViewDataBinding with the layout id, so the object returned is the binding that library builds
 * for the layout, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.widget.AppToolBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.vap.UrlAnimView;

public abstract class ActivityDressUpMallBinding extends androidx.databinding.ViewDataBinding {

    public final MagicIndicator magicIndicator;
    public final SVGAImageView svgaImage;
    public final AppToolBar toolbar;
    public final UrlAnimView vapAnimView;
    public final ViewPager2 viewPager;

    protected ActivityDressUpMallBinding(Object dataBindingComponent, View root, int localeId,
                                   MagicIndicator magicIndicator, SVGAImageView svgaImage,
                                   AppToolBar toolbar, UrlAnimView vapAnimView,
                                   ViewPager2 viewPager) {
        super(dataBindingComponent, root, localeId);
        this.magicIndicator = magicIndicator;
        this.svgaImage = svgaImage;
        this.toolbar = toolbar;
        this.vapAnimView = vapAnimView;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy itself; it goes through the deprecated two-argument form with the default
     * component.
     */
    public static ActivityDressUpMallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object, so any value reaches ViewDataBinding unchecked. The
     * one-argument form passes DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static ActivityDressUpMallBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityDressUpMallBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_dress_up_mall, null, false, component);
    }

    /**
     * root must be a tree inflated from activity_dress_up_mall, because the layout id passed along
     * is fixed; the cast needs the returned binding to extend this class.
     */
    public static ActivityDressUpMallBinding bind(View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDressUpMallBinding bind(View root, Object component) {
        return (ActivityDressUpMallBinding) androidx.databinding.ViewDataBinding.bind(component, root, R.layout.activity_dress_up_mall);
    }
}
