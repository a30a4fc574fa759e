/*
 * Binds the activity_room_seelct_background layout: a toolbar, a custom text, a MagicIndicator and
 * an RtlViewPager under a ConstraintLayout root. bind resolves the four children by id and stops
 * at the first one missing, throwing with its name. Otherwise it returns a holder whose view
 * fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomBackgroundSelectBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found under magic_indicator. bind only stores this view and viewPager; nothing here connects
     * them.
     */
    public final MagicIndicator indicator;

    public final AppToolBar toolbar;

    public final DrawableTextView customText;

    public final RtlViewPager viewPager;

    private RoomBackgroundSelectBinding(ConstraintLayout root, MagicIndicator indicator,
                             AppToolBar toolbar, DrawableTextView customText,
                             RtlViewPager viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.toolbar = toolbar;
        this.customText = customText;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RoomBackgroundSelectBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, null, false);
    }

    /**
     * The inflater never attaches. This method adds the view to root only when attachToRoot is
     * true, so a null root is allowed only when it is false.
     */
    public static RoomBackgroundSelectBinding inflateInternal(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_room_seelct_background, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The order is indicator, toolbar, custom text, pager. With magic_indicator absent, the search
     * stops at once and the message names magic_indicator even if the other three exist.
     */
    public static RoomBackgroundSelectBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolBar toolbar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_custom;
            DrawableTextView customText = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
            if (customText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            RtlViewPager viewPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout at the top of the layout; any other root
            // type throws ClassCastException here.
            return new RoomBackgroundSelectBinding((ConstraintLayout) rootView, indicator, toolbar,
                    customText, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
