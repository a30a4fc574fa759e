/*
 * Wraps the inflated dialog_mall_preview layout so callers reach its child views through typed
 * final fields instead of repeated lookups. The static factories form one chain: inflate delegates
 * to inflateWithParent, which inflates the layout and hands the resulting view to bind. bind
 * resolves each child by id before calling the private constructor. A binding therefore either
 * holds a non-null reference to every listed view or is never created, because bind throws on the
 * first id it cannot find. Instances keep no state beyond these references, which are never
 * reassigned.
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
import androidx.constraintlayout.widget.Guideline;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; every field is assigned once
 * there.
 */
public final class DialogMallPreviewBinding implements ViewBinding {
    /**
     * The inflated layout's top view, which bind casts to ConstraintLayout; it stays private and
     * is exposed through getRoot as the ViewBinding root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.cl_preview_action; like the other cl fields it is a ConstraintLayout
     * nested under the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout clPreviewAction;

    @NonNull
    public final ConstraintLayout clPreviewChatFrame;

    @NonNull
    public final ConstraintLayout clPreviewComing;

    @NonNull
    public final ConstraintLayout clPreviewHeadwear;

    @NonNull
    public final ConstraintLayout clPreviewInfoCard;

    @NonNull
    public final ConstraintLayout clPreviewRoomFrame;

    /**
     * Resolved from R.id.guideline_horizontal_23; the constructor receives it under the parameter
     * name guideline and stores it here.
     */
    @NonNull
    public final Guideline guidelineHorizontal23;

    @NonNull
    public final AppCompatImageView ivPreviewAvatar;

    /**
     * Declared and cast as an AppCompatTextView, so text APIs apply to it rather than image APIs;
     * the same holds for ivPreviewComingImmobilization.
     */
    @NonNull
    public final AppCompatTextView ivPreviewComing;

    @NonNull
    public final AppCompatTextView ivPreviewComingImmobilization;

    @NonNull
    public final AppCompatImageView ivPreviewInfoCard;

    @NonNull
    public final AppCompatImageView ivPreviewRoomAvatar;

    @NonNull
    public final AppCompatImageView ivPreviewRoomFrame;

    @NonNull
    public final AppCompatImageView ivPreviewRoomFrameAvatar;

    /**
     * Taken from R.id.svga_preview; bind fails if the layout lacks it, so callers can use it
     * without a null check.
     */
    @NonNull
    public final SVGAImageView svgaPreview;

    /**
     * tvPreviewChatContent1 through 3 are separate text views resolved, in that order, from the
     * ids ending _1, _2 and _3.
     */
    @NonNull
    public final AppCompatTextView tvPreviewChatContent1;

    @NonNull
    public final AppCompatTextView tvPreviewChatContent2;

    @NonNull
    public final AppCompatTextView tvPreviewChatContent3;

    @NonNull
    public final AppCompatTextView tvPreviewTitle;

    /**
     * tvPurchase, tvPurchasePrice and tvPurchaseTime are the last three lookups in bind; a layout
     * missing any one of them still fails the whole bind.
     */
    @NonNull
    public final AppCompatTextView tvPurchase;

    @NonNull
    public final AppCompatTextView tvPurchasePrice;

    @NonNull
    public final AppCompatTextView tvPurchaseTime;

    /**
     * Stores each argument in the field of the same name, except guideline, which goes to
     * guidelineHorizontal23. The argument order matches the lookup order in bind, so adding a view
     * means changing the field, this parameter list and the final constructor call in bind
     * together.
     */
    private DialogMallPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPreviewAction, @NonNull ConstraintLayout clPreviewChatFrame, @NonNull ConstraintLayout clPreviewComing, @NonNull ConstraintLayout clPreviewHeadwear, @NonNull ConstraintLayout clPreviewInfoCard, @NonNull ConstraintLayout clPreviewRoomFrame, @NonNull Guideline guideline, @NonNull AppCompatImageView ivPreviewAvatar, @NonNull AppCompatTextView ivPreviewComing, @NonNull AppCompatTextView ivPreviewComingImmobilization, @NonNull AppCompatImageView ivPreviewInfoCard, @NonNull AppCompatImageView ivPreviewRoomAvatar, @NonNull AppCompatImageView ivPreviewRoomFrame, @NonNull AppCompatImageView ivPreviewRoomFrameAvatar, @NonNull SVGAImageView svgaPreview, @NonNull AppCompatTextView tvPreviewChatContent1, @NonNull AppCompatTextView tvPreviewChatContent2, @NonNull AppCompatTextView tvPreviewChatContent3, @NonNull AppCompatTextView tvPreviewTitle, @NonNull AppCompatTextView tvPurchase, @NonNull AppCompatTextView tvPurchasePrice, @NonNull AppCompatTextView tvPurchaseTime) {
        this.rootView = rootView;
        this.clPreviewAction = clPreviewAction;
        this.clPreviewChatFrame = clPreviewChatFrame;
        this.clPreviewComing = clPreviewComing;
        this.clPreviewHeadwear = clPreviewHeadwear;
        this.clPreviewInfoCard = clPreviewInfoCard;
        this.clPreviewRoomFrame = clPreviewRoomFrame;
        this.guidelineHorizontal23 = guideline;
        this.ivPreviewAvatar = ivPreviewAvatar;
        this.ivPreviewComing = ivPreviewComing;
        this.ivPreviewComingImmobilization = ivPreviewComingImmobilization;
        this.ivPreviewInfoCard = ivPreviewInfoCard;
        this.ivPreviewRoomAvatar = ivPreviewRoomAvatar;
        this.ivPreviewRoomFrame = ivPreviewRoomFrame;
        this.ivPreviewRoomFrameAvatar = ivPreviewRoomFrameAvatar;
        this.svgaPreview = svgaPreview;
        this.tvPreviewChatContent1 = tvPreviewChatContent1;
        this.tvPreviewChatContent2 = tvPreviewChatContent2;
        this.tvPreviewChatContent3 = tvPreviewChatContent3;
        this.tvPreviewTitle = tvPreviewTitle;
        this.tvPurchase = tvPurchase;
        this.tvPurchasePrice = tvPurchasePrice;
        this.tvPurchaseTime = tvPurchaseTime;
    }

    /**
     * Returns the same ConstraintLayout that bind received, on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflateWithParent(layoutInflater, null, false): nothing is attached, and the root
     * gets no layout params from a parent.
     */
    @NonNull
    public static DialogMallPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, root must be non-null, because the view is then added with
     * root.addView.
     */
    @NonNull
    public static DialogMallPreviewBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Passing root with attachToRoot false lets the inflater build layout params from root
        // while leaving the adding to the check below, so bind receives the inflated layout root
        // rather than the parent.
        View view = layoutInflater.inflate(R.layout.dialog_mall_preview, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        // A missing child id surfaces here as a NullPointerException from bind, after the view may
        // already have been added to root.
        return bind(view);
    }

    /**
     * Resolves each child of view by id in a fixed order, nesting one null check per lookup; the
     * constructor is reached only when all lookups succeed, otherwise control falls out of the
     * nest to the throw at the end.
     */
    @NonNull
    public static DialogMallPreviewBinding bind(@NonNull View view) {
        // i holds the id of the lookup in progress, so when a check fails it still names the id
        // that was not found. For example, if cl_preview_action is found but cl_preview_chat_frame
        // is not, i equals R.id.cl_preview_chat_frame when the throw runs.
        int i = R.id.cl_preview_action;
        // findChildViewById searches only the descendants of view, so an id set on the root itself
        // does not count here. The cast assumes the layout declares this id on a ConstraintLayout;
        // a different type fails with ClassCastException instead of the missing-view error.
        ConstraintLayout clPreviewAction = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (clPreviewAction != null) {
            i = R.id.cl_preview_chat_frame;
            ConstraintLayout clPreviewChatFrame = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (clPreviewChatFrame != null) {
                i = R.id.cl_preview_coming;
                ConstraintLayout clPreviewComing = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (clPreviewComing != null) {
                    i = R.id.cl_preview_headwear;
                    ConstraintLayout clPreviewHeadwear = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (clPreviewHeadwear != null) {
                        i = R.id.cl_preview_info_card;
                        ConstraintLayout clPreviewInfoCard = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (clPreviewInfoCard != null) {
                            i = R.id.cl_preview_room_frame;
                            ConstraintLayout clPreviewRoomFrame = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (clPreviewRoomFrame != null) {
                                i = R.id.guideline_horizontal_23;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                if (guideline != null) {
                                    i = R.id.iv_preview_avatar;
                                    AppCompatImageView ivPreviewAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (ivPreviewAvatar != null) {
                                        i = R.id.iv_preview_coming;
                                        AppCompatTextView ivPreviewComing = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (ivPreviewComing != null) {
                                            i = R.id.iv_preview_coming_immobilization;
                                            AppCompatTextView ivPreviewComingImmobilization = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (ivPreviewComingImmobilization != null) {
                                                i = R.id.iv_preview_info_card;
                                                AppCompatImageView ivPreviewInfoCard = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                if (ivPreviewInfoCard != null) {
                                                    i = R.id.iv_preview_room_avatar;
                                                    AppCompatImageView ivPreviewRoomAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (ivPreviewRoomAvatar != null) {
                                                        i = R.id.iv_preview_room_frame;
                                                        AppCompatImageView ivPreviewRoomFrame = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                        if (ivPreviewRoomFrame != null) {
                                                            i = R.id.iv_preview_room_frame_avatar;
                                                            AppCompatImageView ivPreviewRoomFrameAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                            if (ivPreviewRoomFrameAvatar != null) {
                                                                i = R.id.svga_preview;
                                                                SVGAImageView svgaPreview = (SVGAImageView) ViewBindings.findChildViewById(view, i);
                                                                if (svgaPreview != null) {
                                                                    i = R.id.tv_preview_chat_content_1;
                                                                    AppCompatTextView tvPreviewChatContent1 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (tvPreviewChatContent1 != null) {
                                                                        i = R.id.tv_preview_chat_content_2;
                                                                        AppCompatTextView tvPreviewChatContent2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (tvPreviewChatContent2 != null) {
                                                                            i = R.id.tv_preview_chat_content_3;
                                                                            AppCompatTextView tvPreviewChatContent3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (tvPreviewChatContent3 != null) {
                                                                                i = R.id.tv_preview_title;
                                                                                AppCompatTextView tvPreviewTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (tvPreviewTitle != null) {
                                                                                    i = R.id.tv_purchase;
                                                                                    AppCompatTextView tvPurchase = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (tvPurchase != null) {
                                                                                        i = R.id.tv_purchase_price;
                                                                                        AppCompatTextView tvPurchasePrice = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (tvPurchasePrice != null) {
                                                                                            i = R.id.tv_purchase_time;
                                                                                            AppCompatTextView tvPurchaseTime = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tvPurchaseTime != null) {
                                                                                                // The root is cast to ConstraintLayout only after
                                                                                                // all child lookups pass, so a missing child is
                                                                                                // reported before a root of the wrong type would be.
                                                                                                return new DialogMallPreviewBinding((ConstraintLayout) view, clPreviewAction, clPreviewChatFrame, clPreviewComing, clPreviewHeadwear, clPreviewInfoCard, clPreviewRoomFrame, guideline, ivPreviewAvatar, ivPreviewComing, ivPreviewComingImmobilization, ivPreviewInfoCard, ivPreviewRoomAvatar, ivPreviewRoomFrame, ivPreviewRoomFrameAvatar, svgaPreview, tvPreviewChatContent1, tvPreviewChatContent2, tvPreviewChatContent3, tvPreviewTitle, tvPurchase, tvPurchasePrice, tvPurchaseTime);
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
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the id declared in the layout rather than an integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
