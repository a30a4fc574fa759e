/*
 * Concrete data binding for the room-info layout, a layout with several root views whose 25 views
 * fill the fields declared by MultiAudioMicroBinding. The public constructor has mapBindings fill
 * a 25-slot array from the roots, with VIEW_IDS supplying slots 5 to 24. The private constructor
 * then casts each slot into the superclass constructor. The layout declares no variables, so
 * binding state is just one dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public class AvRoomInfoBinding extends MultiAudioMicroBinding  {

    // View ids mapped to their slots in the bindings array
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
            // Each view id maps to a slot index, and the superclass arguments read their views
            // from those slots. For example, R.id.iv_room_level is put in slot 13, and
            // bindings[13] is cast to AppCompatImageView for that argument. Slots 0 to 4 are not
            // listed here, so mapBindings fills them from the views' binding tags.
            VIEW_IDS.put(R.id.tv_info_content, 5);
            VIEW_IDS.put(R.id.wave_view, 6);
            VIEW_IDS.put(R.id.iv_avatar, 7);
            VIEW_IDS.put(R.id.iv_headwear, 8);
            VIEW_IDS.put(R.id.svga_wear, 9);
            VIEW_IDS.put(R.id.iv_face_frame, 10);
            VIEW_IDS.put(R.id.iv_room_level_upgrade, 11);
            VIEW_IDS.put(R.id.iv_online_state, 12);
            VIEW_IDS.put(R.id.iv_room_level, 13);
            VIEW_IDS.put(R.id.tv_room_title, 14);
            VIEW_IDS.put(R.id.iv_follow, 15);
            VIEW_IDS.put(R.id.iv_quit_room, 16);
            VIEW_IDS.put(R.id.iv_room_notice, 17);
            VIEW_IDS.put(R.id.iv_room_share, 18);
            VIEW_IDS.put(R.id.tv_online_count, 19);
            VIEW_IDS.put(R.id.tv_contribute_num, 20);
            VIEW_IDS.put(R.id.tv_hour, 21);
            VIEW_IDS.put(R.id.tv_contribute, 22);
            VIEW_IDS.put(R.id.iv_operate, 23);
            VIEW_IDS.put(R.id.iv_room_report, 24);
        }
    /**
     * A nonzero value means a rebind is pending. It starts at -1 and is set to 1 by the
     * invalidateAll call at the end of construction.
     */
    private long dirtyFlags = -1L;

    public AvRoomInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // The size 25 must exceed the largest slot index used (24), or mapBindings would write
        // past the array. The null argument means the layout has no included sub-bindings.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 25, null, VIEW_IDS));
    }
    private AvRoomInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The root passed up is the first of several roots. The slot-to-parameter order must match
        // the superclass constructor exactly, or a cast fails or a field gets the wrong view.
        super(bindingComponent, roots[0]
            , 0
            , (com.mivafen.mobile.room.avroom.widget.micro.AudioDetailsMicroViewGroup) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (com.mivafen.mobile.room.avroom.widget.micro.ThemeEffectSwitch) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.mivafen.mobile.room.avroom.widget.micro.HomePartyVideoMicroView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[22]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[20]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[21]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[5]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.mivafen.mobile.view.MicroWaveView) bindings[6]
            );
        // The five tag-mapped views have their binding tags cleared after lookup, so their tags
        // are free for other use.
        this.audioDetailsMicro.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutBottom.setTag(null);
        this.themeEffectSwitch.setTag(null);
        this.homePartyVideoMicro.setTag(null);
        // Each root is tagged with this binding so it can be found again from any of the root
        // views.
        setRootTag(roots);
        // This runs after the field initializer has set dirtyFlags, so the flag ends at 1 and the
        // first executeBindings has work to clear.
        invalidateAll();
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables exist, so executing bindings only marks the binding clean.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set on another thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind schedules the pass that will reset it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id signals that this layout accepts no variables.
        return false;
    }
}
