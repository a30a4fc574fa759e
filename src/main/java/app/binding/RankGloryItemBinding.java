/*
 * Binds the fragment_rank_contribute_list_item_glory layout. Its root is a SwipeRefreshLayout that
 * wraps background views, a RankGloryView, a RecyclerView, a NoSameIdBannerViewPager and an
 * AppCompatTextView under tv_rank_data_empty. Callers create it through inflate or
 * inflateAndAttach, and both end in bind. bind resolves eight children by ID in a fixed order,
 * reuses the root as swipeRefresh, and throws a NullPointerException naming the first ID that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.widget.RankGloryView;
import com.mivafen.mobile.view.banner.NoSameIdBannerViewPager;
import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankGloryItemBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final BLView bgRv;

    @NonNull
    public final ConstraintLayout clRankBg;

    @NonNull
    public final AppCompatImageView ivRankExpandArrow;

    /**
     * Typed only as View, so any layout element under R.id.rl_top_line satisfies the lookup, and
     * callers get no subclass methods from this field.
     */
    @NonNull
    public final View rlTopLine;

    @NonNull
    public final RankGloryView rlView;

    @NonNull
    public final RecyclerView rvBaseList;

    @NonNull
    public final NoSameIdBannerViewPager rvRankTimeOption;

    /**
     * Same instance as rootView, because bind gets it by casting the root instead of by an ID
     * lookup.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView tvRankDataEmpty;

    private RankGloryItemBinding(@NonNull SwipeRefreshLayout rootView, @NonNull BLView bgRv,
            @NonNull ConstraintLayout clRankBg, @NonNull AppCompatImageView ivRankExpandArrow,
            @NonNull View rlTopLine, @NonNull RankGloryView rlView, @NonNull RecyclerView rvBaseList,
            @NonNull NoSameIdBannerViewPager rvRankTimeOption, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull AppCompatTextView tvRankDataEmpty) {
        this.rootView = rootView;
        this.bgRv = bgRv;
        this.clRankBg = clRankBg;
        this.ivRankExpandArrow = ivRankExpandArrow;
        this.rlTopLine = rlTopLine;
        this.rlView = rlView;
        this.rvBaseList = rvBaseList;
        this.rvRankTimeOption = rvRankTimeOption;
        this.swipeRefresh = swipeRefresh;
        this.tvRankDataEmpty = tvRankDataEmpty;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankGloryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // In this class the three-argument variant is named inflateAndAttach, so no
        // inflate(inflater, parent, attach) overload exists here.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RankGloryItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        int flag = R.layout.fragment_rank_contribute_list_item_glory;
        // Inflated against the parent but never attached automatically. When attachToRoot is true
        // the parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(flag, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankGloryItemBinding bind(@NonNull View rootView) {
        // The ID is set before each lookup, so after a break it holds the missing view's ID. The
        // initial 0 is always overwritten first.
        int id = 0;
        missingId: {
            id = R.id.bg_rv;
            BLView bgRv = ViewBindings.findChildViewById(rootView, id);
            if (bgRv == null) {
                break missingId;
            }
            id = R.id.cl_rank_bg;
            ConstraintLayout clRankBg = ViewBindings.findChildViewById(rootView, id);
            if (clRankBg == null) {
                break missingId;
            }
            id = R.id.iv_rank_expand_arrow;
            AppCompatImageView ivRankExpandArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRankExpandArrow == null) {
                break missingId;
            }
            id = R.id.rl_top_line;
            View rlTopLine = ViewBindings.findChildViewById(rootView, id);
            if (rlTopLine == null) {
                break missingId;
            }
            id = R.id.rl_view;
            RankGloryView rlView = ViewBindings.findChildViewById(rootView, id);
            if (rlView == null) {
                break missingId;
            }
            id = R.id.rv_base_list;
            RecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
            if (rvBaseList == null) {
                break missingId;
            }
            id = R.id.rv_rank_time_option;
            NoSameIdBannerViewPager rvRankTimeOption = ViewBindings.findChildViewById(rootView, id);
            if (rvRankTimeOption == null) {
                break missingId;
            }

            // This cast comes after seven lookups. A root that is not a SwipeRefreshLayout fails
            // here with ClassCastException only when bg_rv through rv_rank_time_option are all
            // present; if one is missing, the missing-ID exception is thrown first.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.tv_rank_data_empty;
            AppCompatTextView tvRankDataEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvRankDataEmpty == null) {
                break missingId;
            }

            return new RankGloryItemBinding((SwipeRefreshLayout) rootView, bgRv, clRankBg, ivRankExpandArrow,
                    rlTopLine, rlView, rvBaseList, rvRankTimeOption, swipeRefresh, tvRankDataEmpty);
        }
        // getResourceName gives the full name in package:id/entry form. For example, when only
        // tv_rank_data_empty is absent, the message ends in id/tv_rank_data_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
