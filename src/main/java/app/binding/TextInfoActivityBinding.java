/*
 * Binds the text_info_activity layout, holding an ActionListView and a LinearLayoutCompat found
 * under action_list_view and ll_test_info beneath a ConstraintLayout root. inflate and
 * inflateInternal both end in bind, which checks both children and throws naming the first missing
 * one. Callers therefore get either a complete holder or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.room.ActionListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInfoActivityBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ActionListView actionList;

    public final LinearLayoutCompat infoLayout;

    private TextInfoActivityBinding(ConstraintLayout root, ActionListView actionList,
                         LinearLayoutCompat infoLayout) {
        this.root = root;
        this.actionList = actionList;
        this.infoLayout = infoLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TextInfoActivityBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand when asked; with true, root must be
     * non-null.
     */
    public static TextInfoActivityBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.text_info_activity, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * There are only two lookups, in a fixed order. If action_list_view is missing, the message
     * names it even when ll_test_info is present.
     */
    public static TextInfoActivityBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_list_view;
            ActionListView actionList = (ActionListView) ViewBindings.findChildViewById(rootView, id);
            if (actionList == null) {
                break missingId;
            }

            id = R.id.ll_test_info;
            LinearLayoutCompat infoLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            return new TextInfoActivityBinding((ConstraintLayout) rootView, actionList, infoLayout);
        }
        // id here is the last one assigned before the break, which is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
