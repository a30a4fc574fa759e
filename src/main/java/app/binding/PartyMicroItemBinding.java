/*
 * View binding for a party room microphone seat item. It holds avatar and face-frame images, mic
 * and mute state icons, a video-mode icon, VIP and wear icons with an SVGA wear animation, a charm
 * value, a seat index, a nickname, a video container and a wave view. inflate creates the layout
 * detached and passes it to bind. bind checks fifteen children by id in a fixed order and either
 * builds the holder or throws, naming the first missing id. The root view is exposed twice, as
 * getRoot and as layoutRoot, and the charm text view is exposed as both charmValue and
 * tvCharmValue.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.MicroWaveView;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyMicroItemBinding implements ViewBinding {

    /**
     * Looked up as a plain View, so a view of any type with id center_point is accepted without a
     * cast.
     */
    @NonNull
    public final View centerPoint;

    /**
     * Not a child lookup: bind fills this with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final AppCompatImageView faceFrame;

    @NonNull
    public final AppCompatImageView ivMicAvatar;

    @NonNull
    public final AppCompatImageView ivMicMuteState;

    @NonNull
    public final AppCompatImageView ivMicState;

    @NonNull
    public final AppCompatImageView ivSeatVideoModel;

    @NonNull
    public final AppCompatImageView ivVipIcon;

    @NonNull
    public final AppCompatImageView ivWear;

    @NonNull
    public final Space space;

    @NonNull
    public final SVGAImageView svgaWear;

    @NonNull
    public final AppCompatTextView charmValue;

    /**
     * Receives the same charmValue argument in the constructor, so both fields refer to one text
     * view and a change made through either shows in the other.
     */
    public final AppCompatTextView tvCharmValue;

    @NonNull
    public final BLTextView micIndex;

    @NonNull
    public final AppCompatTextView micNick;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final MicroWaveView waveView;

    private final ConstraintLayout rootView;

    /**
     * Parameters arrive in bind's lookup order, and several are renamed when stored, for example
     * micAvatar lands in ivMicAvatar, wearIcon in ivWear and wearSvga in svgaWear.
     */
    private PartyMicroItemBinding(ConstraintLayout rootView,
                                  View centerPoint,
                                  ConstraintLayout layoutRoot,
                                  AppCompatImageView faceFrame,
                                  AppCompatImageView micAvatar,
                                  AppCompatImageView micMuteState,
                                  AppCompatImageView micState,
                                  AppCompatImageView seatVideoModel,
                                  AppCompatImageView vipIcon,
                                  AppCompatImageView wearIcon,
                                  Space space,
                                  SVGAImageView wearSvga,
                                  AppCompatTextView charmValue,
                                  BLTextView micIndex,
                                  AppCompatTextView micNick,
                                  FrameLayout videoContainer,
                                  MicroWaveView waveView
    ) {
        this.rootView = rootView;
        this.centerPoint = centerPoint;
        this.layoutRoot = layoutRoot;
        this.faceFrame = faceFrame;
        this.ivMicAvatar = micAvatar;
        this.ivMicMuteState = micMuteState;
        this.ivMicState = micState;
        this.ivSeatVideoModel = seatVideoModel;
        this.ivVipIcon = vipIcon;
        this.ivWear = wearIcon;
        this.space = space;
        this.svgaWear = wearSvga;
        this.charmValue = charmValue;
        this.tvCharmValue = charmValue;
        this.micIndex = micIndex;
        this.micNick = micNick;
        this.videoContainer = videoContainer;
        this.waveView = waveView;

    }

    @NonNull
    public static PartyMicroItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartyMicroItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent
    ) {
        // The parent is used only for layout params, since attachToRoot is false; attachment, if
        // requested, happens explicitly below and needs a non-null parent.
        View root = inflater.inflate(R.layout.multi_home_party_micro_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartyMicroItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the id before the lookup, so on break id holds the first id not found;
        // for example, if svga_wear is missing, the later text and container lookups never run and
        // the error names svga_wear.
        missingId:
        {
            id = R.id.center_point;
            View centerPoint = ViewBindings.findChildViewById(rootView, id);
            if (centerPoint == null) {
                break missingId;
            }

            // The cast happens before the remaining lookups, so a root that is not a
            // ConstraintLayout ends with ClassCastException rather than the missing-view error.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
            id = R.id.iv_face_frame;
            AppCompatImageView faceFrame = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (faceFrame == null) {
                break missingId;
            }

            id = R.id.iv_mic_avatar;
            AppCompatImageView micAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (micAvatar == null) {
                break missingId;
            }

            id = R.id.iv_mic_mute_state;
            AppCompatImageView micMuteState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (micMuteState == null) {
                break missingId;
            }

            id = R.id.iv_mic_state;
            AppCompatImageView micState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (micState == null) {
                break missingId;
            }

            id = R.id.iv_seat_video_model;
            AppCompatImageView seatVideoModel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (seatVideoModel == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            AppCompatImageView vipIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.iv_wear;
            AppCompatImageView wearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (wearIcon == null) {
                break missingId;
            }

            id = R.id.space;
            // Space is the androidx.legacy widget class here, so a framework android.widget.Space
            // declared with this id would not pass the cast.
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.svga_wear;
            // The SVGA wear view is required in every inflated item, so a layout without svga_wear
            // makes bind throw.
            SVGAImageView wearSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (wearSvga == null) {
                break missingId;
            }


            id = R.id.tv_charm_value;
            AppCompatTextView charmValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (charmValue == null) {
                break missingId;
            }


            id = R.id.tv_mic_index;
            // The seat index must be declared in the layout as the BLTextView type from the
            // com.noober.background package, or this cast throws.
            BLTextView micIndex = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (micIndex == null) {
                break missingId;
            }

            id = R.id.tv_mic_nick;
            AppCompatTextView micNick = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (micNick == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.wave_view;
            MicroWaveView waveView = (MicroWaveView) ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument and also passed as layoutRoot,
            // giving two references to the same ConstraintLayout.
            return new PartyMicroItemBinding((ConstraintLayout) rootView
                    , centerPoint
                    , layoutRoot
                    , faceFrame
                    , micAvatar
                    , micMuteState
                    , micState
                    , seatVideoModel
                    , vipIcon
                    , wearIcon
                    , space
                    , wearSvga
                    , charmValue
                    , micIndex
                    , micNick
                    , videoContainer
                    , waveView
            );
        }
        // getResourceName converts the int id saved above into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor, which is the same instance as layoutRoot.
        return rootView;
    }
}
