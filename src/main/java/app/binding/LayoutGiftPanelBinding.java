/*
 * Connects the views of the gift panel layout, which can have several roots, to the typed fields
 * of its parent binding class. A static table maps 23 view ids to slots 3 to 25 of a 26-slot
 * array. mapBindings fills that array by walking the roots, and the private constructor casts each
 * slot and passes them up in parameter order. After that it clears three view tags, tags the roots
 * and requests a first rebind that does nothing more than clear a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutGiftPanelBinding extends DialogBottomGiftBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Built once when the class loads and only read afterwards. Slots 0, 1 and 2 have no
        // entry, so mapBindings fills them from the tags the layout put on those views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mivafen.mobile.R.id.space_gift_title, 3);
        sViewsWithIds.put(com.mivafen.mobile.R.id.group_title, 4);
        sViewsWithIds.put(com.mivafen.mobile.R.id.iv_title, 5);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tvGiftTip, 6);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_become_vip, 7);
        sViewsWithIds.put(com.mivafen.mobile.R.id.group_multi_tips, 8);
        sViewsWithIds.put(com.mivafen.mobile.R.id.iv_multi_avatar, 9);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_multi_nick, 10);
        sViewsWithIds.put(com.mivafen.mobile.R.id.gift_tips_layout, 11);
        sViewsWithIds.put(com.mivafen.mobile.R.id.view_tip_bg, 12);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_celebrity_tips, 13);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_celebrity_rule, 14);
        sViewsWithIds.put(com.mivafen.mobile.R.id.iv_red_point, 15);
        sViewsWithIds.put(com.mivafen.mobile.R.id.avatar_rv_list, 16);
        sViewsWithIds.put(com.mivafen.mobile.R.id.magic_indicator, 17);
        sViewsWithIds.put(com.mivafen.mobile.R.id.iv_gift_package, 18);
        sViewsWithIds.put(com.mivafen.mobile.R.id.view_gift_package_divider, 19);
        sViewsWithIds.put(com.mivafen.mobile.R.id.view_container_divider, 20);
        sViewsWithIds.put(com.mivafen.mobile.R.id.view_pager2, 21);
        sViewsWithIds.put(com.mivafen.mobile.R.id.text_gold, 22);
        sViewsWithIds.put(com.mivafen.mobile.R.id.tv_top_up, 23);
        sViewsWithIds.put(com.mivafen.mobile.R.id.gift_number_text, 24);
        // For example, btn_send goes to slot 25, and the constructor passes bindings[25] as its
        // second argument, cast to DrawableTextView.
        sViewsWithIds.put(com.mivafen.mobile.R.id.btn_send, 25);
    }

    public LayoutGiftPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 26 must be one more than the highest slot in the table (25); a smaller count
        // would leave slots outside the array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 26, null, sViewsWithIds));
    }

    private LayoutGiftPanelBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are used out of order here because the parent constructor takes its views in its
        // own parameter order; for example, slot 16 comes first as the GiftAvatarView. Changing
        // the table means changing these indices too.
        super(bindingComponent, roots[0], 0
                , (com.mivafen.mobile.room.gift.widget.GiftAvatarView) bindings[16]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[25]
                , (com.mivafen.mobile.room.gift.widget.ComboLottieButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.noober.background.view.BLView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator) bindings[17]
                , (android.widget.Space) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[7]
                , (com.noober.background.view.BLTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[0]
                , (android.view.View) bindings[19]
                , (androidx.viewpager2.widget.ViewPager2) bindings[21]
                , (com.noober.background.view.BLView) bindings[12]
        );
        // These are the three views found by tag rather than by id; clearing their tags frees them
        // after mapping.
        this.comboButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.separatorView.setTag(null);
        // Runs after the fields are set, so each root carries this binding before invalidateAll
        // queues the first rebind.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * The field initializer runs right after the superclass constructor returns, so the
     * constructor's invalidateAll replaces -1L with 1L. The flag then reads as pending until
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a rebind on
            // another thread cannot be seen half done.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Every localFieldId falls to default, so no field change ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here except resetting the flag, which makes hasPendingBindings false
        // after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false, because this binding holds no variables.
        return false;
    }
}
