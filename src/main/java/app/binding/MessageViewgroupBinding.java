/*
 * Binds the message_viewgroup_layout: a ConstraintLayout root with a TabLayout and a ViewPager2 as
 * required children. Inflation goes through inflateAndAttach, which delegates to bind, so both
 * paths share the same lookups and failure reporting. bind returns a holder only when
 * msg_group_tab_layout and msg_group_view_pager are both found. Otherwise it throws
 * NullPointerException with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageViewgroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private MessageViewgroupBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageViewgroupBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; the addView below attaches on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.message_viewgroup_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MessageViewgroupBinding.bind(root);
    }

    @NonNull
    public static MessageViewgroupBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        // The tab layout is searched first, so if both views are absent only msg_group_tab_layout
        // is reported.
        missingId: {
            id = R.id.msg_group_tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.msg_group_view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root whose class is not ConstraintLayout makes this cast throw ClassCastException.
            return new MessageViewgroupBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        // getResourceName turns the int id into a package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MessageViewgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
}
