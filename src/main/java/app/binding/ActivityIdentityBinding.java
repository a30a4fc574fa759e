/*
 * Binds the identity screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_identity and hands the root to bind. bind looks up seven required children by
 * id and passes them to the private constructor, which keeps them in final fields. A binding
 * object exists only when the root is a ConstraintLayout and every lookup succeeded; otherwise
 * bind throws before any instance is made.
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

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIdentityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivImg;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final AppCompatTextView tvDesc1;

    @NonNull
    public final AppCompatTextView tvDesc2;

    @NonNull
    public final AppCompatTextView tvDesc3;

    @NonNull
    public final AppCompatTextView tvDesc4;

    @NonNull
    public final AppCompatTextView verification;

    /**
     * Stores the views as given; the argument order must match the call in bind, and the last
     * parameter lands in the field named verification.
     */
    private ActivityIdentityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivImg, @NonNull AppToolBar toolbar,
            @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatTextView tvDesc2,
            @NonNull AppCompatTextView tvDesc3, @NonNull AppCompatTextView tvDesc4,
            @NonNull AppCompatTextView tvVerification) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.toolbar = toolbar;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.verification = tvVerification;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root;
        // attaching happens in the next step, so the root is added at most once. A true
        // attachToParent needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIdentityBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Each step stores the id before its lookup, so a null result breaks out with id naming
        // that view; e.g. if the toolbar is absent, id is R.id.toolbar and the already found ivImg
        // is discarded.
        missingId: {
            id = R.id.iv_img;
            AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_desc_3;
            AppCompatTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc3 == null) {
                break missingId;
            }

            id = R.id.tv_desc_4;
            AppCompatTextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc4 == null) {
                break missingId;
            }

            id = R.id.tv_verification;
            AppCompatTextView tvVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvVerification == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown even when all children were found.
            return new ActivityIdentityBinding((ConstraintLayout) rootView, ivImg, toolbar,
                    tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvVerification);
        }
        // Reached only through a break; the full resource name of the stored id is appended to the
        // message of an unchecked NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
