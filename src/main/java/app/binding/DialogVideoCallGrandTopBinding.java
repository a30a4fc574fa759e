/*
 * Binds the video-call dialog layout: a FrameLayout root with a guideline, an avatar image,
 * take-call and cancel-call images, and name and price texts. Inflation ends in bind, which
 * resolves the six children by id one after another and builds the binding only if every one is
 * found. Any gap raises a NullPointerException naming the first missing id. A layout edit that
 * drops or renames one of these ids therefore fails at bind time.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class DialogVideoCallGrandTopBinding implements ViewBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivCancelCall;
    @NonNull
    public final AppCompatImageView ivTakeCall;
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvPrice;

    private DialogVideoCallGrandTopBinding(@NonNull FrameLayout root, @NonNull Guideline guideline, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCancelCall, @NonNull AppCompatImageView ivTakeCall, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPrice) {
        this.root = root;
        this.guideline = guideline;
        this.ivAvatar = ivAvatar;
        this.ivCancelCall = ivCancelCall;
        this.ivTakeCall = ivTakeCall;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static DialogVideoCallGrandTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached and then added to the parent only on request, so the
        // dialog root is what bind receives.
        View inflate = layoutInflater.inflate(R.layout.dialog_video_call_grand_top, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogVideoCallGrandTopBinding bind(@NonNull View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int i = R.id.guideline_horizontal_center_video_call_dialog;
        // Lookups run in the same order the constructor takes its views. Each step updates i
        // first, so the error names the view that failed and not the last one found.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_horizontal_center_video_call_dialog);
        if (guideline != null) {
            i = R.id.iv_video_call_dialog_avatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_video_call_dialog_avatar);
            if (ivAvatar != null) {
                i = R.id.iv_video_call_dialog_cancel_call;
                AppCompatImageView ivCancelCall = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_video_call_dialog_cancel_call);
                if (ivCancelCall != null) {
                    i = R.id.iv_video_call_dialog_take_call;
                    AppCompatImageView ivTakeCall = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_video_call_dialog_take_call);
                    if (ivTakeCall != null) {
                        i = R.id.tv_video_call_dialog_name;
                        AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_video_call_dialog_name);
                        if (tvName != null) {
                            i = R.id.tv_video_call_dialog_price;
                            AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_video_call_dialog_price);
                            if (tvPrice != null) {
                                // The root is cast to FrameLayout only here, so a mismatched root
                                // type surfaces as ClassCastException after all six children
                                // resolve.
                                return new DialogVideoCallGrandTopBinding((FrameLayout) view, guideline, ivAvatar, ivCancelCall, ivTakeCall, tvName, tvPrice);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // For example, if only the price text is missing, i holds tv_video_call_dialog_price and
        // the message ends with that entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogVideoCallGrandTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
