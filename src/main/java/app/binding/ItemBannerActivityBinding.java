/*
 * Binds a FrameLayout root from the item_banner_discover_activity_my_subscript layout to a rounded
 * banner image and two text views. bind checks the three children in order and throws
 * NullPointerException naming the first absent one. Both inflate overloads funnel into bind, so
 * instances are built only with every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBannerActivityBinding implements ViewBinding {

    public final RoundedImageView ivBanner;

    private final FrameLayout rootView;

    public final AppCompatTextView tvActStatus;

    public final AppCompatTextView tvTime;

    private ItemBannerActivityBinding(FrameLayout frameLayout, RoundedImageView roundedImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = frameLayout;
        this.ivBanner = roundedImageView;
        this.tvActStatus = appCompatTextView;
        this.tvTime = appCompatTextView2;
    }

    public static ItemBannerActivityBinding bind(View view) {
        // i tracks the current lookup. If tv_time alone is missing, i ends as R.id.tv_time and
        // that name appears in the exception.
        int i = R.id.iv_banner;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = R.id.tv_act_status;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.tv_time;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    return new ItemBannerActivityBinding((FrameLayout) view, roundedImageView, appCompatTextView, appCompatTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemBannerActivityBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root element's layout_ attributes yield no layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static ItemBannerActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The class name and the inflated layout name differ; this layout is the one bound. The
        // parent is passed for layout parameters only, and addView below needs it non-null when z
        // is true.
        View inflate = layoutInflater.inflate(R.layout.item_banner_discover_activity_my_subscript, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
