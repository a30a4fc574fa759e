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

/**
 * Abstract base for list_item_micro; the concrete subclass comes from the layout when inflating or
 * binding. All fifteen fields are set once in the constructor.
 */
public abstract class MicroListItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCorner;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivBadge;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGender;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLevel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMic;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTag;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWave;
    @NonNull
    public final SVGAImageView svgaGift;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    @NonNull
    public final DrawableTextView tvName;
    @NonNull
    public final MicroWaveView microWave;
    @NonNull
    public final FrameLayout flContainer;

    /**
     * Subclasses pass views in this parameter order, which is not the field order. ivCover,
     * ivLevel, ivGender, ivTag, ivStatus, ivMic, ivCorner and ivWave share a type, so a swap among
     * them still compiles.
     */
    protected MicroListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivCover
        , com.qualerix.androidx.widget.DrawableTextView tvName
        , androidx.appcompat.widget.AppCompatImageView ivLevel
        , androidx.appcompat.widget.AppCompatImageView ivGender
        , androidx.appcompat.widget.AppCompatImageView ivTag
        , androidx.appcompat.widget.AppCompatImageView ivStatus
        , android.widget.ImageView ivBadge
        , androidx.appcompat.widget.AppCompatImageView ivMic
        , android.widget.FrameLayout flContainer
        , androidx.appcompat.widget.AppCompatImageView ivCorner
        , androidx.appcompat.widget.AppCompatTextView tvCount
        , SVGAImageView svgaGift
        , androidx.appcompat.widget.AppCompatTextView tvDesc
        , androidx.appcompat.widget.AppCompatImageView ivWave
        , com.mivafen.mobile.view.MicroWaveView microWave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCorner = ivCorner;
        this.ivCover = ivCover;
        this.ivBadge = ivBadge;
        this.ivGender = ivGender;
        this.ivLevel = ivLevel;
        this.ivMic = ivMic;
        this.ivStatus = ivStatus;
        this.ivTag = ivTag;
        this.ivWave = ivWave;
        this.svgaGift = svgaGift;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.microWave = microWave;
        this.flContainer = flContainer;
    }

    @Deprecated
    @NonNull
    public static MicroListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MicroListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_micro, root, attachToRoot, component);
    }

    @NonNull
    public static MicroListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
       return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MicroListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MicroListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_micro, null, false, component);
    }

    @NonNull
    public static MicroListItemBinding inflate(@NonNull LayoutInflater inflater) {
       return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MicroListItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a list_item_micro inflation.
        return (MicroListItemBinding)ViewDataBinding.bind(component, view, R.layout.list_item_micro);
    }

    @NonNull
    public static MicroListItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
