/*
 * Holds typed references to the fragment_mining_rank_group layout: a MagicIndicator and a
 * ViewPager2 under a root ConstraintLayout. inflate builds the tree and calls bind. bind finds
 * both children by ID and either returns the binding or throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;

public final class MiningRankGroupBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final MagicIndicator indicator;

    public final ViewPager2 viewPager;

    private MiningRankGroupBinding(ConstraintLayout rootLayout,
            MagicIndicator indicator, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static MiningRankGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MiningRankGroupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater; addView attaches the root only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mining_rank_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * magic_indicator is checked before vp_mining_rank_vp, so if both are missing only
     * magic_indicator is reported.
     */
    public static MiningRankGroupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.vp_mining_rank_vp;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new MiningRankGroupBinding((ConstraintLayout) rootView, indicator, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
