/*
 * View-binding holder for a room chat-box message item: a FrameLayout root wrapping one TextView.
 * inflate creates the item unattached and, if asked, adds it to the parent. bind then finds the
 * text view by id or throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class RoomChatBoxMsgBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final TextView msgText;

private RoomChatBoxMsgBinding(@NonNull FrameLayout rootView, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.msgText = msgText;
}

@NonNull
@Override
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static RoomChatBoxMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static RoomChatBoxMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    // With attachToRoot false, the item's own root comes back for bind; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_room_chat_box_msg, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RoomChatBoxMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.tv_box_msg;
        TextView msgText = ViewBindings.findChildViewById(rootView, id);
        if (msgText == null) {
            break missingId;
        }

        // Throws ClassCastException if rootView is not a FrameLayout.
        return new RoomChatBoxMsgBinding((FrameLayout) rootView, msgText);
    }
    // id still holds the looked-up id, so the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
