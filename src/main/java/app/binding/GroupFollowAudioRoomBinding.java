/*
 * View-binding holder for the group_follow_audio_room layout, whose LinearLayout root contains
 * three child views. Each child is wrapped in its own FollowAudioRoomItemBinding as soon as it is
 * found. So the holder exposes nested bindings rather than raw views. Lookups run in slot order,
 * and the first missing child stops the process with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivafen.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupFollowAudioRoomBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the room_recommended_view_1 child, not the child view
   * itself.
   */
  public final FollowAudioRoomItemBinding roomRecommendedView1;

  public final FollowAudioRoomItemBinding roomRecommendedView2;

  public final FollowAudioRoomItemBinding roomRecommendedView3;

  private GroupFollowAudioRoomBinding(LinearLayout rootView,
      FollowAudioRoomItemBinding roomRecommendedView1,
      FollowAudioRoomItemBinding roomRecommendedView2,
      FollowAudioRoomItemBinding roomRecommendedView3) {
    this.rootView = rootView;
    this.roomRecommendedView1 = roomRecommendedView1;
    this.roomRecommendedView2 = roomRecommendedView2;
    this.roomRecommendedView3 = roomRecommendedView3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GroupFollowAudioRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupFollowAudioRoomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the explicit addView below performs any attachment, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.group_follow_audio_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupFollowAudioRoomBinding bind(View rootView) {
    // id holds the view being looked up, for the error message when it is missing
    int id;
    // A break leaves id set to the child that was not found, which the throw after the block
    // reports.
    missingId: {
      id = R.id.room_recommended_view_1;
      View roomRecommendedView1 = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView1 == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out immediately, before
      // room_recommended_view_2 is even looked up.
      FollowAudioRoomItemBinding binding_roomRecommendedView1 = FollowAudioRoomItemBinding.bind(roomRecommendedView1);

      id = R.id.room_recommended_view_2;
      View roomRecommendedView2 = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView2 == null) {
        break missingId;
      }
      FollowAudioRoomItemBinding binding_roomRecommendedView2 = FollowAudioRoomItemBinding.bind(roomRecommendedView2);

      id = R.id.room_recommended_view_3;
      View roomRecommendedView3 = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView3 == null) {
        break missingId;
      }
      FollowAudioRoomItemBinding binding_roomRecommendedView3 = FollowAudioRoomItemBinding.bind(roomRecommendedView3);

      // The root cast comes last, after all three nested bindings exist.
      return new GroupFollowAudioRoomBinding((LinearLayout) rootView, binding_roomRecommendedView1,
          binding_roomRecommendedView2, binding_roomRecommendedView3);
    }
    // Turns the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
