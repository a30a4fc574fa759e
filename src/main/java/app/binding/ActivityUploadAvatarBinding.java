/*
 * Wraps the activity_upload_avatar layout in typed view fields. An inflate overload creates the
 * view tree and passes its root to bind, which finds the four required children by id. bind either
 * returns a binding holding them all or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUploadAvatarBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatButton btnRule;

    public final AppCompatButton btnUpload;

    public final FrameLayout fragmentAvatarList;

    public final AppToolBar toolbar;

    private ActivityUploadAvatarBinding(ConstraintLayout root, AppCompatButton btnRule,
            AppCompatButton btnUpload, FrameLayout fragmentAvatarList, AppToolBar toolbar) {
        // Only reached from bind, after all four lookups returned non-null views.
        this.root = root;
        this.btnRule = btnRule;
        this.btnUpload = btnUpload;
        this.fragmentAvatarList = fragmentAvatarList;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityUploadAvatarBinding inflate(LayoutInflater inflater) {
        // A null parent with attaching off yields a detached root with no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ActivityUploadAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_upload_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is btn_rule, btn_upload, fragment_avatar_list, toolbar. If btn_upload is
     * absent, id holds its value at the break and toolbar is never searched. The root cast throws
     * ClassCastException unless rootView is a ConstraintLayout.
     */
    public static ActivityUploadAvatarBinding bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_rule;
            AppCompatButton btnRule = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRule == null) {
                break missingId;
            }

            id = R.id.btn_upload;
            AppCompatButton btnUpload = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.fragment_avatar_list;
            FrameLayout fragmentAvatarList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentAvatarList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolBar toolbar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityUploadAvatarBinding((ConstraintLayout) rootView, btnRule, btnUpload,
                    fragmentAvatarList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
