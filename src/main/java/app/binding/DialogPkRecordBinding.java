/*
 * Holds typed references to the views of the dialog_layout_pk_record layout, arranged as mirrored
 * blue and red sides. Each side has an avatar, a result image, a contribution list and a name
 * text, and both sides share a progress view, a guideline, a title, a back image and a background
 * image. inflate builds the view tree and calls bind. bind resolves all thirteen children in a
 * fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.pk.PkContributeView;
import com.mivafen.mobile.room.avroom.widget.pk.PkProgressView;

/**
 * Every public field is non-null once an instance exists, since the only constructor is private
 * and bind calls it only after all lookups succeed.
 */
public final class DialogPkRecordBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Guideline guideline;

    public final AppCompatImageView blueAvatar;

    public final AppCompatImageView redAvatar;

    public final AppCompatImageView backImage;

    public final AppCompatImageView backgroundImage;

    public final AppCompatImageView blueResultImage;

    public final AppCompatImageView redResultImage;

    /**
     * One PkProgressView shared by both sides, found under the ID pk_progress_view.
     */
    public final PkProgressView progressView;

    /**
     * The blue side's PkContributeView, found under rv_blue_list; its red counterpart below uses
     * rv_red_list.
     */
    public final PkContributeView blueContributeList;

    public final PkContributeView redContributeList;

    public final AppCompatTextView blueNameText;

    public final AppCompatTextView redNameText;

    public final AppCompatTextView titleText;

    /**
     * Takes fourteen references with the root first. Most share AppCompatImageView or
     * AppCompatTextView, so the argument order in bind must match this list exactly; a swap would
     * still compile.
     */
    private DialogPkRecordBinding(ConstraintLayout rootLayout, Guideline guideline,
            AppCompatImageView blueAvatar, AppCompatImageView redAvatar,
            AppCompatImageView backImage, AppCompatImageView backgroundImage,
            AppCompatImageView blueResultImage, AppCompatImageView redResultImage,
            PkProgressView progressView, PkContributeView blueContributeList,
            PkContributeView redContributeList, AppCompatTextView blueNameText,
            AppCompatTextView redNameText, AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.blueAvatar = blueAvatar;
        this.redAvatar = redAvatar;
        this.backImage = backImage;
        this.backgroundImage = backgroundImage;
        this.blueResultImage = blueResultImage;
        this.redResultImage = redResultImage;
        this.progressView = progressView;
        this.blueContributeList = blueContributeList;
        this.redContributeList = redContributeList;
        this.blueNameText = blueNameText;
        this.redNameText = redNameText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience overload with no parent, so the root is neither attached nor given layout params
     * from a container.
     */
    public static DialogPkRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPkRecordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the view is attached afterwards with
        // addView, so bind always receives the inflated root whether or not it was attached.
        View root = inflater.inflate(R.layout.dialog_layout_pk_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block lets each failed lookup jump past the return to the throw. id always
     * holds the ID just tried, so if iv_back is absent the message names iv_back and nothing after
     * it is searched.
     */
    public static DialogPkRecordBinding bind(View rootView) {
        int id;
        missingId: {
            // findChildViewById searches below the root rather than the root itself, so each of
            // these IDs must belong to a descendant view.
            id = R.id.dialog_pk_guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_avatar_blue;
            AppCompatImageView blueAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (blueAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_red;
            AppCompatImageView redAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (redAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_pk_result_blue;
            AppCompatImageView blueResultImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (blueResultImage == null) {
                break missingId;
            }

            id = R.id.iv_pk_result_red;
            AppCompatImageView redResultImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (redResultImage == null) {
                break missingId;
            }

            id = R.id.pk_progress_view;
            PkProgressView progressView = (PkProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // Both contribution lists are cast to PkContributeView; a view of another type under
            // this ID fails with ClassCastException rather than the missing-view exception.
            id = R.id.rv_blue_list;
            PkContributeView blueContributeList = (PkContributeView) ViewBindings.findChildViewById(rootView, id);
            if (blueContributeList == null) {
                break missingId;
            }

            id = R.id.rv_red_list;
            PkContributeView redContributeList = (PkContributeView) ViewBindings.findChildViewById(rootView, id);
            if (redContributeList == null) {
                break missingId;
            }

            id = R.id.tv_blue_name;
            AppCompatTextView blueNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (blueNameText == null) {
                break missingId;
            }

            id = R.id.tv_red_name;
            AppCompatTextView redNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (redNameText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout for this cast to succeed.
            return new DialogPkRecordBinding((ConstraintLayout) rootView, guideline, blueAvatar, redAvatar,
                    backImage, backgroundImage, blueResultImage, redResultImage, progressView, blueContributeList, redContributeList, blueNameText, redNameText, titleText);
        }
        // Reached only through a break, so id always holds the ID of the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
