/*
 * Abstract data-binding holder for the hour-rank widget layout, exposing its rank text, icon image
 * and marquee name view as final fields. Its static factories either inflate the layout fresh or
 * bind to a view already inflated from it. The one-argument forms delegate to the two-argument
 * forms with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.rank.MarqueeTextView;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class HourRankWidgetBinding extends ViewDataBinding {
@NonNull
public final DrawableTextView rankText;

@NonNull
public final AppCompatImageView iconImage;

@NonNull
public final MarqueeTextView nameMarquee;

protected HourRankWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView rankText, AppCompatImageView iconImage, MarqueeTextView nameMarquee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankText = rankText;
    this.iconImage = iconImage;
    this.nameMarquee = nameMarquee;
}

@NonNull
public static HourRankWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is read at call time, so one set later through DataBindingUtil applies
    // to bindings made after that.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static HourRankWidgetBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_hour_rank, null, false, component);
}

public static HourRankWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static HourRankWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind choosing the binding class by layout id, so the view
    // must come from the hour-rank layout.
    return (HourRankWidgetBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_hour_rank);
}
}
