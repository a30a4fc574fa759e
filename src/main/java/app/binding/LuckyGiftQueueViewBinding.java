/*
 * Binds the layout_lucky_gift_queue_view layout to typed fields: a FrameLayout root and eight
 * required children, including two Guideline views. The inflate overloads feed the inflated root
 * into bind, which looks the children up by id in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException carrying the first missing id's resource
 * name. Several fields carry names other than their view ids, and the constructor sets that
 * mapping.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyGoldNumView;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LuckyGiftQueueViewBinding implements ViewBinding {
    private final FrameLayout root;

    /**
     * Guideline lookups go through the same null check as visible views, so a layout without them
     * also fails in bind.
     */
    public final Guideline lineBottom;

    public final Guideline lineMultipleBottom;

    public final LuckyGoldNumView goldView;

    public final ConstraintLayout rlGift;

    public final SVGAImageView svgaBackground;

    public final AppCompatTextView tvProportion;

    public final BLTextView tvLabel;

    public final View viewPlaceholder;

    /**
     * Parameters keep the id-based names while fields do not: luckNumView goes to goldView,
     * svgaLuckyGiftNotice to svgaBackground, tvGiftCoinsBack to tvProportion and tvGiftDesc to
     * tvLabel.
     */
    private LuckyGiftQueueViewBinding(FrameLayout root, Guideline lineBottom,
            Guideline lineMultipleBottom, LuckyGoldNumView luckNumView, ConstraintLayout rlGift,
            SVGAImageView svgaLuckyGiftNotice, AppCompatTextView tvGiftCoinsBack,
            BLTextView tvGiftDesc, View viewPlaceholder) {
        this.root = root;
        this.lineBottom = lineBottom;
        this.lineMultipleBottom = lineMultipleBottom;
        this.goldView = luckNumView;
        this.rlGift = rlGift;
        this.svgaBackground = svgaLuckyGiftNotice;
        this.tvProportion = tvGiftCoinsBack;
        this.tvLabel = tvGiftDesc;
        this.viewPlaceholder = viewPlaceholder;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LuckyGiftQueueViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LuckyGiftQueueViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params; attaching happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_lucky_gift_queue_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if luck_num_view is absent, both guidelines are found, id is left at luck_num_view,
     * and rl_gift and the later ids are never searched.
     */
    public static LuckyGiftQueueViewBinding bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.line_bottom;
            Guideline lineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.line_multiple_bottom;
            Guideline lineMultipleBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (lineMultipleBottom == null) {
                break missingId;
            }

            id = R.id.luck_num_view;
            LuckyGoldNumView luckNumView = (LuckyGoldNumView) ViewBindings.findChildViewById(rootView, id);
            if (luckNumView == null) {
                break missingId;
            }

            id = R.id.rl_gift;
            ConstraintLayout rlGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlGift == null) {
                break missingId;
            }

            id = R.id.svga_lucky_gift_notice;
            SVGAImageView svgaLuckyGiftNotice = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (svgaLuckyGiftNotice == null) {
                break missingId;
            }

            id = R.id.tv_gift_coins_back;
            AppCompatTextView tvGiftCoinsBack = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCoinsBack == null) {
                break missingId;
            }

            id = R.id.tv_gift_desc;
            BLTextView tvGiftDesc = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDesc == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            // No cast here, so a view of any type with this id satisfies the lookup; only its
            // absence fails.
            View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // Throws ClassCastException unless rootView is a FrameLayout.
            return new LuckyGiftQueueViewBinding((FrameLayout) rootView, lineBottom,
                    lineMultipleBottom, luckNumView, rlGift, svgaLuckyGiftNotice, tvGiftCoinsBack,
                    tvGiftDesc, viewPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
