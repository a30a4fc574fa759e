/*
 * Holds typed references to the views of the activity_custom_room_background layout, so callers
 * reach them through fields instead of looking them up by id at each use. Both entry points work
 * the same way: inflate and bind take the default binding component, then call the
 * component-taking variant. That variant calls ViewDataBinding's inflateInternal or bind with this
 * layout's resource id and narrows the result to this abstract type. Every view field is final and
 * set once by the constructor, so a binding never changes which views it points at.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so it is never constructed directly here; inflateInternal and bind return a concrete
 * subtype, which the static methods narrow by cast.
 */
public abstract class ActivityCustomRoomBackgroundBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupContent;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivFirst;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSecond;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivThird;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivFourth;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivFifth;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSixth;
    @androidx.annotation.NonNull
    public final com.qualerix.androidx.widget.AppToolBar toolbar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFirst;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSecond;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvThird;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFourth;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFifth;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSixth;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSeventh;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEighth;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNinth;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTenth;
    @androidx.annotation.NonNull
    public final com.qualerix.androidx.widget.DrawableTextView tvDrawableFirst;
    @androidx.annotation.NonNull
    public final com.qualerix.androidx.widget.DrawableTextView tvDrawableSecond;
    @androidx.annotation.NonNull
    public final com.noober.background.view.BLView viewBlBackground;
    @androidx.annotation.NonNull
    public final android.widget.Space spaceGap;

    /**
     * Parameters come in a different order from the field declarations: spaceGap follows ivSixth,
     * the toolbar follows spaceGap, and each drawable text view sits inside the run of plain text
     * views (tvDrawableFirst after tvSecond, tvDrawableSecond after tvSeventh). Arguments must
     * follow this parameter order. Passing them in field order would still compile wherever
     * neighbouring types match, and would swap views of the same type.
     */
    protected ActivityCustomRoomBackgroundBinding(
        final Object _bindingComponent,
        final View _root,
        final int _localFieldCount,
        final androidx.constraintlayout.widget.Group groupContent,
        final androidx.appcompat.widget.AppCompatImageView ivFirst,
        final androidx.appcompat.widget.AppCompatImageView ivSecond,
        final androidx.appcompat.widget.AppCompatImageView ivThird,
        final androidx.appcompat.widget.AppCompatImageView ivFourth,
        final androidx.appcompat.widget.AppCompatImageView ivFifth,
        final androidx.appcompat.widget.AppCompatImageView ivSixth,
        final android.widget.Space spaceGap,
        final com.qualerix.androidx.widget.AppToolBar toolBar,
        final androidx.appcompat.widget.AppCompatTextView tvFirst,
        final androidx.appcompat.widget.AppCompatTextView tvSecond,
        final com.qualerix.androidx.widget.DrawableTextView tvDrawableFirst,
        final androidx.appcompat.widget.AppCompatTextView tvThird,
        final androidx.appcompat.widget.AppCompatTextView tvFourth,
        final androidx.appcompat.widget.AppCompatTextView tvFifth,
        final androidx.appcompat.widget.AppCompatTextView tvSixth,
        final androidx.appcompat.widget.AppCompatTextView tvSeventh,
        final com.qualerix.androidx.widget.DrawableTextView tvDrawableSecond,
        final androidx.appcompat.widget.AppCompatTextView tvEighth,
        final androidx.appcompat.widget.AppCompatTextView tvNinth,
        final androidx.appcompat.widget.AppCompatTextView tvTenth,
        final com.noober.background.view.BLView viewBlBackground
    ) {
        // The component, the root and the count of observed local fields are kept by
        // ViewDataBinding; this class adds only the stored view references below.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupContent = groupContent;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.ivFifth = ivFifth;
        this.ivSixth = ivSixth;
        this.toolbar = toolBar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.tvSeventh = tvSeventh;
        this.tvEighth = tvEighth;
        this.tvNinth = tvNinth;
        this.tvTenth = tvTenth;
        this.tvDrawableFirst = tvDrawableFirst;
        this.tvDrawableSecond = tvDrawableSecond;
        this.viewBlBackground = viewBlBackground;
        this.spaceGap = spaceGap;
    }

    @androidx.annotation.NonNull
    public static ActivityCustomRoomBackgroundBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default component, which is null when none has been set, and delegates
        // to the component-taking variant.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityCustomRoomBackgroundBinding inflateWithComponent(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root has no parent
        // and gets no layout params from one; the caller must still place it, for example with
        // setContentView.
        return (ActivityCustomRoomBackgroundBinding)ViewDataBinding.inflateInternal(inflater, com.mivafen.mobile.R.layout.activity_custom_room_background, null, false, bindingComponent);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityCustomRoomBackgroundBinding bindWithComponent(@androidx.annotation.NonNull android.view.View view,
        @androidx.annotation.Nullable Object bindingComponent) {
        // Binds a view that is already inflated instead of inflating one; the layout id tells the
        // runtime which binding to create for that view.
        return (ActivityCustomRoomBackgroundBinding)ViewDataBinding.bind(bindingComponent, view, com.mivafen.mobile.R.layout.activity_custom_room_background);
    }

    @androidx.annotation.NonNull
    public static ActivityCustomRoomBackgroundBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Same default-component fallback as inflate, for a view that already exists.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
