/*
 * Declares typed fields for the room gift layer in layout_widget_lazy_gift_view: barrage, combo
 * gift, gift effects and gift threshold views. The class is abstract and builds nothing itself.
 * Its inflate and bind methods go through ViewDataBinding, which uses the layout id to create the
 * matching subclass, and that subclass calls the protected constructor with the four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.barrage.BarrageView;
import com.mivafen.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.mivafen.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.mivafen.mobile.room.avroom.widget.gift.threshold.GiftThresholdView;

public abstract class LayoutWidgetLazyGiftViewBinding extends ViewDataBinding {
    public final BarrageView barrage;

    public final ComboGiftView comboGift;

    public final GiftEffectsView giftEffects;

    public final GiftThresholdView giftThreshold;

    /**
     * The four fields are final and set only here, so once a binding exists each reference stays
     * the same for its lifetime.
     */
    protected LayoutWidgetLazyGiftViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, BarrageView barrage, ComboGiftView comboGift,
            GiftEffectsView giftEffects, GiftThresholdView giftThreshold) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrage = barrage;
        this.comboGift = comboGift;
        this.giftEffects = giftEffects;
        this.giftThreshold = giftThreshold;
    }

    @NonNull
    public static LayoutWidgetLazyGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component, which may be null, and forwards it to the overload
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutWidgetLazyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the returned
        // root goes.
        return (LayoutWidgetLazyGiftViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lazy_gift_view, null, false, component);
    }

    public static LayoutWidgetLazyGiftViewBinding bind(@NonNull View view) {
        // For a view that already exists; it must have been inflated from
        // layout_widget_lazy_gift_view, since that id selects the subclass.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWidgetLazyGiftViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result is cast to this type; the layout id passed here is what picks the matching
        // subclass.
        return (LayoutWidgetLazyGiftViewBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_lazy_gift_view);
    }
}
