/*
 * Abstract holder for the fifteen views of the list_item_micro layout, which subclasses pass in
 * through the constructor. The static methods inflate or bind that layout through ViewDataBinding,
 * which builds the concrete subclass, and cast the result to this type. The plain inflate and bind
 * overloads supply DataBindingUtil's default component, while the deprecated WithComponent forms
 * take one from the caller. Every field is final and set once, so a binding keeps pointing at the
 * same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.MicroWaveView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MicroListItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView muteImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatar;
    @NonNull
    public final android.widget.ImageView ivSf;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHeadwear;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivFaceFrame;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView lockImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNobleFrame;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMicGender;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView upImage;
    @NonNull
    public final SVGAImageView svgaWear;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nick;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMicPosition;
    @NonNull
    public final DrawableTextView charmTv;
    @NonNull
    public final MicroWaveView waveView;
    @NonNull
    public final FrameLayout microLayout;

    /**
     * Subclasses pass views in this parameter order, which is not the field order. avatar,
     * ivFaceFrame, ivHeadwear, ivMicGender, ivNobleFrame, lockImage, muteImage and upImage
     * share a type, so a swap among them still compiles.
     */
    protected MicroListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatar
        , com.qualerix.androidx.widget.DrawableTextView charmTv
        , androidx.appcompat.widget.AppCompatImageView ivFaceFrame
        , androidx.appcompat.widget.AppCompatImageView ivHeadwear
        , androidx.appcompat.widget.AppCompatImageView ivMicGender
        , androidx.appcompat.widget.AppCompatImageView ivNobleFrame
        , android.widget.ImageView ivSf
        , androidx.appcompat.widget.AppCompatImageView lockImage
        , android.widget.FrameLayout microLayout
        , androidx.appcompat.widget.AppCompatImageView muteImage
        , androidx.appcompat.widget.AppCompatTextView nick
        , SVGAImageView svgaWear
        , androidx.appcompat.widget.AppCompatTextView tvMicPosition
        , androidx.appcompat.widget.AppCompatImageView upImage
        , com.mivafen.mobile.view.MicroWaveView waveView
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.muteImage = muteImage;
        this.avatar = avatar;
        this.ivSf = ivSf;
        this.ivHeadwear = ivHeadwear;
        this.ivFaceFrame = ivFaceFrame;
        this.lockImage = lockImage;
        this.ivNobleFrame = ivNobleFrame;
        this.ivMicGender = ivMicGender;
        this.upImage = upImage;
        this.svgaWear = svgaWear;
        this.nick = nick;
        this.tvMicPosition = tvMicPosition;
        this.charmTv = charmTv;
        this.waveView = waveView;
        this.microLayout = microLayout;
    }

    /**
     * The component given here is passed straight to inflateInternal; the non-deprecated overloads
     * use the default component instead.
     */
    @Deprecated
    @NonNull
    public static MicroListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id, not the static type, decides what inflateInternal builds; the cast holds
        // only if list_item_micro's binding class extends this one.
        return (MicroListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_micro, root, attachToRoot, component);
    }

    /**
     * root is non-null here, unlike the Nullable root of the overload it delegates to;
     * attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static MicroListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
       return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MicroListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root's layout attributes have no container to apply
        // to, and the view is left detached.
        return (MicroListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_micro, null, false, component);
    }

    @NonNull
    public static MicroListItemBinding inflate(@NonNull LayoutInflater inflater) {
       return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MicroListItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated list_item_micro, since its children are mapped
        // using that layout's ids.
        return (MicroListItemBinding)ViewDataBinding.bind(component, view, R.layout.list_item_micro);
    }

    @NonNull
    public static MicroListItemBinding bind(@NonNull View view) {
        // The default component is whatever was set through DataBindingUtil.setDefaultComponent,
        // which may be null.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
