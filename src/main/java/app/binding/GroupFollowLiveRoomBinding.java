/*
 * Binds the group_follow_live_room layout, a LinearLayout holding three included item views, one
 * binding per item. bind locates each included root by id and immediately binds it with
 * ItemFollowLiveRoomBinding. The group therefore holds three nested bindings rather than raw
 * views. If any of the three roots is absent, bind stops and throws a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupFollowLiveRoomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the child found under room_recommended_view_1; its own fields give access
     * to that item's views.
     */
    @NonNull
    public final ItemFollowLiveRoomBinding recommendedView1;

    @NonNull
    public final ItemFollowLiveRoomBinding recommendedView2;

    @NonNull
    public final ItemFollowLiveRoomBinding recommendedView3;

    private GroupFollowLiveRoomBinding(@NonNull LinearLayout rootView,
            @NonNull ItemFollowLiveRoomBinding recommendedView1,
            @NonNull ItemFollowLiveRoomBinding recommendedView2,
            @NonNull ItemFollowLiveRoomBinding recommendedView3) {
        this.rootView = rootView;
        this.recommendedView1 = recommendedView1;
        this.recommendedView2 = recommendedView2;
        this.recommendedView3 = recommendedView3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupFollowLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params to the root. Attaching happens only through the addView
        // below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.group_follow_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GroupFollowLiveRoomBinding.bind(root);
    }

    @NonNull
    public static GroupFollowLiveRoomBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        // Each item is found and bound before the next id is searched. Whatever the nested bind
        // does for item 1 therefore runs before item 2 is looked up.
        missingId: {
            id = R.id.room_recommended_view_1;
            // Kept as a plain View because it is only passed on to the nested bind, never cast.
            View roomRecommendedView1 = ViewBindings.findChildViewById(rootView, id);
            if (roomRecommendedView1 == null) {
                break missingId;
            }
            ItemFollowLiveRoomBinding binding_roomRecommendedView1 = ItemFollowLiveRoomBinding.bind(roomRecommendedView1);

            id = R.id.room_recommended_view_2;
            View roomRecommendedView2 = ViewBindings.findChildViewById(rootView, id);
            if (roomRecommendedView2 == null) {
                break missingId;
            }
            ItemFollowLiveRoomBinding binding_roomRecommendedView2 = ItemFollowLiveRoomBinding.bind(roomRecommendedView2);

            id = R.id.room_recommended_view_3;
            View roomRecommendedView3 = ViewBindings.findChildViewById(rootView, id);
            if (roomRecommendedView3 == null) {
                break missingId;
            }
            ItemFollowLiveRoomBinding binding_roomRecommendedView3 = ItemFollowLiveRoomBinding.bind(roomRecommendedView3);

            // Success path: all three ids were found, so id is not read again.
            return new GroupFollowLiveRoomBinding((LinearLayout) rootView, binding_roomRecommendedView1,
                    binding_roomRecommendedView2, binding_roomRecommendedView3);
        }
        // Reached only by a break. For example, with view 3 missing, id still holds
        // room_recommended_view_3 and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GroupFollowLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
