/*
 * Binds the item_room_chat_mining_msg layout: a FrameLayout root with one required TextView. bind
 * finds it after either inflate entry point and throws a NullPointerException naming
 * tv_mining_msg's resource when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomChatMiningMsgBinding implements ViewBinding {
    private final FrameLayout root;

    public final TextView tvMiningMsg;

    private RoomChatMiningMsgBinding(FrameLayout root, TextView tvMiningMsg) {
        this.root = root;
        this.tvMiningMsg = tvMiningMsg;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RoomChatMiningMsgBinding inflate(LayoutInflater inflater) {
        // Returns a detached root, since no parent is given and nothing is attached.
        return inflateInto(inflater, null, false);
    }

    public static RoomChatMiningMsgBinding inflateInto(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView below, so the inflater only applies parent layout params;
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_room_chat_mining_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomChatMiningMsgBinding bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.tv_mining_msg;
            // The TextView cast also accepts any subclass of TextView carrying this id.
            TextView tvMiningMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMiningMsg == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless rootView is a FrameLayout.
            return new RoomChatMiningMsgBinding((FrameLayout) rootView, tvMiningMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
