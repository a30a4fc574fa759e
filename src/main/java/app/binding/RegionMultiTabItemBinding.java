/*
 * Binds the item_region_multi_tab layout, which holds eight flag image views under a FrameLayout
 * root. inflate, the three-argument inflate overload and inflateAndAttach all end in bind, which
 * looks up the eight flags in order. bind returns a binding only when all eight are present;
 * otherwise it throws, naming the first missing ID. The root FrameLayout is stored twice, as the
 * private root returned by getRoot and as the public regionRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class RegionMultiTabItemBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    /**
     * Public and final, so callers reach each flag directly; all eight are non-null in any
     * instance, since bind is the only path to the constructor.
     */
    public final AppCompatImageView regionFlag1;
    public final AppCompatImageView regionFlag2;
    public final AppCompatImageView regionFlag3;
    public final AppCompatImageView regionFlag4;
    public final AppCompatImageView regionFlag5;
    public final AppCompatImageView regionFlag6;
    public final AppCompatImageView regionFlag7;
    public final AppCompatImageView regionFlag8;
    /**
     * Not looked up by ID: bind passes the root itself here, so it is always the same object as
     * getRoot().
     */
    public final FrameLayout regionRoot;

    private RegionMultiTabItemBinding(FrameLayout root, AppCompatImageView regionFlag1,
            AppCompatImageView regionFlag2, AppCompatImageView regionFlag3,
            AppCompatImageView regionFlag4, AppCompatImageView regionFlag5,
            AppCompatImageView regionFlag6, AppCompatImageView regionFlag7,
            AppCompatImageView regionFlag8, FrameLayout regionRoot) {
        this.rootLayout = root;
        this.regionFlag1 = regionFlag1;
        this.regionFlag2 = regionFlag2;
        this.regionFlag3 = regionFlag3;
        this.regionFlag4 = regionFlag4;
        this.regionFlag5 = regionFlag5;
        this.regionFlag6 = regionFlag6;
        this.regionFlag7 = regionFlag7;
        this.regionFlag8 = regionFlag8;
        this.regionRoot = regionRoot;
    }

    public static RegionMultiTabItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the view is not attached, and the root's XML layout params are
        // not applied by the inflater.
        return inflateAndAttach(inflater, null, false);
    }

    public static RegionMultiTabItemBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attach) {
        // Always inflated unattached; attaching is done by addView below, which needs a non-null
        // parent when attach is true.
        View root = inflater.inflate(R.layout.item_region_multi_tab, parent, false);
        if (attach) {
            // addView runs before bind, so if bind then throws, the new view stays attached to
            // parent with no binding returned.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegionMultiTabItemBinding bind(View root) {
        // Holds the ID currently looked up, so a missing view can be reported by name.
        int id = R.id.iv_region_flag_1;
        // A null result at any step skips all later lookups and leaves id on that step's ID. For
        // example, if flag 3 is missing, flags 1 and 2 are found, flags 4 to 8 are never searched,
        // and id stays iv_region_flag_3.
        AppCompatImageView regionFlag1 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (regionFlag1 != null) {
            id = R.id.iv_region_flag_2;
            AppCompatImageView regionFlag2 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (regionFlag2 != null) {
                id = R.id.iv_region_flag_3;
                AppCompatImageView regionFlag3 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (regionFlag3 != null) {
                    id = R.id.iv_region_flag_4;
                    AppCompatImageView regionFlag4 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (regionFlag4 != null) {
                        id = R.id.iv_region_flag_5;
                        AppCompatImageView regionFlag5 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (regionFlag5 != null) {
                            id = R.id.iv_region_flag_6;
                            AppCompatImageView regionFlag6 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                            if (regionFlag6 != null) {
                                id = R.id.iv_region_flag_7;
                                AppCompatImageView regionFlag7 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                if (regionFlag7 != null) {
                                    id = R.id.iv_region_flag_8;
                                    AppCompatImageView regionFlag8 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                    if (regionFlag8 != null) {
                                        // Cast only after all eight flags are found; a root that
                                        // is not a FrameLayout throws ClassCastException here.
                                        FrameLayout rootLayout = (FrameLayout) root;
                                        return new RegionMultiTabItemBinding(
                                            rootLayout,
                                            regionFlag1,
                                            regionFlag2,
                                            regionFlag3,
                                            regionFlag4,
                                            regionFlag5,
                                            regionFlag6,
                                            regionFlag7,
                                            regionFlag8,
                                            rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns id into its full
        // package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

  /**
   * Same as inflateAndAttach under the three-argument inflate name; the rule that parent must be
   * non-null when attach is true still holds.
   */
  public static RegionMultiTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return inflateAndAttach(inflater, parent, attach);
  }
}
