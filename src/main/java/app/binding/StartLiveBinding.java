/*
 * Wraps the start-live layout, rooted in a ConstraintLayout, exposing two image views and two text
 * views plus the root itself as contentLayout. inflate builds the tree from
 * common_start_live_layout and passes it to bind, which resolves the four child ids in order and
 * throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class StartLiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as the private root, since bind fills both from rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView liveImage;

    @NonNull
    public final TextView goLiveText;

    @NonNull
    public final TextView btnQuickMatch;

    private StartLiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage,
            @NonNull ImageView liveImage, @NonNull TextView goLiveText, @NonNull TextView btnQuickMatch) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.liveImage = liveImage;
        this.goLiveText = goLiveText;
        this.btnQuickMatch = btnQuickMatch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; the root is added below when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.common_start_live_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartLiveBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // The root is taken as the content layout without any id lookup, so this cast, not the
            // missing-view error, fails if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // From here, each failed lookup breaks out with id naming the view searched; for
            // example, a missing tv_go_live skips the btn_quick_match lookup and the message names
            // tv_go_live.
            id = R.id.iv_cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_live;
            ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
            if (liveImage == null) {
                break missingId;
            }

            id = R.id.tv_go_live;
            TextView goLiveText = ViewBindings.findChildViewById(rootView, id);
            if (goLiveText == null) {
                break missingId;
            }
            id = R.id.btn_quick_match;
            // A view with this id that is not a TextView fails with ClassCastException.
            TextView btnQuickMatch = ViewBindings.findChildViewById(rootView, id);
            if (btnQuickMatch == null) {
                break missingId;
            }

            return new StartLiveBinding((ConstraintLayout) rootView, contentLayout, coverImage,
                    liveImage, goLiveText, btnQuickMatch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
