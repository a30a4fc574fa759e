/*
 * Declares the data binding holder for layout_widget_pk_page_detail, exposing seventeen views as
 * public final fields. They include three image and SVGAImageView pairs, left and right info and
 * contribution views, a progress view and a countdown view. Instances are produced by the data
 * binding library through the inherited bind and inflateInternal helpers and cast to this abstract
 * type. bind and inflate pass the default binding component through the deprecated variants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.pk.PkContributeView;
import com.mivafen.mobile.room.avroom.widget.pk.PkCountDownTimerView;
import com.mivafen.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.mivafen.mobile.room.avroom.widget.pk.PkProgressView;
import com.noober.background.view.BLConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class PkPageDetailBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final BLConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final SVGAImageView firstSvga;

    @NonNull
    public final PkDetailInfoView leftDetailInfo;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final SVGAImageView secondSvga;

    @NonNull
    public final PkDetailInfoView rightDetailInfo;

    @NonNull
    public final PkProgressView progressView;

    @NonNull
    public final PkCountDownTimerView countDownView;

    @NonNull
    public final AppCompatImageView thirdImage;

    @NonNull
    public final SVGAImageView thirdSvga;

    @NonNull
    public final PkContributeView leftContribute;

    @NonNull
    public final PkContributeView rightContribute;

    @NonNull
    public final Space spacer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Each argument is stored in the field of the same name. The argument order groups the three
     * images, then the three SVGAImageViews, then the left and right pairs, which differs from the
     * field declaration order.
     */
    protected PkPageDetailBinding(Object bindingComponent, View root, int localFieldCount, BLConstraintLayout contentLayout, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, SVGAImageView firstSvga, SVGAImageView secondSvga, SVGAImageView thirdSvga, PkDetailInfoView leftDetailInfo, PkDetailInfoView rightDetailInfo, PkProgressView progressView, PkCountDownTimerView countDownView, PkContributeView leftContribute, PkContributeView rightContribute, Space spacer, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText) {
        // The base class receives bindingComponent, root and localFieldCount unchanged.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstSvga = firstSvga;
        this.secondSvga = secondSvga;
        this.thirdSvga = thirdSvga;
        this.leftDetailInfo = leftDetailInfo;
        this.rightDetailInfo = rightDetailInfo;
        this.progressView = progressView;
        this.countDownView = countDownView;
        this.leftContribute = leftContribute;
        this.rightContribute = rightContribute;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Deprecated
    public static PkPageDetailBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing root against this layout id. ClassCastException follows if the library
        // returns a binding of another type.
        return (PkPageDetailBinding) bind(bindingComponent, view, R.layout.layout_widget_pk_page_detail);
    }

    @Deprecated
    public static PkPageDetailBinding inflateTo(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attaching, so the caller must add the root to a
        // parent.
        return (PkPageDetailBinding) inflateInternal(inflater, R.layout.layout_widget_pk_page_detail, null, false, bindingComponent);
    }

    public static PkPageDetailBinding bind(@NonNull View view) {
        // Uses the default binding component from DataBindingUtil.
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    public static PkPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default component; the returned root is detached.
        return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
    }
}
