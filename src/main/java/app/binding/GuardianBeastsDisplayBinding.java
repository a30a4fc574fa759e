/*
 * View binding for fragment_guardian_beasts_display_page, holding the ConstraintLayout root and
 * eleven required child views as final fields. Both inflate forms end in bind(), which looks up
 * each child by id in a fixed order and builds the object only once all are found. The first
 * lookup that returns null stops the search and becomes a NullPointerException naming that view's
 * resource, so an incomplete layout fails at bind time rather than at first use of a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;
import com.pelridor.xchat_core.vap.UrlAnimView;

public final class GuardianBeastsDisplayBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot(); it is the same view that was passed to bind(), cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final AppCompatImageView bgImage;

    public final AppCompatImageView eggImage;

    public final AppCompatImageView stage1Image;

    public final AppCompatImageView sleepImage;

    public final UrlAnimView vapAnimView;

    public final AppCompatTextView cpProgressText;

    public final AppCompatTextView ruleTitleText;

    public final AppCompatTextView sayHiText;

    public final BLTextView progressTitleText;

    /**
     * Typed as plain View, so its lookup needs no cast and a view of any class with this id is
     * accepted.
     */
    public final View cpListLine;

    private GuardianBeastsDisplayBinding(ConstraintLayout rootView, ProgressBar progressBar,
                                          AppCompatImageView bgImage, AppCompatImageView eggImage,
                                          AppCompatImageView stage1Image, AppCompatImageView sleepImage,
                                          UrlAnimView vapAnimView, AppCompatTextView cpProgressText,
                                          AppCompatTextView ruleTitleText, AppCompatTextView sayHiText,
                                          BLTextView progressTitleText, View cpListLine) {
        this.rootLayout = rootView;
        this.progressBar = progressBar;
        this.bgImage = bgImage;
        this.eggImage = eggImage;
        this.stage1Image = stage1Image;
        this.sleepImage = sleepImage;
        this.vapAnimView = vapAnimView;
        this.cpProgressText = cpProgressText;
        this.ruleTitleText = ruleTitleText;
        this.sayHiText = sayHiText;
        this.progressTitleText = progressTitleText;
        this.cpListLine = cpListLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static GuardianBeastsDisplayBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static GuardianBeastsDisplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so the root gets
        // layout params from parent but is itself returned; addView then attaches it by hand. With
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_guardian_beasts_display_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuardianBeastsDisplayBinding bind(View rootView) {
        // Set before each lookup, so after a break it holds the id of the view that was not found.
        int id;
        // Labeled block: a break skips the constructor call and falls through to the exception
        // below, while the normal path leaves by return. Example: if iv_guardian_display_egg is
        // absent, the first two lookups succeed, id then holds the egg id, and the message names
        // that resource.
        missingId: {
            id = R.id.customProgressBar;
            // findChildViewById searches rootView's children and their descendants; if a view with
            // this id has another type, the cast throws ClassCastException instead of breaking.
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.iv_guardian_display_bg;
            AppCompatImageView bgImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.iv_guardian_display_egg;
            AppCompatImageView eggImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (eggImage == null) {
                break missingId;
            }

            id = R.id.iv_guardian_display_stage_1;
            AppCompatImageView stage1Image = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stage1Image == null) {
                break missingId;
            }

            id = R.id.iv_guardian_sleep;
            AppCompatImageView sleepImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sleepImage == null) {
                break missingId;
            }

            id = R.id.iv_vap_anim;
            UrlAnimView vapAnimView = (UrlAnimView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vapAnimView == null) {
                break missingId;
            }

            id = R.id.tv_cp_progress;
            AppCompatTextView cpProgressText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cpProgressText == null) {
                break missingId;
            }

            id = R.id.tv_guardian_beasts_rule_title;
            AppCompatTextView ruleTitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ruleTitleText == null) {
                break missingId;
            }

            id = R.id.tv_guardian_display_say_hi;
            AppCompatTextView sayHiText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sayHiText == null) {
                break missingId;
            }

            id = R.id.tv_guardian_progress_title;
            BLTextView progressTitleText = (BLTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressTitleText == null) {
                break missingId;
            }

            id = R.id.v_cp_list_line;
            View cpListLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cpListLine == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root cast needs the layout's
            // root to be a ConstraintLayout.
            return new GuardianBeastsDisplayBinding((ConstraintLayout) rootView, progressBar,
                    bgImage, eggImage, stage1Image, sleepImage, vapAnimView, cpProgressText,
                    ruleTitleText, sayHiText, progressTitleText, cpListLine);
        }
        // getResourceName turns the int id into its package:type/entry name, which reads better in
        // the message than the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
