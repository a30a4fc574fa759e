/*
 * Binds the activity_float_window_permission layout, holding a toolbar, an all-notices switch and
 * its text under a ConstraintLayout root. Inflation always goes through bind, which resolves the
 * three children by id in order and throws on the first one missing. A returned binding therefore
 * never carries a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloatWindowPermissionBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final SwitchButton allNoticesSwitch;

    public final AppToolBar toolbar;

    public final DrawableTextView allNoticesText;

    private FloatWindowPermissionBinding(ConstraintLayout root, SwitchButton allNoticesSwitch,
                              AppToolBar toolbar, DrawableTextView allNoticesText) {
        this.root = root;
        this.allNoticesSwitch = allNoticesSwitch;
        this.toolbar = toolbar;
        this.allNoticesText = allNoticesText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FloatWindowPermissionBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches by hand afterwards; with attachToRoot true, a null
     * root fails at addView.
     */
    public static FloatWindowPermissionBinding inflateInternal(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_float_window_permission, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookup order is switch, toolbar, text. If both the toolbar and the text were absent, only
     * the toolbar id would be reported, because the block is left at the first null.
     */
    public static FloatWindowPermissionBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sb_all_notices;
            SwitchButton allNoticesSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (allNoticesSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolBar toolbar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_all_notices;
            DrawableTextView allNoticesText = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
            if (allNoticesText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root view is not a
            // ConstraintLayout.
            return new FloatWindowPermissionBinding((ConstraintLayout) rootView, allNoticesSwitch,
                    toolbar, allNoticesText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
