/*
 * Binds the fragment_user_invite_page_list layout, giving typed access to a RecyclerView, a
 * SwipeRefreshLayout, a StatusLayout and a UserInviteRankLayout under a ConstraintLayout root.
 * inflate and inflateAndBind create the views and pass them to bind. bind requires all four ids
 * and throws a NullPointerException naming the first missing one, checked in the order list,
 * refresh, status, rank.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.UserInviteRankLayout;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 fragment_user_invite_page_list 的 View Binding 类。
 */
public final class UserInviteListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvBaseList;

    @NonNull
    public final SwipeRefreshLayout srlBaseRefresh;

    @NonNull
    public final StatusLayout statusLayout;

    /**
     * Filled from id user_invite_rank_layout; the constructor parameter keeps the longer name.
     */
    @NonNull
    public final UserInviteRankLayout inviteRankLayout;

    private UserInviteListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvBaseList,
            @NonNull SwipeRefreshLayout srlBaseRefresh,
            @NonNull StatusLayout statusLayout,
            @NonNull UserInviteRankLayout userInviteRankLayout) {
        this.rootView = rootView;
        this.rvBaseList = rvBaseList;
        this.srlBaseRefresh = srlBaseRefresh;
        this.statusLayout = statusLayout;
        this.inviteRankLayout = userInviteRankLayout;
    }

    @NonNull
    public static UserInviteListBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns views with no parent; the caller must add getRoot() to a hierarchy itself.
        return inflateAndBind(inflater, null, false);
    }

    @NonNull
    public static UserInviteListBinding inflateAndBind(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the root's layout params here. The root is attached below
        // only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_invite_page_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInviteListBinding bind(@NonNull View root) {
        int id;
        // Leaving this labeled block early keeps id at the view that was not found; reaching the
        // return skips the error path entirely.
        missingId: {
        id = R.id.rv_base_list;
        // Matches only views below root; a view with this id but another class throws
        // ClassCastException.
        RecyclerView rvBaseList = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (rvBaseList == null) {
            break missingId;
        }
        id = R.id.srl_base_refresh;
        SwipeRefreshLayout srlBaseRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
        if (srlBaseRefresh == null) {
            break missingId;
        }
        id = R.id.status_layout;
        StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(root, id);
        if (statusLayout == null) {
            break missingId;
        }
        id = R.id.user_invite_rank_layout;
        UserInviteRankLayout userInviteRankLayout = (UserInviteRankLayout) ViewBindings.findChildViewById(root, id);
        if (userInviteRankLayout == null) {
            break missingId;
        }
        // root is cast only here, after every child has been found.
        return new UserInviteListBinding((ConstraintLayout) root, rvBaseList, srlBaseRefresh,
                statusLayout, userInviteRankLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
