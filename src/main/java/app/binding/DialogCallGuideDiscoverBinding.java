/*
 * Gives a dialog typed access to the four required views of dialog_call_guide_discover using plain
 * view binding. inflateInto and inflate create the tree and then call bind. bind looks up each
 * view by id and builds an instance only when all four are found; otherwise it throws, naming the
 * first missing id. The root is kept private and exposed only through getRoot.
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

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCallGuideDiscoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvCallGuideDiscoverReadMore;

    private DialogCallGuideDiscoverBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvReadMore) {
        this.root = root;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
        this.tvCallGuideDiscoverReadMore = tvReadMore;
    }

    @NonNull
    public static DialogCallGuideDiscoverBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent set to false, then added with addView when
        // requested. parent is still passed so the root's layout params are built for that
        // container type. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_call_guide_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogCallGuideDiscoverBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so when one fails it still holds the id of the
        // first missing view for the message at the end. Lookups run in a fixed order and stop at
        // the first null.
        int id;
        id = R.id.iv_call_guide_discover_close;
        AppCompatImageView ivClose = (AppCompatImageView)ViewBindings.findChildViewById(root, id);
        if (ivClose != null) {
            id = R.id.rv_call_guide_discover;
            RecyclerView rv_call_guide_discover = (RecyclerView)ViewBindings.findChildViewById(root, id);
            if (rv_call_guide_discover != null) {
                id = R.id.tv_call_guide_discover_desc;
                AppCompatTextView tvDesc = (AppCompatTextView)ViewBindings.findChildViewById(root, id);
                if (tvDesc != null) {
                    id = R.id.tv_call_guide_discover_read_more;
                    AppCompatTextView tvReadMore = (AppCompatTextView)ViewBindings.findChildViewById(root, id);
                    if (tvReadMore != null) {
                        // The cast assumes the layout's root element is a ConstraintLayout. Any
                        // other root type would throw ClassCastException here rather than the
                        // NullPointerException below.
                        return new DialogCallGuideDiscoverBinding((ConstraintLayout)root, ivClose, rv_call_guide_discover, tvDesc, tvReadMore);
                    }
                }
            }
        }

        // Example: if tv_call_guide_discover_desc is absent, the close icon and the list were
        // found but are discarded. id still holds the desc id, and getResourceName returns its
        // package:type/name form for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogCallGuideDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root: with a null parent, the attach branch in inflateInto is
        // skipped.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
