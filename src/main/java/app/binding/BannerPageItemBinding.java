/*
 * Wraps the banner page layout, whose root is itself the single AppCompatImageView. Because of
 * that, root and imageView refer to the same object. inflate creates the view and optionally
 * attaches it, and bind wraps an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;

public final class BannerPageItemBinding implements ViewBinding {
    private final AppCompatImageView root;

    public final AppCompatImageView imageView;

    private BannerPageItemBinding(AppCompatImageView root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
}

@Override
public AppCompatImageView getRoot() {
    return root;
}

public static BannerPageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // Inflating against the parent without attaching lets it receive the parent's layout params.
    // Attaching is then done explicitly below.
    View view = inflater.inflate(R.layout.banner_page_item, parent, false);
    // attachToParent true with a null parent throws when addView is called. The one-argument
    // inflate always passes false.
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

public static BannerPageItemBinding bind(View view) {
    if (view == null) {
        // A null view is rejected with a message naming the rootView argument.
        throw new NullPointerException("rootView");
    }
    // There are no children to look up. The root is cast directly, and any other view type throws
    // ClassCastException.
    AppCompatImageView imageView = (AppCompatImageView) view;
    return new BannerPageItemBinding(imageView, imageView);
}

public static BannerPageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
}
}
