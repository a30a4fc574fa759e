/*
 * Binds the fragment_message layout: a ConstraintLayout root holding a MagicIndicator and a
 * RecyclerView. inflateAndAttach inflates the tree and passes the root to bind; bind may also be
 * used on a root inflated by other means. bind searches magic_indicator and then recycler_view,
 * throwing NullPointerException that names the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    private MessageFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageFragmentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params at inflation. The root is added to it only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MessageFragmentBinding.bind(root);
    }

    @NonNull
    public static MessageFragmentBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        // id records the last searched id, so a break reports that view. With the indicator
        // present and recycler_view absent, the message names recycler_view.
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MessageFragmentBinding((ConstraintLayout) rootView, magicIndicator, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflateAndAttach(inflater, null, false);
    }
}
