/*
 * View binding for dialog_content_guardian_level_down: a ConstraintLayout root plus one button,
 * two images and one text view, all required. inflate() inflates the layout and defers to bind(),
 * which looks up each child by id and builds the holder only when all four are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

public final class GuardianLevelDownBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootLayout;

    public final AppCompatButton confirmButton;

    public final AppCompatImageView levelIcon;

    public final AppCompatImageView levelBadge;

    public final AppCompatTextView titleText;

    private GuardianLevelDownBinding(ConstraintLayout rootView, AppCompatButton confirmButton,
                                      AppCompatImageView levelIcon, AppCompatImageView levelBadge, AppCompatTextView titleText) {
        this.rootLayout = rootView;
        this.confirmButton = confirmButton;
        this.levelIcon = levelIcon;
        this.levelBadge = levelBadge;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static GuardianLevelDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GuardianLevelDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the returned view is the layout root; it is added to
        // parent by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_content_guardian_level_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuardianLevelDownBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it names the missing view; when
        // all four are present it is never read.
        int id;
        missingId: {
            id = R.id.btn_guardian_level_down_confirm;
            AppCompatButton confirmButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.iv_guardian_level_down;
            AppCompatImageView levelIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            // levelBadge takes the view with the id ending in _icon, and levelIcon the one with
            // the bare id above, so exchanging these two lookups would bind the wrong views.
            id = R.id.iv_guardian_level_down_icon;
            AppCompatImageView levelBadge = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelBadge == null) {
                break missingId;
            }

            id = R.id.tv_guardian_level_down_title;
            AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new GuardianLevelDownBinding((ConstraintLayout) rootView, confirmButton,
                    levelIcon, levelBadge, titleText);
        }
        // Runs only after a break; the message carries the full resource name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
