/*
 * Wraps one inflated banner-avatar layout, a ConstraintLayout root holding a ComposeView and an
 * image view, in typed references. Both inflate overloads inflate the layout and pass the result
 * to bind. bind looks up the two children by id and throws if either is absent. Callers then read
 * the public fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class BannerPageAvatarItemBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final AppCompatImageView ivBannerView;
    @NonNull
    private final ConstraintLayout root;

    private BannerPageAvatarItemBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView, @NonNull AppCompatImageView ivBannerView) {
        this.root = root;
        this.composeView = composeView;
        this.ivBannerView = ivBannerView;
    }

    @NonNull
    public static BannerPageAvatarItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false to the inflater still lets the parent supply layout params but does not
        // attach. Attaching is done separately below, only when asked, so bind always receives the
        // layout's own root and not the parent.
        View inflate = layoutInflater.inflate(R.layout.banner_page_avarat_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static BannerPageAvatarItemBinding bind(@NonNull View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int i = R.id.compose_view;
        // The compose view is looked up first; if it is missing, the method skips straight to the
        // throw with its id still held in i.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.compose_view);
        if (composeView != null) {
            i = R.id.iv_banner_view;
            AppCompatImageView ivBannerView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_banner_view);
            if (ivBannerView != null) {
                // The root is cast only after both children are found, so a root of another type
                // fails with ClassCastException and not with the missing-view error.
                return new BannerPageAvatarItemBinding((ConstraintLayout) view, composeView, ivBannerView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static BannerPageAvatarItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent there are no parent layout params for the root, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
