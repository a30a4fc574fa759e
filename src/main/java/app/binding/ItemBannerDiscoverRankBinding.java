/*
 * Binds the item_banner_discover_rank layout, a ConstraintLayout holding a background container,
 * three avatar images, three headwear images, two text views and three BLTextView labels. inflate
 * builds the hierarchy and passes it to bind, which looks each child up by id in order and creates
 * the binding only when all are found. Fields are final and set once by the private constructor,
 * so a binding holds a non-null view for every slot or does not exist.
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
import com.noober.background.view.BLTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBannerDiscoverRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from R.id.cl_ranking_bg; the field names drop the cl_, iv_ and tv_ prefixes of
     * their ids, so rankingBg, avatar1 and the rest are matched to ids only by reading bind.
     */
    @NonNull
    public final ConstraintLayout rankingBg;

    /**
     * avatar1 to avatar3 come from iv_avatar_1 to iv_avatar_3, and headwear1 to headwear3 from
     * iv_headwear_1 to iv_headwear_3, mapped one-to-one by their trailing number.
     */
    @NonNull
    public final AppCompatImageView avatar1;

    @NonNull
    public final AppCompatImageView avatar2;

    @NonNull
    public final AppCompatImageView avatar3;

    @NonNull
    public final AppCompatImageView headwear1;

    @NonNull
    public final AppCompatImageView headwear2;

    @NonNull
    public final AppCompatImageView headwear3;

    @NonNull
    public final AppCompatTextView rankingMore;

    @NonNull
    public final AppCompatTextView rankingTitle;

    /**
     * The three user-id labels are BLTextView instances rather than AppCompatTextView, so code
     * touching them works with the BLTextView type.
     */
    @NonNull
    public final BLTextView rankingUserId1;

    @NonNull
    public final BLTextView rankingUserId2;

    @NonNull
    public final BLTextView rankingUserId3;

    /**
     * Parameter order follows the lookup order in bind; adding a view means updating the field,
     * this list and the constructor call in bind together.
     */
    private ItemBannerDiscoverRankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rankingBg, @NonNull AppCompatImageView avatar1, @NonNull AppCompatImageView avatar2, @NonNull AppCompatImageView avatar3, @NonNull AppCompatImageView headwear1, @NonNull AppCompatImageView headwear2, @NonNull AppCompatImageView headwear3, @NonNull AppCompatTextView rankingMore, @NonNull AppCompatTextView rankingTitle, @NonNull BLTextView rankingUserId1, @NonNull BLTextView rankingUserId2, @NonNull BLTextView rankingUserId3) {
        this.rootView = rootView;
        this.rankingBg = rankingBg;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.headwear1 = headwear1;
        this.headwear2 = headwear2;
        this.headwear3 = headwear3;
        this.rankingMore = rankingMore;
        this.rankingTitle = rankingTitle;
        this.rankingUserId1 = rankingUserId1;
        this.rankingUserId2 = rankingUserId2;
        this.rankingUserId3 = rankingUserId3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBannerDiscoverRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * root must be non-null when attachToParent is true, because the view is then added with
     * root.addView; passing root with attachToRoot false only lets the inflater derive layout
     * params from it.
     */
    @NonNull
    public static ItemBannerDiscoverRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_banner_discover_rank, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemBannerDiscoverRankBinding bind(@NonNull View view) {
        // i tracks the id of the current lookup, so after any failed check it still identifies the
        // missing view. For example, if the first six lookups succeed but iv_headwear_3 is
        // missing, the throw reports R.id.iv_headwear_3.
        int i = R.id.cl_ranking_bg;
        // findChildViewById searches the descendants of view, not view itself.
        ConstraintLayout rankingBg = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (rankingBg != null) {
            i = R.id.iv_avatar_1;
            AppCompatImageView avatar1 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (avatar1 != null) {
                i = R.id.iv_avatar_2;
                AppCompatImageView avatar2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (avatar2 != null) {
                    i = R.id.iv_avatar_3;
                    AppCompatImageView avatar3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (avatar3 != null) {
                        i = R.id.iv_headwear_1;
                        AppCompatImageView headwear1 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (headwear1 != null) {
                            i = R.id.iv_headwear_2;
                            AppCompatImageView headwear2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (headwear2 != null) {
                                i = R.id.iv_headwear_3;
                                AppCompatImageView headwear3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (headwear3 != null) {
                                    i = R.id.tv_ranking_more;
                                    AppCompatTextView rankingMore = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (rankingMore != null) {
                                        i = R.id.tv_ranking_title;
                                        AppCompatTextView rankingTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (rankingTitle != null) {
                                            i = R.id.tv_ranking_user_id_1;
                                            BLTextView rankingUserId1 = (BLTextView) ViewBindings.findChildViewById(view, i);
                                            if (rankingUserId1 != null) {
                                                i = R.id.tv_ranking_user_id_2;
                                                BLTextView rankingUserId2 = (BLTextView) ViewBindings.findChildViewById(view, i);
                                                if (rankingUserId2 != null) {
                                                    i = R.id.tv_ranking_user_id_3;
                                                    BLTextView rankingUserId3 = (BLTextView) ViewBindings.findChildViewById(view, i);
                                                    if (rankingUserId3 != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve child lookups succeed.
                                                        return new ItemBannerDiscoverRankBinding((ConstraintLayout) view, rankingBg, avatar1, avatar2, avatar3, headwear1, headwear2, headwear3, rankingMore, rankingTitle, rankingUserId1, rankingUserId2, rankingUserId3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id into its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
