/*
 * Gives a fragment typed access to a MagicIndicator and an RtlViewPager through plain view
 * binding. The inflate paths create the tree and then call bind, which finds both views by id and
 * throws if either is missing. The root is private and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRoomSelectBackgroundGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final RtlViewPager viewPager;

    private FragmentRoomSelectBackgroundGroupBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator indicator, @NonNull RtlViewPager viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentRoomSelectBackgroundGroupBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and attaches afterwards when asked. parent still
        // shapes the root's layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragmemtn_room_select_background_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentRoomSelectBackgroundGroupBinding bind(@NonNull View root) {
        // Lookups run in order: magic_indicator, then view_pager. id keeps the id of the lookup
        // that failed so the exception names that view.
        int id;
        id = R.id.magic_indicator;
        MagicIndicator magicIndicator = (MagicIndicator)ViewBindings.findChildViewById(root, id);
        if (magicIndicator != null) {
            id = R.id.view_pager;
            RtlViewPager viewPager = (RtlViewPager)ViewBindings.findChildViewById(root, id);
            if (viewPager != null) {
                // Requires the layout root to be a ConstraintLayout. Any other root type fails
                // this cast with ClassCastException.
                return new FragmentRoomSelectBackgroundGroupBinding((ConstraintLayout)root, magicIndicator, viewPager);
            }
        }

        // Example: if magic_indicator is found but view_pager is not, id equals R.id.view_pager
        // and the message carries its resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentRoomSelectBackgroundGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the attach branch is skipped and the root is left
        // unattached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
