/*
 * Holds typed references to the views of the item_base_recycler_view layout: a FrameLayout root, a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child by ID and then either builds the holder or throws with
 * the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself instead of looking it up, so getRoot()
     * and rootFrame can be used interchangeably.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final RecyclerView rvBase;

    @NonNull
    public final SmartRefreshLayout swipeRefreshView;

    private BaseRecyclerViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
            @NonNull RecyclerView rvBase, @NonNull SmartRefreshLayout swipeRefreshView) {
        this.rootView = rootView;
        this.rootFrame = rootFrame;
        this.rvBase = rvBase;
        this.swipeRefreshView = swipeRefreshView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        int flag = R.layout.item_base_recycler_view;
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // done by hand below, so attachToRoot true requires a non-null parent.
        View root = inflater.inflate(flag, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseRecyclerViewBinding bind(@NonNull View rootView) {
        // The ID is stored here before each lookup runs, so after a break it names the view that
        // was missing. Every break follows an assignment, so the initial 0 never reaches
        // getResourceName.
        int id = 0;
        missingId: {
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.rv_base;
            RecyclerView rvBase = ViewBindings.findChildViewById(rootView, id);
            if (rvBase == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_view;
            SmartRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshView == null) {
                break missingId;
            }

            return new BaseRecyclerViewBinding((FrameLayout) rootView, rootFrame, rvBase, swipeRefreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
