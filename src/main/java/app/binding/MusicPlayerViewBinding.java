/*
 * Abstract holder for the twelve views of layout_widget_music_player_view: six image views, four
 * text views (title, singer, time, duration), a divider and a seek bar. Subclasses hand the views
 * to the constructor. The static methods inflate or bind the layout through ViewDataBinding and
 * cast the result to this type. Only parentless inflation is offered, so callers that need the
 * view in a container must add it themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class MusicPlayerViewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNext;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLike;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPlay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPrevious;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final DrawableTextView tvDuration;
    @NonNull
    public final DrawableTextView tvSinger;

    /**
     * Parameter order differs from field order. ivCover, ivPrevious, ivPlay, ivNext, ivLike and
     * ivMore share a type, as do tvSinger and tvDuration, so a misordered call still compiles and
     * wires the wrong view.
     */
    protected MusicPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivCover
        , androidx.appcompat.widget.AppCompatImageView ivPrevious
        , androidx.appcompat.widget.AppCompatImageView ivPlay
        , androidx.appcompat.widget.AppCompatImageView ivNext
        , androidx.appcompat.widget.AppCompatImageView ivLike
        , androidx.appcompat.widget.AppCompatImageView ivMore
        , android.widget.TextView tvTitle
        , com.qualerix.androidx.widget.DrawableTextView tvSinger
        , androidx.appcompat.widget.AppCompatTextView tvTime
        , com.qualerix.androidx.widget.DrawableTextView tvDuration
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatSeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivNext = ivNext;
        this.ivLike = ivLike;
        this.ivMore = ivMore;
        this.ivPlay = ivPlay;
        this.ivPrevious = ivPrevious;
        this.divider = divider;
        this.seekBar = seekBar;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvDuration = tvDuration;
        this.tvSinger = tvSinger;
    }

    @Deprecated
    @NonNull
    public static MusicPlayerViewBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root's layout attributes have no container to apply
        // to, and the view stays detached.
        return (MusicPlayerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_music_player_view, null, false, component);
    }

    @NonNull
    public static MusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
       // Uses the default component set through DataBindingUtil; the deprecated overload takes one
       // explicitly.
       return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MusicPlayerViewBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout; the cast fails if the layout's binding class does
        // not extend this one.
        return (MusicPlayerViewBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_music_player_view);
    }

    @NonNull
    public static MusicPlayerViewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
