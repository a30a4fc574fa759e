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

import t2.a_2;
import t2.b_2;

/**
 * Holds every view of multi_home_party_micro_item. bind requires all fifteen child ids plus a
 * ConstraintLayout root, or it throws.
 */
public final class PartyMicroItemBinding implements a_2 {

    @NonNull
    public final View centerPoint;

    /**
     * The same object as the root returned by getRoot, exposed under its own name.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final AppCompatImageView faceFrame;

    @NonNull
    public final AppCompatImageView micAvatar;

    @NonNull
    public final AppCompatImageView micMuteState;

    @NonNull
    public final AppCompatImageView micState;

    @NonNull
    public final AppCompatImageView seatVideoModel;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final AppCompatImageView wearIcon;

    @NonNull
    public final Space space;

    @NonNull
    public final SVGAImageView wearSvga;

    @NonNull
    public final AppCompatTextView charmValue;

    @NonNull
    public final BLTextView micIndex;

    @NonNull
    public final AppCompatTextView micNick;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final MicroWaveView waveView;

    /**
     * Set from the same cast as layoutRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Positional list in which many neighbours share AppCompatImageView. Swapping two of them
     * still compiles but wires the wrong view.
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
        this.micAvatar = micAvatar;
        this.micMuteState = micMuteState;
        this.micState = micState;
        this.seatVideoModel = seatVideoModel;
        this.vipIcon = vipIcon;
        this.wearIcon = wearIcon;
        this.space = space;
        this.wearSvga = wearSvga;
        this.charmValue = charmValue;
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
        // The layout is inflated unattached so it keeps layout params from parent. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.multi_home_party_micro_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartyMicroItemBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being checked, so the error names the first missing view in the order
        // below.
        missingId:
        {
            id = R.id.center_point;
            View centerPoint = b_2.a(rootView, id);
            if (centerPoint == null) {
                break missingId;
            }

            // The cast comes after center_point is found. A non-ConstraintLayout root that lacks
            // center_point therefore reports the missing id, not a ClassCastException.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
            id = R.id.iv_face_frame;
            AppCompatImageView faceFrame = (AppCompatImageView) b_2.a(rootView, id);
            if (faceFrame == null) {
                break missingId;
            }

            id = R.id.iv_mic_avatar;
            AppCompatImageView micAvatar = (AppCompatImageView) b_2.a(rootView, id);
            if (micAvatar == null) {
                break missingId;
            }

            id = R.id.iv_mic_mute_state;
            AppCompatImageView micMuteState = (AppCompatImageView) b_2.a(rootView, id);
            if (micMuteState == null) {
                break missingId;
            }

            id = R.id.iv_mic_state;
            AppCompatImageView micState = (AppCompatImageView) b_2.a(rootView, id);
            if (micState == null) {
                break missingId;
            }

            id = R.id.iv_seat_video_model;
            AppCompatImageView seatVideoModel = (AppCompatImageView) b_2.a(rootView, id);
            if (seatVideoModel == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            AppCompatImageView vipIcon = (AppCompatImageView) b_2.a(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.iv_wear;
            AppCompatImageView wearIcon = (AppCompatImageView) b_2.a(rootView, id);
            if (wearIcon == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = (Space) b_2.a(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.svga_wear;
            SVGAImageView wearSvga = (SVGAImageView) b_2.a(rootView, id);
            if (wearSvga == null) {
                break missingId;
            }


            id = R.id.tv_charm_value;
            AppCompatTextView charmValue = (AppCompatTextView) b_2.a(rootView, id);
            if (charmValue == null) {
                break missingId;
            }


            id = R.id.tv_mic_index;
            BLTextView micIndex = (BLTextView) b_2.a(rootView, id);
            if (micIndex == null) {
                break missingId;
            }

            id = R.id.tv_mic_nick;
            AppCompatTextView micNick = (AppCompatTextView) b_2.a(rootView, id);
            if (micNick == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = (FrameLayout) b_2.a(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.wave_view;
            MicroWaveView waveView = (MicroWaveView) b_2.a(rootView, id);
            if (waveView == null) {
                break missingId;
            }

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
        // getResourceName returns the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
