/*
 * Binds R.layout.login_scroll_bg to typed fields: a ConstraintLayout root with left and right
 * LinearLayout children. create inflates the layout and calls bind. bind looks up ll_left, then
 * ll_right, and throws naming the first ID it cannot find. inflate is create with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class LoginScrollBgBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRight;

    private LoginScrollBgBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llLeft,
                                 @NonNull LinearLayout llRight) {
        this.rootView = rootView;
        this.llLeft = llLeft;
        this.llRight = llRight;
    }

    @NonNull
    public static LoginScrollBgBinding create(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root. When attachment is
        // requested it happens on the next line and needs a non-null parent.
        View view = inflater.inflate(R.layout.login_scroll_bg, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoginScrollBgBinding bind(@NonNull View view) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID that was not found.
        missingId:
        {
            // If both children are absent, the error names ll_left, because lookups stop at the
            // first miss.
            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(view, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(view, id);
            if (llRight == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new LoginScrollBgBinding((ConstraintLayout) view, llLeft, llRight);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoginScrollBgBinding inflate(@NonNull LayoutInflater inflater) {
        return create(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
