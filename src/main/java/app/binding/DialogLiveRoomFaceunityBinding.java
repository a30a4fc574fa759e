/*
 * Declares the typed fields for the dialog_live_room_faceunity layout, covering check boxes, seek
 * bar, lists, texts and a ComposeView, on top of ViewDataBinding's rebind machinery. The class is
 * abstract, and instances come only from the static inflate and bind methods. These delegate to
 * ViewDataBinding, which picks the concrete subclass registered for this layout id and supplies
 * the constructor arguments. The fields are final, set once in the constructor and never
 * reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.faceu.FaceuCheckBox;

public abstract class DialogLiveRoomFaceunityBinding extends ViewDataBinding {
    public final FaceuCheckBox cbFace;

    public final FaceuCheckBox cbFilter;

    public final FaceuCheckBox cbMakeup;

    public final FaceuCheckBox cbSkin;

    public final ComposeView composeViewLiveRoomFaceunity;

    public final Group groupTips;

    public final AppCompatImageView filterIv;

    public final AppCompatImageView beautyIv;

    public final AppCompatImageView stickerIv;

    public final RecyclerView recyclerFilters;

    public final RecyclerView stickerRv;

    public final AppCompatSeekBar seekBar;

    public final Space spacer;

    public final AppCompatTextView tvLabel;

    public final AppCompatTextView tvReset;

    public final AppCompatTextView tvTab;

    public final AppCompatTextView tvTitle;

    /**
     * Arguments come in layout order rather than field order, so subclasses must pass them
     * positionally. The image-view parameters ivClose, ivArrow and ivPoint are stored in beautyIv,
     * filterIv and stickerIv, and composeView and recyclerStickers land in
     * composeViewLiveRoomFaceunity and stickerRv.
     */
    protected DialogLiveRoomFaceunityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView tvTitle, FaceuCheckBox cbSkin,
            FaceuCheckBox cbFace, FaceuCheckBox cbFilter, AppCompatImageView ivClose,
            AppCompatSeekBar seekBar, FaceuCheckBox cbMakeup, AppCompatTextView tvLabel,
            ComposeView composeView, AppCompatImageView ivArrow, RecyclerView recyclerFilters,
            AppCompatTextView tvTab, Group groupTips, Space spacer, AppCompatImageView ivPoint,
            RecyclerView recyclerStickers, AppCompatTextView tvReset) {
        // Must run first: the superclass keeps the root and the count of observed fields that the
        // rebind logic relies on.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.cbSkin = cbSkin;
        this.cbFace = cbFace;
        this.cbFilter = cbFilter;
        this.beautyIv = ivClose;
        this.seekBar = seekBar;
        this.cbMakeup = cbMakeup;
        this.tvLabel = tvLabel;
        this.composeViewLiveRoomFaceunity = composeView;
        this.filterIv = ivArrow;
        this.recyclerFilters = recyclerFilters;
        this.tvTab = tvTab;
        this.groupTips = groupTips;
        this.spacer = spacer;
        this.stickerIv = ivPoint;
        this.stickerRv = recyclerStickers;
        this.tvReset = tvReset;
    }

    @NonNull
    public static DialogLiveRoomFaceunityBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent returns whatever component was set app-wide through DataBindingUtil,
        // possibly null; it is then handed on to the deprecated overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLiveRoomFaceunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the root is never attached and gets no parent layout
        // params; the cast works because the mapper registered for this layout id returns a
        // subclass of this type.
        return (DialogLiveRoomFaceunityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_live_room_faceunity, null, false, component);
    }

    public static DialogLiveRoomFaceunityBinding bind(@NonNull View view) {
        // Use this for a view already inflated from dialog_live_room_faceunity; the layout id
        // passed below is how the matching subclass is found.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLiveRoomFaceunityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The component is forwarded unchanged, and the layout id selects which generated subclass
        // wraps the existing view.
        return (DialogLiveRoomFaceunityBinding)ViewDataBinding.bind(component, view, R.layout.dialog_live_room_faceunity);
    }
}
