/*
 * Declares the data-binding base type for the ranking chat list dialog: a title, two rank icons, a
 * list container, a name text, two cycle texts and a pager, all fixed at construction. Its static
 * factories delegate to ViewDataBinding, which inflates or binds the dialog_ranking_chat_list
 * layout. The result that ViewDataBinding returns is cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

public abstract class DialogRankingChatListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Subclasses pass the views in parameter order. The parameters rankValue and rankEmpty are
     * stored as tvChangeCurrentCycle and tvChangePreviousCycle, so for these two the field names
     * differ from the parameter names.
     */
    protected DialogRankingChatListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView rankTitle
        , ImageView rankIconFirst
        , ImageView rankIconSecond
        , LinearLayout listContainer
        , TextView rankName
        , TextView rankValue
        , TextView rankEmpty
        , RtlViewPager rankPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankTitle = rankTitle;
        this.rankIconFirst = rankIconFirst;
        this.rankIconSecond = rankIconSecond;
        this.listContainer = listContainer;
        this.rankName = rankName;
        this.tvChangeCurrentCycle = rankValue;
        this.tvChangePreviousCycle = rankEmpty;
        this.rankPager = rankPager;
    }
    @NonNull
    public final TextView rankTitle;
    @NonNull
    public final ImageView rankIconFirst;
    @NonNull
    public final ImageView rankIconSecond;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final TextView rankName;
    @NonNull
    public final TextView tvChangeCurrentCycle;
    @NonNull
    public final TextView tvChangePreviousCycle;
    @NonNull
    public final RtlViewPager rankPager;
    @NonNull
    public static DialogRankingChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one has
        // been set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRankingChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds getRoot() to a container
        // itself.
        return (DialogRankingChatListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ranking_chat_list, null, false, component);
    }
    @NonNull
    public static DialogRankingChatListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static DialogRankingChatListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from dialog_ranking_chat_list. The cast applies to whatever binding
        // ViewDataBinding returns for that layout id.
        return (DialogRankingChatListBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.dialog_ranking_chat_list);
    }
}
