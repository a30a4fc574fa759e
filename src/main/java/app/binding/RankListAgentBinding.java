/*
 * Abstract data binding base for a rank list widget layout. The layout has a title and subtitle,
 * three ranked entries each with a dynamic view, a group, an icon, a space and a label, plus a
 * fourth label and icons four to ten. Its static inflate and bind methods go through the data
 * binding runtime, which creates the generated subclass for layout_widget_rank_list_agent and
 * returns it typed as this class. The constructor only stores the views handed to it by that
 * subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.ui.home.widget.DynamicView;

public abstract class RankListAgentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Space firstSpace;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final DynamicView firstDynamicView;
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Space secondSpace;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final DynamicView secondDynamicView;
    @NonNull
    public final Group secondGroup;

    @NonNull
    public final Space thirdSpace;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final DynamicView thirdDynamicView;
    @NonNull
    public final Group thirdGroup;

    @NonNull
    public final AppCompatTextView fourthLabel;

    @NonNull
    public final AppCompatImageView fourthIcon;
    /**
     * Icons four to ten have no matching dynamic view, group or space fields; past the third
     * entry, the only further label is fourthLabel.
     */
    @NonNull
    public final AppCompatImageView fifthIcon;
    @NonNull
    public final AppCompatImageView sixthIcon;
    @NonNull
    public final AppCompatImageView seventhIcon;
    @NonNull
    public final AppCompatImageView eighthIcon;
    @NonNull
    public final AppCompatImageView ninthIcon;
    @NonNull
    public final AppCompatImageView tenthIcon;

    /**
     * Parameters are grouped by kind: title, subtitle, three dynamic views, three groups, ten
     * icons, three spaces and four labels. This order differs from the field declaration order, so
     * a subclass must pass views in this order, not in field order.
     */
    protected RankListAgentBinding(Object component, View rootView, int index,
                                   AppCompatTextView titleText,
                                   AppCompatTextView subtitleText,
                                   DynamicView firstDynamicView,
                                   DynamicView secondDynamicView,
                                   DynamicView thirdDynamicView,
                                   Group firstGroup,
                                   Group secondGroup,
                                   Group thirdGroup,
                                   AppCompatImageView firstIcon,
                                   AppCompatImageView secondIcon,
                                   AppCompatImageView thirdIcon,
                                   AppCompatImageView fourthIcon,
                                   AppCompatImageView fifthIcon,
                                   AppCompatImageView sixthIcon,
                                   AppCompatImageView seventhIcon,
                                   AppCompatImageView eighthIcon,
                                   AppCompatImageView ninthIcon,
                                   AppCompatImageView tenthIcon,
                                   Space firstSpace,
                                   Space secondSpace,
                                   Space thirdSpace,
                                   AppCompatTextView firstLabel,
                                   AppCompatTextView secondLabel,
                                   AppCompatTextView thirdLabel,
                                   AppCompatTextView fourthLabel
    ) {
        // component and index go straight to ViewDataBinding, where the int is the count of
        // locally observed fields.
        super(component, rootView, index);
        this.titleText = titleText;
        this.subtitleText = subtitleText;

        this.firstDynamicView = firstDynamicView;
        this.secondDynamicView = secondDynamicView;
        this.thirdDynamicView = thirdDynamicView;

        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;

        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;

        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.thirdSpace = thirdSpace;

        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;

    }

    @NonNull
    public static RankListAgentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RankListAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add getRoot to a
        // container; the runtime picks the generated implementation registered for this layout id.
        return (RankListAgentBinding) ViewDataBinding.inflateInternal(inflater,
                com.mivafen.mobile.R.layout.layout_widget_rank_list_agent
                , null, false, component);
    }


    /**
     * Binds a view already inflated from layout_widget_rank_list_agent using the default
     * component; the view should come from that layout so the runtime can match it.
     */
    public static RankListAgentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankListAgentBinding bind(@NonNull View view,
                                                     Object component) {
        // The cast relies on the runtime returning the generated subclass for this layout id; a
        // view from another layout is rejected either here or inside the runtime.
        return (RankListAgentBinding) ViewDataBinding.bind(component, view,
                com.mivafen.mobile.R.layout.layout_widget_rank_list_agent);

    }
}
