/*
 * Declares the data binding holder for activity_ranking_chat_list, holding two TextViews, an
 * AppToolBar and an RtlViewPager as public final fields. bind and inflate pass DataBindingUtil's
 * default component into the deprecated bindTo and inflateTo. Those call the inherited library
 * helpers with this layout id and cast the result to this abstract type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mivafen.mobile.R;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;

public abstract class RankingChatListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RtlViewPager chatPager;

    protected RankingChatListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, AppToolBar toolbar, TextView subtitleText, RtlViewPager chatPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.chatPager = chatPager;
    }

    @Deprecated
    public static RankingChatListBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout is not of this
        // type.
        return (RankingChatListBinding) bind(bindingComponent, view, R.layout.activity_ranking_chat_list);
    }

    @Deprecated
    public static RankingChatListBinding inflateTo(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the root itself.
        return (RankingChatListBinding) inflateInternal(inflater, R.layout.activity_ranking_chat_list, null, false, bindingComponent);
    }

    public static RankingChatListBinding bind(@NonNull View view) {
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    public static RankingChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
    }
}
