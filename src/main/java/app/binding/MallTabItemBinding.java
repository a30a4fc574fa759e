/*
 * View binding for one mall tab item: a selected-state background image, an unselected-state
 * background view and two text views inside a ConstraintLayout. inflate always builds the view
 * detached and then delegates to bind. bind resolves the four children in a fixed order and throws
 * on the first one that is absent. The resulting object only holds references; it does not switch
 * backgrounds or set text itself.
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
import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MallTabItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView selectBg;
    @NonNull
    public final BLView unselectBg;
    @NonNull
    public final AppCompatTextView contentOne;
    @NonNull
    public final AppCompatTextView contentTwo;

    private MallTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView selectBg,
                               @NonNull BLView unselectBg, @NonNull AppCompatTextView contentOne,
                               @NonNull AppCompatTextView contentTwo) {
        this.rootView = rootView;
        this.selectBg = selectBg;
        this.unselectBg = unselectBg;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MallTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes have no container to generate layout
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MallTabItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab_mall, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MallTabItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order select bg, unselect bg, content 1, content 2, and id keeps the
        // last id tried, so the error names exactly the view that was missing, for example
        // tv_content_2 when only the second text is absent.
        missingId: {
            id = R.id.iv_select_bg;
            AppCompatImageView selectBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectBg == null) {
                break missingId;
            }

            id = R.id.iv_unselect_bg;
            BLView unselectBg = (BLView) ViewBindings.findChildViewById(rootView, id);
            if (unselectBg == null) {
                break missingId;
            }

            id = R.id.tv_content_1;
            AppCompatTextView contentOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentOne == null) {
                break missingId;
            }

            id = R.id.tv_content_2;
            AppCompatTextView contentTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTwo == null) {
                break missingId;
            }

            // The root cast requires the layout's root element to be a ConstraintLayout.
            return new MallTabItemBinding((ConstraintLayout) rootView, selectBg, unselectBg,
                    contentOne, contentTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
