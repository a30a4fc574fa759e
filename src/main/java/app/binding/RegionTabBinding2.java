/*
 * View binding for region_tab: a ConstraintLayout root, an arrow image, a RecyclerView and a
 * title, each of the last three looked up by id in bind(). The root is exposed twice, as getRoot()
 * and as the public container field, and both refer to the same object. A missing child ends
 * bind() with a NullPointerException that names the id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;

public final class RegionTabBinding2 implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootLayout;

    public final ImageView arrowImage;

    /**
     * Not looked up by id: bind() assigns the root itself here, so it is the same object getRoot()
     * returns.
     */
    public final ConstraintLayout container;

    public final RecyclerView regionList;

    public final TextView title;

    private RegionTabBinding2(ConstraintLayout rootView, ImageView arrowImage,
                               ConstraintLayout container, RecyclerView regionList, TextView title) {
        this.rootLayout = rootView;
        this.arrowImage = arrowImage;
        this.container = container;
        this.regionList = regionList;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RegionTabBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegionTabBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.region_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegionTabBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_arrow_region_tab;
            ImageView arrowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // Taken from rootView without a lookup, so it can never lead to the missing-view path;
            // the cast needs the root to be a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.rv_region_tab;
            RecyclerView regionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (regionList == null) {
                break missingId;
            }

            id = R.id.tv_region_title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RegionTabBinding2((ConstraintLayout) rootView, arrowImage, container,
                    regionList, title);
        }
        // id still holds the last id tried, the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
