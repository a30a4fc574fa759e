/*
 * Wraps the room banner setting dialog layout, rooted in a BLConstraintLayout, and exposes eleven
 * child views: a divider view, a back image, a seek bar container, three seek bars, two switches
 * and three text views. inflate builds the tree from dialog_room_banner_setting and passes it to
 * bind, which resolves every id in a fixed order. Either all eleven views are found and a binding
 * is returned, or a NullPointerException names the first missing id; no partial binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLConstraintLayout;

public final class RoomBannerSettingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; all the child views below are found under
     * it.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class with the center_line id is accepted.
     */
    @NonNull
    public final View centerLine;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final LinearLayoutCompat seekBarContainer;

    @NonNull
    public final SeekBar fullServiceSeekBar;

    @NonNull
    public final SeekBar hitSeekBar;

    @NonNull
    public final SeekBar transparencySeekBar;

    @NonNull
    public final Switch floatingScreenSwitch;

    @NonNull
    public final Switch floatingAccelerationSwitch;

    @NonNull
    public final AppCompatTextView floatingAccelerationText;

    @NonNull
    public final AppCompatTextView floatingScreenText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * All parameters are required and stored unchanged; nothing here checks for null, so the
     * checks in bind are what keep these fields non-null.
     */
    private RoomBannerSettingBinding(@NonNull BLConstraintLayout rootView,
            @NonNull View centerLine, @NonNull AppCompatImageView backImage,
            @NonNull LinearLayoutCompat seekBarContainer, @NonNull SeekBar fullServiceSeekBar,
            @NonNull SeekBar hitSeekBar, @NonNull SeekBar transparencySeekBar,
            @NonNull Switch floatingScreenSwitch, @NonNull Switch floatingAccelerationSwitch,
            @NonNull AppCompatTextView floatingAccelerationText,
            @NonNull AppCompatTextView floatingScreenText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.centerLine = centerLine;
        this.backImage = backImage;
        this.seekBarContainer = seekBarContainer;
        this.fullServiceSeekBar = fullServiceSeekBar;
        this.hitSeekBar = hitSeekBar;
        this.transparencySeekBar = transparencySeekBar;
        this.floatingScreenSwitch = floatingScreenSwitch;
        this.floatingAccelerationSwitch = floatingAccelerationSwitch;
        this.floatingAccelerationText = floatingAccelerationText;
        this.floatingScreenText = floatingScreenText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomBannerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomBannerSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next step so that the inflater still uses the parent for
        // layout params; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_banner_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomBannerSettingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Each break exits this block with id set to the view searched last. For example, if
        // seek_bar_hit_banner is absent, the lookups for the transparency bar and everything after
        // it are skipped, and the message names seek_bar_hit_banner.
        missingId: {
            id = R.id.center_line;
            // findChildViewById searches only below the root, so the root itself never matches
            // these ids.
            View centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.ll_seek_bar_container;
            LinearLayoutCompat seekBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (seekBarContainer == null) {
                break missingId;
            }

            id = R.id.seek_bar_full_service_banner;
            SeekBar fullServiceSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (fullServiceSeekBar == null) {
                break missingId;
            }

            id = R.id.seek_bar_hit_banner;
            SeekBar hitSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (hitSeekBar == null) {
                break missingId;
            }

            id = R.id.seek_bar_transparency_banner;
            SeekBar transparencySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (transparencySeekBar == null) {
                break missingId;
            }

            id = R.id.switch_floating_screen;
            // A view with this id that is not a Switch fails with ClassCastException rather than
            // the missing-view error.
            Switch floatingScreenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (floatingScreenSwitch == null) {
                break missingId;
            }

            id = R.id.switch_floating_screen_acceleration;
            Switch floatingAccelerationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (floatingAccelerationSwitch == null) {
                break missingId;
            }

            id = R.id.tv_floating_screen_acceleration;
            AppCompatTextView floatingAccelerationText = ViewBindings.findChildViewById(rootView, id);
            if (floatingAccelerationText == null) {
                break missingId;
            }

            id = R.id.tv_floating_screen_switch;
            AppCompatTextView floatingScreenText = ViewBindings.findChildViewById(rootView, id);
            if (floatingScreenText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast requires the view passed to bind to be a BLConstraintLayout.
            return new RoomBannerSettingBinding((BLConstraintLayout) rootView, centerLine,
                    backImage, seekBarContainer, fullServiceSeekBar, hitSeekBar,
                    transparencySeekBar, floatingScreenSwitch, floatingAccelerationSwitch,
                    floatingAccelerationText, floatingScreenText, titleText);
        }
        // Runs only after a break; getResourceName turns the numeric id into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
