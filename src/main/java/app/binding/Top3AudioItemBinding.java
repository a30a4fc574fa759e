/*
 * View-binding holder for a top-three audio room item whose root is a FrameLayout. inflate creates
 * the item and hands its root to bind. bind looks up fourteen children in a fixed order, and on
 * the first one missing it throws an exception naming that id. When all are found, the constructor
 * copies them into public fields, several of which carry names that differ from their layout ids.
 * getRoot returns the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Top3AudioItemBinding implements ViewBinding {
    public final FrameLayout flIconRoomType;
    /**
     * Set from the view with id iv_country_flag.
     */
    public final AppCompatImageView ivCountry;
    public final AppCompatImageView ivCurrentActivities;
    public final AppCompatImageView ivRoomAvatar;
    public final AppCompatImageView ivRoomAvatarBorder;
    public final AppCompatImageView ivRoomLevelIcon;
    public final AppCompatImageView ivRoomTypeBg;
    public final LinearLayoutCompat llCountryAndName;
    /**
     * Returned by getRoot; bind casts the view it is given to FrameLayout, so that view must be
     * the item's root.
     */
    private final FrameLayout rootView;
    /**
     * Set from the view with id svga_room_avatar_border, an SVGA animation player view.
     */
    public final SVGAImageView svgaRoomBorder;
    /**
     * Set from the view with id tv_country_name; callers reading this field get that view.
     */
    public final AppCompatTextView tvNick;
    /**
     * Set from the view with id tv_hot_value.
     */
    public final BLTextView tvRankScore;
    /**
     * Set from the view with id tv_online_count_access_item.
     */
    public final BLTextView tvOnlineNum;
    /**
     * Set from the view with id tv_room_title.
     */
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvRoomType;

    /**
     * Parameters follow the layout ids, while several fields use other names; these assignments
     * are the only place the two are paired. Many parameters share a type, so swapping two
     * AppCompatImageView or BLTextView arguments here or in bind still compiles but wires the
     * wrong views.
     */
    private Top3AudioItemBinding(FrameLayout rootView, FrameLayout flIconRoomType, AppCompatImageView ivCountryFlag, AppCompatImageView ivCurrentActivities, AppCompatImageView ivRoomAvatar, AppCompatImageView ivRoomAvatarBorder, AppCompatImageView ivRoomLevelIcon, AppCompatImageView ivRoomTypeBg, LinearLayoutCompat llCountryAndName, SVGAImageView svgaRoomAvatarBorder, AppCompatTextView tvCountryName, BLTextView tvHotValue, BLTextView tvOnlineCountAccessItem, AppCompatTextView tvRoomTitle, AppCompatTextView tvRoomType) {
        this.rootView = rootView;
        this.flIconRoomType = flIconRoomType;
        this.ivCountry = ivCountryFlag;
        this.ivCurrentActivities = ivCurrentActivities;
        this.ivRoomAvatar = ivRoomAvatar;
        this.ivRoomAvatarBorder = ivRoomAvatarBorder;
        this.ivRoomLevelIcon = ivRoomLevelIcon;
        this.ivRoomTypeBg = ivRoomTypeBg;
        this.llCountryAndName = llCountryAndName;
        this.svgaRoomBorder = svgaRoomAvatarBorder;
        this.tvNick = tvCountryName;
        this.tvRankScore = tvHotValue;
        this.tvOnlineNum = tvOnlineCountAccessItem;
        this.tvTitle = tvRoomTitle;
        this.tvRoomType = tvRoomType;
    }

    public static Top3AudioItemBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the returned root is detached and the caller must place it.
        return inflate(layoutInflater, null, false);
    }

    public static Top3AudioItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps bind working on the
        // item root; inflate with attach true would return the parent. A null viewGroup with
        // attachToParent true makes addView throw NullPointerException.
        View root = layoutInflater.inflate(R.layout.item_top3_audio_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested check continues only while its lookup finds a view, and i is reassigned just
     * before each lookup so that it names the failing id. For example, if the layout lacks
     * tv_hot_value, the first ten lookups succeed, i becomes R.id.tv_hot_value, that lookup
     * returns null, and control falls through to the throw.
     */
    public static Top3AudioItemBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name
        int i = R.id.fl_icon_room_type;

        FrameLayout flIconRoomType = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (flIconRoomType != null) {
            i = R.id.iv_country_flag;

            AppCompatImageView ivCountryFlag = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (ivCountryFlag != null) {
                i = R.id.iv_current_activities;

                AppCompatImageView ivCurrentActivities = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (ivCurrentActivities != null) {
                    i = R.id.iv_room_avatar;

                    AppCompatImageView ivRoomAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (ivRoomAvatar != null) {
                        i = R.id.iv_room_avatar_border;

                        AppCompatImageView ivRoomAvatarBorder = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (ivRoomAvatarBorder != null) {
                            i = R.id.iv_room_level_icon;

                            AppCompatImageView ivRoomLevelIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (ivRoomLevelIcon != null) {
                                i = R.id.iv_room_type_bg;

                                AppCompatImageView ivRoomTypeBg = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (ivRoomTypeBg != null) {
                                    i = R.id.ll_country_and_name;

                                    LinearLayoutCompat llCountryAndName = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                    if (llCountryAndName != null) {
                                        i = R.id.svga_room_avatar_border;

                                        SVGAImageView svgaRoomAvatarBorder = (SVGAImageView) ViewBindings.findChildViewById(view, i);
                                        if (svgaRoomAvatarBorder != null) {
                                            i = R.id.tv_country_name;

                                            AppCompatTextView tvCountryName = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (tvCountryName != null) {
                                                i = R.id.tv_hot_value;

                                                BLTextView tvHotValue = (BLTextView) ViewBindings.findChildViewById(view, i);
                                                if (tvHotValue != null) {
                                                    i = R.id.tv_online_count_access_item;

                                                    BLTextView tvOnlineCountAccessItem = (BLTextView) ViewBindings.findChildViewById(view, i);
                                                    if (tvOnlineCountAccessItem != null) {
                                                        i = R.id.tv_room_title;

                                                        AppCompatTextView tvRoomTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                        if (tvRoomTitle != null) {
                                                            i = R.id.tv_room_type;

                                                            AppCompatTextView tvRoomType = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (tvRoomType != null) {
                                                                // All fourteen children exist; the argument order
                                                                // must match the constructor's parameter order
                                                                // exactly, and a non-FrameLayout root fails the cast
                                                                // with ClassCastException.
                                                                return new Top3AudioItemBinding((FrameLayout) view, flIconRoomType, ivCountryFlag, ivCurrentActivities, ivRoomAvatar, ivRoomAvatarBorder, ivRoomLevelIcon, ivRoomTypeBg, llCountryAndName, svgaRoomAvatarBorder, tvCountryName, tvHotValue, tvOnlineCountAccessItem, tvRoomTitle, tvRoomType);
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
        // Reached only when some lookup returned null; getResourceName turns i into the full
        // resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
