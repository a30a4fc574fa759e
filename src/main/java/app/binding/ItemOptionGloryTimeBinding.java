/*
 * Binds the glory-time option item, a FrameLayout containing a medal, avatar, title and two
 * background BLViews. inflate builds the view and hands it to bind. bind looks up every child by
 * id and returns a binding only when all five are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOptionGloryTimeBinding implements ViewBinding {
    private final FrameLayout root;

    public final AppCompatImageView medal;

    public final AppCompatImageView avatar;

    public final AppCompatTextView title;

    public final BLView viewBgSelected;

    public final BLView bgUnselected;

    private ItemOptionGloryTimeBinding(FrameLayout root, AppCompatImageView medal, AppCompatImageView avatar, AppCompatTextView title, BLView bgSelected, BLView bgUnselected) {
        this.root = root;
        this.medal = medal;
        this.avatar = avatar;
        this.title = title;
        this.viewBgSelected = bgSelected;
        this.bgUnselected = bgUnselected;
}

@Override
public FrameLayout getRoot() {
    return root;
}

public static ItemOptionGloryTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // The view is inflated with the parent's layout params but not attached. It is attached below
    // only on request, and that requires a non-null parent.
    View view = inflater.inflate(R.layout.item_option_glory_time, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

public static ItemOptionGloryTimeBinding bind(View view) {
    // id always holds the view id currently being looked up. If any lookup returns null, control
    // leaves the block with id naming that first missing view. For example, if iv_option_medal and
    // iv_top1_avatar are found but tv_option_title is not, the exception names tv_option_title.
    int id;
    missingId: {
        id = R.id.iv_option_medal;
        AppCompatImageView medal = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_option_medal);
        if (medal != null) {
            id = R.id.iv_top1_avatar;
            AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_top1_avatar);
            if (avatar != null) {
                id = R.id.tv_option_title;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_option_title);
                if (title != null) {
                    id = R.id.view_bg_selected;
                    BLView bgSelected = (BLView) ViewBindings.findChildViewById(view, R.id.view_bg_selected);
                    if (bgSelected != null) {
                        id = R.id.view_bg_unselected;
                        BLView bgUnselected = (BLView) ViewBindings.findChildViewById(view, R.id.view_bg_unselected);
                        if (bgUnselected != null) {
                            // All five children were found. The root is cast to FrameLayout, which
                            // throws if the layout's root is some other type.
                            return new ItemOptionGloryTimeBinding((FrameLayout) view, medal, avatar, title, bgSelected, bgUnselected);
                        }
                    }
                }
            }
        }
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static ItemOptionGloryTimeBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
}
}
