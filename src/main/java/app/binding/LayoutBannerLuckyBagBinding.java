/*
 * Binds the layout_banner_lucky_bag layout: avatar, background and headwear images, coin and
 * content texts, and a center guideline, all under a ConstraintLayout root. inflate produces the
 * view tree. bind then resolves six children by id and throws naming the first one missing. The
 * constructor stores the results in public final fields. The root view is exposed twice, through
 * getRoot and as bannerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBannerLuckyBagBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView avatarImage;

    public final AppCompatImageView bannerBgImage;

    public final AppCompatImageView headwearImage;

    /**
     * This is the same object as the root returned by getRoot, because bind assigns both from
     * rootView.
     */
    public final ConstraintLayout bannerLayout;

    /**
     * The guideline is still a required view: a layout without time_center_guideline fails in bind
     * like any other missing child.
     */
    public final Guideline centerGuideline;

    public final AppCompatTextView coinText;

    public final AppCompatTextView contentText;

    private LayoutBannerLuckyBagBinding(ConstraintLayout root, AppCompatImageView avatarImage,
                        AppCompatImageView bannerBgImage, AppCompatImageView headwearImage,
                        ConstraintLayout bannerLayout, Guideline centerGuideline,
                        AppCompatTextView coinText, AppCompatTextView contentText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.bannerBgImage = bannerBgImage;
        this.headwearImage = headwearImage;
        this.bannerLayout = bannerLayout;
        this.centerGuideline = centerGuideline;
        this.coinText = coinText;
        this.contentText = contentText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LayoutBannerLuckyBagBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view itself when asked, which requires a
     * non-null root in that case.
     */
    public static LayoutBannerLuckyBagBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.layout_banner_lucky_bag, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Six lookups run in order, avatar first and content last. Each sets id before searching, so a
     * break reports the right name.
     */
    public static LayoutBannerLuckyBagBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_lucky_bag_banner_bg;
            AppCompatImageView bannerBgImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerBgImage == null) {
                break missingId;
            }

            id = R.id.iv_lucky_bag_banner_headwear;
            AppCompatImageView headwearImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (headwearImage == null) {
                break missingId;
            }

            // This step has no lookup: the banner layout is the root view itself, so it can never
            // break out of the block.
            ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

            id = R.id.time_center_guideline;
            Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.tv_lucky_bag_banner_coin;
            AppCompatTextView coinText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.tv_lucky_bag_banner_content;
            AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            return new LayoutBannerLuckyBagBinding((ConstraintLayout) rootView, avatarImage, bannerBgImage,
                    headwearImage, bannerLayout, centerGuideline, coinText, contentText);
        }
        // Reached only through a break. id then holds the first missing view's id, which is
        // resolved here to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
