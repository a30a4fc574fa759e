/*
 * Binds the three children of the disc_item_title layout, whose root is a LinearLayout, to public
 * fields. inflate builds the view tree and delegates to bind. bind checks iv_go,
 * tv_disc_item_title and tv_more in that order and throws on the first one that is absent, naming
 * its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscItemTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivGo;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView tvMore;

    /**
     * goIcon becomes ivGo and moreText becomes tvMore; titleText keeps its name.
     */
    private DiscItemTitleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView goIcon,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView moreText) {
        this.rootView = rootView;
        this.ivGo = goIcon;
        this.titleText = titleText;
        this.tvMore = moreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching, if asked for, is done by the addView
        // below, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.disc_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DiscItemTitleBinding.bind(root);
    }

    @NonNull
    public static DiscItemTitleBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        // Lookup order decides which id is reported when several views are missing. With both
        // iv_go and tv_more absent, only iv_go is named, because the break leaves at the first
        // failure.
        missingId: {
            id = R.id.iv_go;
            AppCompatImageView ivGo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.tv_disc_item_title;
            AppCompatTextView tvDiscItemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscItemTitle == null) {
                break missingId;
            }

            id = R.id.tv_more;
            AppCompatTextView tvMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the view passed in is not a
            // LinearLayout.
            return new DiscItemTitleBinding((LinearLayout) rootView, ivGo, tvDiscItemTitle, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DiscItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }
}
