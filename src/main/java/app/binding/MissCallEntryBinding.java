/*
 * Maps the miss_call_entry_view layout, rooted at a BLFrameLayout, to four typed view fields.
 * Either inflate entry point hands the root to bind, which checks each required id in turn. bind
 * throws a NullPointerException with the resource name of the first missing one, so a returned
 * binding never holds a null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissCallEntryBinding implements ViewBinding {
    private final BLFrameLayout root;

    public final FrameLayout titleLayout;

    public final AppCompatImageView arrowIcon;

    public final ImageView redDot;

    public final AppCompatTextView titleText;

    /**
     * Fields are named after the view's role rather than its id: titleLayout from
     * fl_miss_call_title, arrowIcon from iv_miss_call_arrow, redDot from iv_red_dot_miss_call,
     * titleText from tv_miss_call_title.
     */
    private MissCallEntryBinding(BLFrameLayout root, FrameLayout titleLayout,
            AppCompatImageView arrowIcon, ImageView redDot, AppCompatTextView titleText) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.arrowIcon = arrowIcon;
        this.redDot = redDot;
        this.titleText = titleText;
    }

    @Override
    public BLFrameLayout getRoot() {
        return root;
    }

    public static MissCallEntryBinding inflate(LayoutInflater inflater) {
        // The three-argument overload here is named inflateInto; this call gives it no parent and
        // no attaching, so the root comes back detached.
        return inflateInto(inflater, null, false);
    }

    public static MissCallEntryBinding inflateInto(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only; addView below attaches when asked and needs a
        // non-null parent then.
        View root = inflater.inflate(R.layout.miss_call_entry_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MissCallEntryBinding bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fl_miss_call_title;
            FrameLayout titleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.iv_miss_call_arrow;
            AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_red_dot_miss_call;
            ImageView redDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tv_miss_call_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException unless rootView is a BLFrameLayout. If, say,
            // iv_red_dot_miss_call were absent, this line would not run and id would name that
            // view.
            return new MissCallEntryBinding((BLFrameLayout) rootView, titleLayout, arrowIcon, redDot, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
