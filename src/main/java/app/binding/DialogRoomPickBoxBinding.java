/*
 * Holds typed references to the views of the dialog_room_pick_box layout: a bottom LinearLayout, a
 * play-game text and a title text, plus the root ConstraintLayout exposed a second time as
 * contentLayout. inflate builds the layout and hands it to bind. bind finds the three children or
 * throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class DialogRoomPickBoxBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final LinearLayout bottomLayout;

    /**
     * The same object as the root returned by getRoot, not a separate child view.
     */
    public final ConstraintLayout contentLayout;

    public final TextView playGameText;

    public final TextView titleText;

    private DialogRoomPickBoxBinding(ConstraintLayout rootLayout,
            LinearLayout bottomLayout, ConstraintLayout contentLayout,
            TextView playGameText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.playGameText = playGameText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DialogRoomPickBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRoomPickBoxBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_room_pick_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRoomPickBoxBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ll_bottom;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root is taken directly instead of being looked up, because findChildViewById
            // only searches below the root. This cast runs before the remaining lookups, so a root
            // that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.tv_play_game;
            TextView playGameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (playGameText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView is cast again here, so rootLayout and contentLayout end up as the same
            // object.
            return new DialogRoomPickBoxBinding((ConstraintLayout) rootView, bottomLayout,
                    contentLayout, playGameText, titleText);
        }
        // id holds ll_bottom, tv_play_game or tv_title, whichever lookup broke out first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
