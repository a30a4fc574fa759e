/*
 * Data binding for a room settings layout: a NestedScrollView root with twenty-six mapped
 * children, including five Switch views and four AppCompatEditText views. The static table gives
 * each id an array slot. mapBindings fills a 27-slot array, and the private constructor casts each
 * slot to the type the superclass expects. No variables or observed fields exist, so binding work
 * consists only of clearing dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLLinearLayout;

public class RoomSettingBinding extends ActivityRoomSettingBinding {
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending, and 0 once executeBindings runs; every access
     * synchronizes on this.
     */
    private long dirtyFlags;
    @NonNull
    private final NestedScrollView scrollRoot;

    static {
        // Slots start at 1 because slot 0 holds the NestedScrollView root. Adding an id means
        // using slot 27, raising the mapBindings size and passing the new view to the superclass.
        viewIndexMap.put(R.id.back, 1);
        viewIndexMap.put(R.id.tv_title, 2);
        viewIndexMap.put(R.id.iv_top_save, 3);
        viewIndexMap.put(R.id.line_layout, 4);
        viewIndexMap.put(R.id.cd1, 5);
        viewIndexMap.put(R.id.iv_roompic, 6);
        viewIndexMap.put(R.id.tv_room_name_title, 7);
        viewIndexMap.put(R.id.tv_name, 8);
        viewIndexMap.put(R.id.ed_gonggao, 9);
        viewIndexMap.put(R.id.tv_gonggao, 10);
        viewIndexMap.put(R.id.ed_gonggao_content, 11);
        viewIndexMap.put(R.id.tv_gonggao_content, 12);
        viewIndexMap.put(R.id.pwd_text, 13);
        viewIndexMap.put(R.id.pwd_edit, 14);
        viewIndexMap.put(R.id.fl_micro_mode, 15);
        viewIndexMap.put(R.id.tv_seats, 16);
        viewIndexMap.put(R.id.sb_small_gift_effect, 17);
        viewIndexMap.put(R.id.sb_block_gift_msg, 18);
        viewIndexMap.put(R.id.sb_block_chat_zone, 19);
        viewIndexMap.put(R.id.manager_layout, 20);
        viewIndexMap.put(R.id.black_layout, 21);
        viewIndexMap.put(R.id.rl_room_tip, 22);
        viewIndexMap.put(R.id.sb_lucky_and_box_banner_option, 23);
        viewIndexMap.put(R.id.fl_music_player_option, 24);
        viewIndexMap.put(R.id.sb_music_player_option, 25);
        viewIndexMap.put(R.id.tv_save, 26);
    }

    public RoomSettingBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 27 is one root slot plus the twenty-six ids above; it must stay one more than the
        // highest slot in viewIndexMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 27, null, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to apply, so executing only marks the bindings as
            // current.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the -1 from construction, means a rebind is pending.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RoomSettingBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 1 (back) comes
        // first, then slot 21 (black_layout), then slot 5 (cd1), and so on. Each cast must match
        // the view type in the layout. Slots 9, 11, 12 and 14 are cast to AppCompatEditText and
        // slots 17, 18, 19, 23 and 25 to Switch. Changing one of those views' types fails here
        // with ClassCastException.
        super(component, view, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[21], (CardView) bindings[5], (AppCompatEditText) bindings[9], (AppCompatEditText) bindings[11], (FrameLayout) bindings[15], (FrameLayout) bindings[24], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3], (BLLinearLayout) bindings[4], (AppCompatTextView) bindings[20], (AppCompatEditText) bindings[14], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[22], (Switch) bindings[19], (Switch) bindings[18], (Switch) bindings[23], (Switch) bindings[25], (Switch) bindings[17], (AppCompatTextView) bindings[10], (AppCompatEditText) bindings[12], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1;
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(view);
        // Marks the binding dirty and schedules a rebind, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: this binding accepts no variables, whatever the id.
        return false;
    }
}
