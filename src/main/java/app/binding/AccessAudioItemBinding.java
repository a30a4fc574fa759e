/*
 * Binds a list item layout holding six recommended-room slots. It inflates
 * item_group_access_audio, looks up each required child by id, and keeps the results in one object
 * of final fields. Each of the six included room views is passed to
 * ItemRecommendedRoomLayoutBinding.bind, so the returned object nests six child bindings alongside
 * two LinearLayout rows and six FrameLayout containers. Both inflate overloads end in bind. bind
 * checks the fourteen ids in a fixed order and throws on the first one absent, so a caller gets
 * either every view or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor sets the root and its fourteen children once. Instances come only from
 * bind, either directly or through inflate.
 */
public final class AccessAudioItemBinding implements ViewBinding {
  /**
   * This is the same object passed to bind as rootView, and bind casts it, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Child binding built from the view with id item_room_recommended_1; roomRecommended2 through
   * roomRecommended6 follow the same pattern with the matching numbered ids.
   */
  @NonNull
  public final ItemRecommendedRoomLayoutBinding roomRecommended1;

  @NonNull
  public final ItemRecommendedRoomLayoutBinding roomRecommended2;

  @NonNull
  public final ItemRecommendedRoomLayoutBinding roomRecommended3;

  @NonNull
  public final ItemRecommendedRoomLayoutBinding roomRecommended4;

  @NonNull
  public final ItemRecommendedRoomLayoutBinding roomRecommended5;

  @NonNull
  public final ItemRecommendedRoomLayoutBinding roomRecommended6;

  /**
   * Row found by id ll_recommend_1. The next field, llRecommend2, is filled from the constructor
   * argument recommendLayout2, which is looked up by ll_recommend_2.
   */
  @NonNull
  public final LinearLayout recommendLayout1;

  @NonNull
  public final LinearLayout llRecommend2;

  /**
   * Containers found by room_recommended_view_1 through room_recommended_view_6. These lookups are
   * separate from the item_room_recommended ids that feed the child bindings.
   */
  @NonNull
  public final FrameLayout roomRecommendedView1;

  @NonNull
  public final FrameLayout roomRecommendedView2;

  @NonNull
  public final FrameLayout roomRecommendedView3;

  @NonNull
  public final FrameLayout roomRecommendedView4;

  @NonNull
  public final FrameLayout roomRecommendedView5;

  @NonNull
  public final FrameLayout roomRecommendedView6;

  /**
   * Takes arguments in the order bind passes them and only stores them; every null check happens
   * in bind before this runs.
   */
  private AccessAudioItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ItemRecommendedRoomLayoutBinding roomRecommended1,
      @NonNull ItemRecommendedRoomLayoutBinding roomRecommended2,
      @NonNull ItemRecommendedRoomLayoutBinding roomRecommended3,
      @NonNull ItemRecommendedRoomLayoutBinding roomRecommended4,
      @NonNull ItemRecommendedRoomLayoutBinding roomRecommended5,
      @NonNull ItemRecommendedRoomLayoutBinding roomRecommended6,
      @NonNull LinearLayout recommendLayout1, @NonNull LinearLayout recommendLayout2,
      @NonNull FrameLayout roomRecommendedView1, @NonNull FrameLayout roomRecommendedView2,
      @NonNull FrameLayout roomRecommendedView3, @NonNull FrameLayout roomRecommendedView4,
      @NonNull FrameLayout roomRecommendedView5, @NonNull FrameLayout roomRecommendedView6) {
    this.rootLayout = rootLayout;
    this.roomRecommended1 = roomRecommended1;
    this.roomRecommended2 = roomRecommended2;
    this.roomRecommended3 = roomRecommended3;
    this.roomRecommended4 = roomRecommended4;
    this.roomRecommended5 = roomRecommended5;
    this.roomRecommended6 = roomRecommended6;
    this.recommendLayout1 = recommendLayout1;
    this.llRecommend2 = recommendLayout2;
    this.roomRecommendedView1 = roomRecommendedView1;
    this.roomRecommendedView2 = roomRecommendedView2;
    this.roomRecommendedView3 = roomRecommendedView3;
    this.roomRecommendedView4 = roomRecommendedView4;
    this.roomRecommendedView5 = roomRecommendedView5;
    this.roomRecommendedView6 = roomRecommendedView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which is the view a caller places on screen.
    return rootLayout;
  }

  @NonNull
  public static AccessAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching, if requested, is done afterwards by addView, so bind always receives
    // the bare root.
    View root = inflater.inflate(R.layout.item_group_access_audio, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessAudioItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id, which is reported below.
    int id;
    // Example: if room_recommended_view_3 is missing, the six child bindings, both rows and the
    // first two containers are built first. Then id still holds room_recommended_view_3 when the
    // break jumps past the block, and the later ids are never checked.
    missingId: {
      id = R.id.item_room_recommended_1;
      View itemRoomRecommended1 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRecommended1 == null) {
        break missingId;
      }
      // Runs the child binding on the found view. Anything it throws is not caught here and leaves
      // bind before later ids are checked.
      ItemRecommendedRoomLayoutBinding roomRecommended1 = ItemRecommendedRoomLayoutBinding.bind(itemRoomRecommended1);

      id = R.id.item_room_recommended_2;
      View itemRoomRecommended2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRecommended2 == null) {
        break missingId;
      }
      ItemRecommendedRoomLayoutBinding roomRecommended2 = ItemRecommendedRoomLayoutBinding.bind(itemRoomRecommended2);

      id = R.id.item_room_recommended_3;
      View itemRoomRecommended3 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRecommended3 == null) {
        break missingId;
      }
      ItemRecommendedRoomLayoutBinding roomRecommended3 = ItemRecommendedRoomLayoutBinding.bind(itemRoomRecommended3);

      id = R.id.item_room_recommended_4;
      View itemRoomRecommended4 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRecommended4 == null) {
        break missingId;
      }
      ItemRecommendedRoomLayoutBinding roomRecommended4 = ItemRecommendedRoomLayoutBinding.bind(itemRoomRecommended4);

      id = R.id.item_room_recommended_5;
      View itemRoomRecommended5 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRecommended5 == null) {
        break missingId;
      }
      ItemRecommendedRoomLayoutBinding roomRecommended5 = ItemRecommendedRoomLayoutBinding.bind(itemRoomRecommended5);

      id = R.id.item_room_recommended_6;
      View itemRoomRecommended6 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRecommended6 == null) {
        break missingId;
      }
      ItemRecommendedRoomLayoutBinding roomRecommended6 = ItemRecommendedRoomLayoutBinding.bind(itemRoomRecommended6);

      id = R.id.ll_recommend_1;
      // A view that has this id but a different type fails this cast with ClassCastException
      // rather than the missing-view message.
      LinearLayout recommendLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_recommend_2;
      LinearLayout recommendLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout2 == null) {
        break missingId;
      }

      id = R.id.room_recommended_view_1;
      FrameLayout roomRecommendedView1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView1 == null) {
        break missingId;
      }

      id = R.id.room_recommended_view_2;
      FrameLayout roomRecommendedView2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView2 == null) {
        break missingId;
      }

      id = R.id.room_recommended_view_3;
      FrameLayout roomRecommendedView3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView3 == null) {
        break missingId;
      }

      id = R.id.room_recommended_view_4;
      FrameLayout roomRecommendedView4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView4 == null) {
        break missingId;
      }

      id = R.id.room_recommended_view_5;
      FrameLayout roomRecommendedView5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView5 == null) {
        break missingId;
      }

      id = R.id.room_recommended_view_6;
      FrameLayout roomRecommendedView6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendedView6 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast here throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new AccessAudioItemBinding((LinearLayout) rootView, roomRecommended1, roomRecommended2,
          roomRecommended3, roomRecommended4, roomRecommended5, roomRecommended6, recommendLayout1,
          recommendLayout2, roomRecommendedView1, roomRecommendedView2, roomRecommendedView3,
          roomRecommendedView4, roomRecommendedView5, roomRecommendedView6);
    }
    // getResourceName gives the full resource name, in the form package:id/ll_recommend_1 for a
    // missing first row, so the message names the absent view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
