/*
 * Binds the dialog_room_game layout: a ConstraintLayout root holding a quit control, two title
 * rows, a game title text and two RecyclerViews. inflateAndAttach inflates the tree and passes its
 * root to bind, the only place where views are resolved. bind takes the root itself as
 * contentLayout, then searches six child ids in order. It throws NullPointerException with the
 * first missing id's resource name; on success every public field refers to a view in that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomGameDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind supplies the root itself here.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DrawableTextView quitButton;

    @NonNull
    public final RecyclerView bottomFunctionList;

    @NonNull
    public final TextView gameTitleText;

    @NonNull
    public final LinearLayout gameTitleLayout;

    @NonNull
    public final RecyclerView bottomToolsList;

    @NonNull
    public final LinearLayout activityTitleLayout;

    /**
     * Arguments land in the fields of the same names. The argument order follows the lookup order
     * in bind, not the field declaration order.
     */
    private RoomGameDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull DrawableTextView quitButton,
            @NonNull LinearLayout activityTitleLayout, @NonNull LinearLayout gameTitleLayout,
            @NonNull RecyclerView bottomFunctionList, @NonNull RecyclerView bottomToolsList,
            @NonNull TextView gameTitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.quitButton = quitButton;
        this.activityTitleLayout = activityTitleLayout;
        this.gameTitleLayout = gameTitleLayout;
        this.bottomFunctionList = bottomFunctionList;
        this.bottomToolsList = bottomToolsList;
        this.gameTitleText = gameTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomGameDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only. The root joins parent through the addView below,
        // which runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RoomGameDialogBinding.bind(root);
    }

    @NonNull
    public static RoomGameDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // Taken before any lookup and not searched for, so this step can neither break nor be
            // named in the error. A root of another class throws ClassCastException here, before
            // any child is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // id is set before each search so that, after a break, it identifies the view that was
            // not found.
            id = R.id.dtv_quit;
            DrawableTextView quitButton = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
            if (quitButton == null) {
                break missingId;
            }

            id = R.id.ll_activity_title;
            LinearLayout activityTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (activityTitleLayout == null) {
                break missingId;
            }

            id = R.id.ll_game_title;
            LinearLayout gameTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gameTitleLayout == null) {
                break missingId;
            }

            // The two RecyclerViews are looked up separately. If rv_bottom_function exists but
            // rv_bottom_function_tools does not, the error names rv_bottom_function_tools.
            id = R.id.rv_bottom_function;
            RecyclerView bottomFunctionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (bottomFunctionList == null) {
                break missingId;
            }

            id = R.id.rv_bottom_function_tools;
            RecyclerView bottomToolsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (bottomToolsList == null) {
                break missingId;
            }

            // A view under tv_game_title that is not a TextView makes the cast throw
            // ClassCastException instead.
            id = R.id.tv_game_title;
            TextView gameTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameTitleText == null) {
                break missingId;
            }

            return new RoomGameDialogBinding((ConstraintLayout) rootView, contentLayout, quitButton,
                    activityTitleLayout, gameTitleLayout, bottomFunctionList, bottomToolsList,
                    gameTitleText);
        }
        // Reached only by a break; getResourceName converts the stored id into a package:id/entry
        // string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomGameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflateAndAttach(inflater, null, false);
    }
}
