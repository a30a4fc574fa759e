/*
 * Binds the user-profile layout through the data-binding runtime. A static table assigns each of
 * 74 view IDs a slot, and mapBindings collects the matching views into a 75-entry array with the
 * root at slot 0. The private constructor hands each slot to the superclass under its expected
 * widget type, which is how the superclass fields become set. The layout declares no variables or
 * expressions, so the rebind cycle only sets and clears a dirty flag. invalidateAll marks a
 * pending rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class UserInfoBindingImpl extends ActivityUserInfoBinding  {

    /**
     * No other layouts are included, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slot numbers in the bindings array that mapBindings fills. It is built once
     * in the static block below and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // Slots 1 through 74 are assigned in sequence, one per ID. Slot 0 is never put here,
        // because the root occupies it.
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll container takes slot 1. The constructor reads it as CustomNestedScrollView,
        // so the view with this ID must be of that class.
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.fl_user_info, 2);
        sViewsWithIds.put(R.id.banner_user_info, 3);
        sViewsWithIds.put(R.id.motion_layout, 4);
        sViewsWithIds.put(R.id.cl_preview_group, 5);
        sViewsWithIds.put(R.id.fl_preview, 6);
        sViewsWithIds.put(R.id.tv_preview_title, 7);
        sViewsWithIds.put(R.id.iv_user_info_bg, 8);
        sViewsWithIds.put(R.id.iv_user_vip_medal, 9);
        sViewsWithIds.put(R.id.svga_user_vip_medal, 10);
        sViewsWithIds.put(R.id.ll_user_name, 11);
        sViewsWithIds.put(R.id.iv_gender, 12);
        sViewsWithIds.put(R.id.tv_nick, 13);
        sViewsWithIds.put(R.id.ll_user_info_group, 14);
        sViewsWithIds.put(R.id.ll_country, 15);
        sViewsWithIds.put(R.id.iv_country, 16);
        sViewsWithIds.put(R.id.tv_country, 17);
        sViewsWithIds.put(R.id.tv_id, 18);
        sViewsWithIds.put(R.id.iv_copy_id, 19);
        sViewsWithIds.put(R.id.ll_medal, 20);
        sViewsWithIds.put(R.id.iv_vip_level, 21);
        sViewsWithIds.put(R.id.iv_glory_level, 22);
        sViewsWithIds.put(R.id.iv_exper_level, 23);
        sViewsWithIds.put(R.id.iv_charm_level, 24);
        sViewsWithIds.put(R.id.iv_user_info_match_icon, 25);
        sViewsWithIds.put(R.id.iv_cp_avatar, 26);
        sViewsWithIds.put(R.id.svga_cp_head, 27);
        sViewsWithIds.put(R.id.iv_avatar, 28);
        sViewsWithIds.put(R.id.tv_cp_room_entry, 29);
        sViewsWithIds.put(R.id.mine_svga_wear, 30);
        sViewsWithIds.put(R.id.mine_image_wear, 31);
        sViewsWithIds.put(R.id.tv_follow_state, 32);
        sViewsWithIds.put(R.id.tv_join_home_party, 33);
        sViewsWithIds.put(R.id.ll_medal_info, 34);
        // The four medal images occupy consecutive slots 35 to 38. They are passed to the
        // superclass together and in that same order.
        sViewsWithIds.put(R.id.iv_medal_item_1, 35);
        sViewsWithIds.put(R.id.iv_medal_item_2, 36);
        sViewsWithIds.put(R.id.iv_medal_item_3, 37);
        sViewsWithIds.put(R.id.iv_medal_item_4, 38);
        sViewsWithIds.put(R.id.tv_signature, 39);
        sViewsWithIds.put(R.id.tv_medal_replace, 40);
        sViewsWithIds.put(R.id.iv_head_wear, 41);
        sViewsWithIds.put(R.id.view_line, 42);
        sViewsWithIds.put(R.id.fl_user_info_guild, 43);
        sViewsWithIds.put(R.id.cl_cp_layout, 44);
        sViewsWithIds.put(R.id.tv_cp_title, 45);
        sViewsWithIds.put(R.id.tv_cp_more, 46);
        sViewsWithIds.put(R.id.rv_cp, 47);
        sViewsWithIds.put(R.id.guideline_vertical_50, 48);
        sViewsWithIds.put(R.id.line_tab, 49);
        sViewsWithIds.put(R.id.iv_user_tab_bg, 50);
        sViewsWithIds.put(R.id.tv_honor_wall_tab, 51);
        sViewsWithIds.put(R.id.tv_photo_tab, 52);
        sViewsWithIds.put(R.id.fl_content, 53);
        sViewsWithIds.put(R.id.iv_user_info_back, 54);
        sViewsWithIds.put(R.id.iv_user_info_edit, 55);
        sViewsWithIds.put(R.id.ll_audio_center, 56);
        sViewsWithIds.put(R.id.sv_audio_center, 57);
        sViewsWithIds.put(R.id.tv_follow_title, 58);
        sViewsWithIds.put(R.id.tv_follow_number, 59);
        sViewsWithIds.put(R.id.tv_fans_title, 60);
        sViewsWithIds.put(R.id.tv_fans_number, 61);
        sViewsWithIds.put(R.id.view_contribute, 62);
        sViewsWithIds.put(R.id.view_medal, 63);
        sViewsWithIds.put(R.id.ll_audio, 64);
        sViewsWithIds.put(R.id.sv_audio_top, 65);
        sViewsWithIds.put(R.id.surface_view_container_holder, 66);
        sViewsWithIds.put(R.id.spin_kit, 67);
        sViewsWithIds.put(R.id.cl_bottom, 68);
        sViewsWithIds.put(R.id.tv_message, 69);
        sViewsWithIds.put(R.id.ll_call, 70);
        sViewsWithIds.put(R.id.iv_call_icon, 71);
        sViewsWithIds.put(R.id.tv_call_title, 72);
        sViewsWithIds.put(R.id.tv_price, 73);
        // The highest slot used is 74. The array size given to mapBindings must stay one above it.
        sViewsWithIds.put(R.id.iv_free_icon, 74);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    /**
     * The public entry point used by the data-binding runtime. It delegates to the private
     * constructor after mapping the views.
     */
    public UserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 75 equals the 74 mapped slots plus the root at 0. Adding an ID with slot 75 without
        // raising this count would place that view outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Any slot whose ID does not occur in the inflated layout is
     * null at this point and is passed on as null.
     */
    private UserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass parameter
        // order rather than slot order; for example, banner_user_info sits in slot 3 and is passed
        // first, while cl_bottom in slot 68 is passed second as a BLConstraintLayout. Several
        // views share a type, so swapping two slots of the same class compiles and runs but fills
        // the wrong fields. A slot holding a view of a different class throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (com.mivafen.mobile.view.banner.NoSameIdBannerViewPager) bindings[3]
            , (com.noober.background.view.BLConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.view.View) bindings[49]
            , (com.noober.background.view.BLLinearLayout) bindings[64]
            , (com.noober.background.view.BLLinearLayout) bindings[56]
            , (com.noober.background.view.BLConstraintLayout) bindings[70]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.mivafen.mobile.ui.me.user.widget.CustomNestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (com.pelridor.erban.libcommon.widget.MySpinKitView) bindings[67]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[66]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[57]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[65]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[27]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (com.noober.background.view.BLTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (com.mivafen.mobile.ui.me.user.widget.PrettyNumView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (com.noober.background.view.BLTextView) bindings[40]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (com.mivafen.mobile.ui.me.user.widget.GiftContributeView) bindings[62]
            , (android.view.View) bindings[42]
            , (com.mivafen.mobile.ui.me.user.widget.GiftBadgeView) bindings[63]
            );
        // Slot 0 is the layout root, which must be a FrameLayout.
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root after mapping.
        this.mRootLayout.setTag(null);
        // Attaches this binding to the root view so it can be found from that view afterwards.
        setRootTag(root);
        // Schedules the first rebind. Before this call the dirty flag still holds its all-ones
        // starting value.
        invalidateAll();
    }

    /**
     * Replaces whatever flags were pending with the single flag, then asks the runtime to run
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables that would need flags of
                // their own.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so that a rebind running later sees the
        // flag as pending.
        requestRebind();
    }

    /**
     * Used by the runtime to decide whether executePendingBindings has any work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Shares the monitor with invalidateAll and executeBindings, so the read sees their
            // latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is zero, meaning executeBindings has run since the last
        // invalidation.
        return false;
    }

    /**
     * The layout declares no variables, so any variable id is accepted without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result is fixed at true regardless of variableId or variable, including null.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields were registered, so a change notification never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the runtime that nothing needs rebinding.
        return false;
    }

    /**
     * Nothing is bound to any view here. The run only marks the binding as up to date.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
