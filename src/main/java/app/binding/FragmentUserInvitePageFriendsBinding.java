/*
 * Binds the invite-friends page layout: a ConstraintLayout root with a user-id edit text, a list,
 * its swipe-refresh container and a status layout. inflate creates the view tree and passes it to
 * bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first absent id. Only a fully resolved tree yields a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public final class FragmentUserInvitePageFriendsBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText etUserId;
    /**
     * Uses the id rv_base_list, shared with the home discover binding. The lookup is confined to
     * this binding's root, so it resolves to this layout's own list.
     */
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final SwipeRefreshLayout srlRefresh;
    @NonNull
    public final StatusLayout statusLayout;

    private FragmentUserInvitePageFriendsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatEditText etUserId, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh, @NonNull StatusLayout statusLayout) {
        this.root = root;
        this.etUserId = etUserId;
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static FragmentUserInvitePageFriendsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached and added to the parent only on request, so bind
        // receives the ConstraintLayout root itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_user_invite_page_friends, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentUserInvitePageFriendsBinding bind(@NonNull View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int i = R.id.et_user_id_edit_text;
        // The edit text is checked first; if et_user_id_edit_text is missing, none of the later
        // lookups run and that id is reported.
        AppCompatEditText etUserId = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.et_user_id_edit_text);
        if (etUserId != null) {
            i = R.id.rv_base_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_base_list);
            if (rvList != null) {
                i = R.id.srl_base_refresh;
                SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.srl_base_refresh);
                if (srlRefresh != null) {
                    i = R.id.status_layout;
                    StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.status_layout);
                    if (statusLayout != null) {
                        // The root is cast to ConstraintLayout only at this point, so a different
                        // root type fails with ClassCastException after the four children are
                        // found.
                        return new FragmentUserInvitePageFriendsBinding((ConstraintLayout) view, etUserId, rvList, srlRefresh, statusLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // Example: a layout lacking only the status layout produces a message ending in
        // id/status_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentUserInvitePageFriendsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so nothing is attached and the root has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
