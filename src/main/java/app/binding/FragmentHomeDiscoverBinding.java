/*
 * Binds the home discover layout: a FrameLayout root with game, live and make-fans buttons, cards
 * and images, a load-more view, a list inside a swipe-refresh container, a match view and a status
 * layout. inflate delegates to bind. bind resolves fourteen children in a fixed sequence, each one
 * nested inside the success of the previous. It constructs the binding only when all are present;
 * the first missing id aborts with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.view.CustomLineView;
import com.mivafen.mobile.view.StartMatchView;
import com.google.android.material.card.MaterialCardView;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public final class FragmentHomeDiscoverBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnGame;
    @NonNull
    public final AppCompatButton btnLive;
    @NonNull
    public final AppCompatButton btnMakeFans;
    @NonNull
    public final MaterialCardView cardGame;
    @NonNull
    public final MaterialCardView cardLive;
    @NonNull
    public final MaterialCardView cardMakeFans;
    @NonNull
    public final AppCompatImageView ivGame;
    @NonNull
    public final AppCompatImageView ivLive;
    /**
     * Typed as CustomLineView and not as an image view; it is bound from the id
     * iv_home_discover_load_more.
     */
    @NonNull
    public final CustomLineView ivHomeDiscoverLoadMore;
    @NonNull
    public final AppCompatImageView ivMakeFans;
    /**
     * Bound from rv_base_list, an id also looked up by the invite-friends binding. Each lookup
     * searches only the hierarchy passed to its own bind, so the two resolve to separate views.
     */
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final SwipeRefreshLayout srlRefresh;
    @NonNull
    public final StartMatchView startMatchView;
    @NonNull
    public final StatusLayout statusLayout;

    /**
     * The parameter order fixes which argument lands in which field. ivLoadMore is stored as
     * ivHomeDiscoverLoadMore, the only parameter whose field name differs.
     */
    private FragmentHomeDiscoverBinding(@NonNull FrameLayout root, @NonNull AppCompatButton btnGame, @NonNull AppCompatButton btnLive, @NonNull AppCompatButton btnMakeFans, @NonNull MaterialCardView cardGame, @NonNull MaterialCardView cardLive, @NonNull MaterialCardView cardMakeFans, @NonNull AppCompatImageView ivGame, @NonNull AppCompatImageView ivLive, @NonNull CustomLineView ivLoadMore, @NonNull AppCompatImageView ivMakeFans, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh, @NonNull StartMatchView startMatchView, @NonNull StatusLayout statusLayout) {
        this.root = root;
        this.btnGame = btnGame;
        this.btnLive = btnLive;
        this.btnMakeFans = btnMakeFans;
        this.cardGame = cardGame;
        this.cardLive = cardLive;
        this.cardMakeFans = cardMakeFans;
        this.ivGame = ivGame;
        this.ivLive = ivLive;
        this.ivHomeDiscoverLoadMore = ivLoadMore;
        this.ivMakeFans = ivMakeFans;
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.startMatchView = startMatchView;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached, and the parent gets it only when attachToParent is
        // true; bind always sees the FrameLayout root.
        View inflate = layoutInflater.inflate(R.layout.fragment_home_discover, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHomeDiscoverBinding bind(@NonNull View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int i = R.id.bu_home_discover_game;
        // The checks run in this order: the three buttons, the three cards, the game and live
        // images, the load-more view, the make-fans image, then the list, refresh layout, match
        // view and status layout. This order decides which id is reported when several are
        // missing. Example: if both card_view_home_discover_live and rv_base_list are absent, only
        // the card id is named, because the search stops there.
        AppCompatButton btnGame = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.bu_home_discover_game);
        if (btnGame != null) {
            i = R.id.bu_home_discover_live;
            AppCompatButton btnLive = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.bu_home_discover_live);
            if (btnLive != null) {
                i = R.id.bu_home_discover_make_fans;
                AppCompatButton btnMakeFans = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.bu_home_discover_make_fans);
                if (btnMakeFans != null) {
                    i = R.id.card_view_home_discover_game;
                    MaterialCardView cardGame = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_view_home_discover_game);
                    if (cardGame != null) {
                        i = R.id.card_view_home_discover_live;
                        MaterialCardView cardLive = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_view_home_discover_live);
                        if (cardLive != null) {
                            i = R.id.card_view_home_discover_make_fans;
                            MaterialCardView cardMakeFans = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_view_home_discover_make_fans);
                            if (cardMakeFans != null) {
                                i = R.id.iv_home_discover_game;
                                AppCompatImageView ivGame = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_home_discover_game);
                                if (ivGame != null) {
                                    i = R.id.iv_home_discover_live;
                                    AppCompatImageView ivLive = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_home_discover_live);
                                    if (ivLive != null) {
                                        // i is updated before each lookup. So a missing load-more
                                        // view reports iv_home_discover_load_more, even though
                                        // eight lookups before it succeeded.
                                        i = R.id.iv_home_discover_load_more;
                                        CustomLineView ivLoadMore = (CustomLineView) ViewBindings.findChildViewById(view, R.id.iv_home_discover_load_more);
                                        if (ivLoadMore != null) {
                                            i = R.id.iv_home_discover_make_fans;
                                            AppCompatImageView ivMakeFans = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_home_discover_make_fans);
                                            if (ivMakeFans != null) {
                                                i = R.id.rv_base_list;
                                                RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_base_list);
                                                if (rvList != null) {
                                                    i = R.id.srl_base_refresh;
                                                    SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.srl_base_refresh);
                                                    if (srlRefresh != null) {
                                                        i = R.id.start_match_view;
                                                        StartMatchView startMatchView = (StartMatchView) ViewBindings.findChildViewById(view, R.id.start_match_view);
                                                        if (startMatchView != null) {
                                                            i = R.id.status_layout;
                                                            StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.status_layout);
                                                            if (statusLayout != null) {
                                                                // The constructor takes the root cast to
                                                                // FrameLayout, plus the fourteen found views in the
                                                                // same order they were searched.
                                                                return new FragmentHomeDiscoverBinding((FrameLayout) view, btnGame, btnLive, btnMakeFans, cardGame, cardLive, cardMakeFans, ivGame, ivLive, ivLoadMore, ivMakeFans, rvList, srlRefresh, startMatchView, statusLayout);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // This failure path is shared by all fourteen checks; the id it names depends only on the
        // last value stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument inflate with no parent, so the root gets no parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root, the same view that was passed to bind.
        return this.root;
    }
}
