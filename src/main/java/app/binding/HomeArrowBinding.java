/*
 * Wraps the home arrow layout, whose root is a FrameLayout, and exposes its three arrow image
 * views. inflate creates the view tree and passes it to bind, which looks up each child by id and
 * builds the binding only when every one of them is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class HomeArrowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView arrow1;

    @NonNull
    public final AppCompatImageView arrow2;

    @NonNull
    public final AppCompatImageView arrow3;

    private HomeArrowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView arrow1,
            @NonNull AppCompatImageView arrow2, @NonNull AppCompatImageView arrow3) {
        this.rootView = rootView;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build layout params from it, but attaching is
        // left to the next step; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_home_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeArrowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Each break leaves id on the view that was not found; for example, if iv_arrow_2 is
        // absent, id still holds R.id.iv_arrow_2 and the message below names that resource.
        missingId: {
            id = R.id.iv_arrow_1;
            AppCompatImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }

            id = R.id.iv_arrow_2;
            AppCompatImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
            if (arrow2 == null) {
                break missingId;
            }

            id = R.id.iv_arrow_3;
            AppCompatImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
            if (arrow3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a FrameLayout.
            return new HomeArrowBinding((FrameLayout) rootView, arrow1, arrow2, arrow3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
