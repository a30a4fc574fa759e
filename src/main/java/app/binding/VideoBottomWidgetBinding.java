/*
 * Declares a data-binding holder for the layout_widget_video_bottom layout. It exposes a
 * ConstraintLayout; avatar, background, frame, icon, badge and corner images; a RelativeLayout; a
 * FrameLayout; and an SVGA animation view. The static inflate and bind methods defer to
 * ViewDataBinding, which builds or finds the views and hands them to the constructor. The
 * one-argument forms supply DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class VideoBottomWidgetBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A public field separate from the getRoot inherited from ViewDataBinding. The constructor
     * stores whatever ConstraintLayout it receives here, independent of the _root passed to super.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView bgImage;
    public final AppCompatImageView frameImage;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView badgeImage;
    public final AppCompatImageView cornerImage;
    public final RelativeLayout bottomBar;
    public final FrameLayout contentFrame;
    public final SVGAImageView svgaImage;

    /**
     * Passes a null parent and false for attaching, so the inflated tree comes back unattached.
     * The object argument is forwarded as the binding component.
     */
    @Deprecated
    public static VideoBottomWidgetBinding inflate(LayoutInflater inflater,
            Object parent) {
        return (VideoBottomWidgetBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_widget_video_bottom, null, false, parent);
    }

    /**
     * Binds an existing view tree; the cast assumes the view was inflated from
     * layout_widget_video_bottom.
     */
    @Deprecated
    public static VideoBottomWidgetBinding bind(View view,
            Object parent) {
        return (VideoBottomWidgetBinding) androidx.databinding.ViewDataBinding
                .bind(parent, view, R.layout.layout_widget_video_bottom);
    }

    public static VideoBottomWidgetBinding inflate(
            LayoutInflater inflater) {
        return VideoBottomWidgetBinding
                .inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VideoBottomWidgetBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    protected VideoBottomWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, AppCompatImageView avatarImage, AppCompatImageView bgImage,
            AppCompatImageView frameImage, AppCompatImageView iconImage,
            AppCompatImageView badgeImage, AppCompatImageView cornerImage, RelativeLayout bottomBar,
            FrameLayout contentFrame, SVGAImageView svgaImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatarImage = avatarImage;
        this.bgImage = bgImage;
        this.frameImage = frameImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.cornerImage = cornerImage;
        this.bottomBar = bottomBar;
        this.contentFrame = contentFrame;
        this.svgaImage = svgaImage;
    }
}
