/*
 * Binds the dialog_room_video_open_menu layout by finding its two image views under a
 * ConstraintLayout root and keeping them in final fields. inflate builds the view hierarchy and
 * passes it to bind, which checks that both ids exist before creating the binding and throws
 * otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRoomVideoOpenMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconRoomInvertCamera;

    @NonNull
    public final AppCompatImageView iconRoomVideoOpen;

    /**
     * Refers to the same object as rootView; bind passes the one cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout layout;

    private DialogRoomVideoOpenMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconRoomInvertCamera, @NonNull AppCompatImageView iconRoomVideoOpen, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.iconRoomInvertCamera = iconRoomInvertCamera;
        this.iconRoomVideoOpen = iconRoomVideoOpen;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRoomVideoOpenMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * root must be non-null when attachToParent is true, because the view is then added with
     * root.addView; inflating against root with attachToRoot false only borrows its layout params.
     */
    @NonNull
    public static DialogRoomVideoOpenMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.dialog_room_video_open_menu, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRoomVideoOpenMenuBinding bind(@NonNull View view) {
        // i keeps the id being looked up, so if icon_room_video_open is missing the exception
        // names that id rather than the first one.
        int i = R.id.icon_room_invert_camera;
        AppCompatImageView iconRoomInvertCamera = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (iconRoomInvertCamera != null) {
            i = R.id.icon_room_video_open;
            AppCompatImageView iconRoomVideoOpen = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (iconRoomVideoOpen != null) {
                // The root is cast only after both children are found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new DialogRoomVideoOpenMenuBinding(constraintLayout, iconRoomInvertCamera, iconRoomVideoOpen, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
