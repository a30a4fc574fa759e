/*
 * Connects the audience room settings layout to an AudienceRoomConfig. setConfig stores the config
 * and marks it dirty, and the next executeBindings copies six of its boolean notices onto six
 * switches. dirtyFlags holds this state and is read and written only while synchronized on this.
 * Bit 0 comes from setConfig and bit 1 from invalidateAll, and either one is enough to refresh all
 * six switches. The toolbar, tip texts and banner switch are only passed through to the parent
 * binding and are never written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;

public class RoomConfigBinding extends ActivityRoomSettingsByAudienceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts VIEWS_INCLUDED = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Lists ids only for slots 7 to 11. The root in slot 0 and the switches in slots 1 to 6
        // are not listed, and those are the views whose tags the constructor clears.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 7);
        VIEW_IDS.put(R.id.tv_room_entry_information_tips, 8);
        VIEW_IDS.put(R.id.tv_gift_effect_tips, 9);
        VIEW_IDS.put(R.id.tv_public_screen_news_tips, 10);
        VIEW_IDS.put(R.id.sb_lucky_and_box_banner_option, 11);
    }
    @NonNull
    private final LinearLayout rootLayout;
    // bit 0: config changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;

    public RoomConfigBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indexes 0 through 11.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, VIEWS_INCLUDED, VIEW_IDS));
    }
    private RoomConfigBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent out of index order: 1, 2, 3, 5, 11, 6, 4 for the switches, then
        // 7, 9, 10, 8. The parent's parameter order, not the slot order, decides which field gets
        // which view.
        super(bindingComponent, root, 0
                , (Switch) bindings[1]
                , (Switch) bindings[2]
                , (Switch) bindings[3]
                , (Switch) bindings[5]
                , (Switch) bindings[11]
                , (Switch) bindings[6]
                , (Switch) bindings[4]
                , (AppToolBar) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[8]
                );
        //noinspection RestrictedApi
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only these six switches have their tags cleared; the banner switch from slot 11 is left
        // untouched.
        this.micSwitch.setTag(null);
        this.giftSwitch.setTag(null);
        this.chatSwitch.setTag(null);
        this.entrySwitch.setTag(null);
        this.hideSwitch.setTag(null);
        this.followSwitch.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first executeBindings refreshes the switches even if setConfig is
        // never called.
        invalidateAll();
    }


    @Override
    public void setConfig(@Nullable AudienceRoomConfig config) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.config = config;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then schedules a rebind instead of updating the
        // switches at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setConfig that arrives while this runs
        // therefore sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidDatabindingViewDataBindingSafeUnboxConfigGiftEffectNotice = false;
        boolean androidDatabindingViewDataBindingSafeUnboxConfigPublicScreenNewsNotice = false;
        boolean androidDatabindingViewDataBindingSafeUnboxConfigCoinReturnNotice = false;
        boolean androidDatabindingViewDataBindingSafeUnboxConfigAllNotice = false;
        AudienceRoomConfig roomConfig = this.config;
        boolean androidDatabindingViewDataBindingSafeUnboxConfigRoomEntryInformationNotice = false;
        boolean androidDatabindingViewDataBindingSafeUnboxConfigGiftAnnouncementNotice = false;

        // The mask 0x3 covers both bits. Example: after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 2, so the config is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null config leaves all six values false, so every switch ends up unchecked.
                if (roomConfig != null) {
                    // read config.getGiftEffectNotice()
                    androidDatabindingViewDataBindingSafeUnboxConfigGiftEffectNotice = roomConfig.getGiftEffectNotice();
                    // read config.getPublicScreenNewsNotice()
                    androidDatabindingViewDataBindingSafeUnboxConfigPublicScreenNewsNotice = roomConfig.getPublicScreenNewsNotice();
                    // read config.getCoinReturnNotice()
                    androidDatabindingViewDataBindingSafeUnboxConfigCoinReturnNotice = roomConfig.getCoinReturnNotice();
                    // read config.getAllNotice()
                    androidDatabindingViewDataBindingSafeUnboxConfigAllNotice = roomConfig.getAllNotice();
                    // read config.getRoomEntryInformationNotice()
                    androidDatabindingViewDataBindingSafeUnboxConfigRoomEntryInformationNotice = roomConfig.getRoomEntryInformationNotice();
                    // read config.getGiftAnnouncementNotice()
                    androidDatabindingViewDataBindingSafeUnboxConfigGiftAnnouncementNotice = roomConfig.getGiftAnnouncementNotice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Switches are paired with values as follows: mic with all notice, gift with coin
            // return, chat with gift announcement, entry with gift effect, hide with public screen
            // news, and follow with room entry information.
            CompoundButtonBindingAdapter.setChecked(this.micSwitch, androidDatabindingViewDataBindingSafeUnboxConfigAllNotice);
            CompoundButtonBindingAdapter.setChecked(this.giftSwitch, androidDatabindingViewDataBindingSafeUnboxConfigCoinReturnNotice);
            CompoundButtonBindingAdapter.setChecked(this.chatSwitch, androidDatabindingViewDataBindingSafeUnboxConfigGiftAnnouncementNotice);
            CompoundButtonBindingAdapter.setChecked(this.entrySwitch, androidDatabindingViewDataBindingSafeUnboxConfigGiftEffectNotice);
            CompoundButtonBindingAdapter.setChecked(this.hideSwitch, androidDatabindingViewDataBindingSafeUnboxConfigPublicScreenNewsNotice);
            CompoundButtonBindingAdapter.setChecked(this.followSwitch, androidDatabindingViewDataBindingSafeUnboxConfigRoomEntryInformationNotice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, from a setConfig or invalidateAll until executeBindings
            // clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 0 is overwritten. Bit 1 alone still passes
            // the 0x3 mask, so the config is read anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the config reaches this binding only through setConfig, not
        // through the generic variable path.
        return false;
    }
}
