/*
 * Provides typed access to the msg_item_customize_room_activities layout: a banner image plus four
 * texts for name, start, end and subscribe. Its root is a BLLinearLayout. inflate creates the
 * views and hands the root to bind, which finds the five children by id in turn and builds the
 * object only when every one is present. The first missing child stops the search, and bind throws
 * an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgItemCustomizeRoomActivitiesBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Filled from the id iv_banner_activity_room, not iv_banner; renaming that id in the layout
   * makes bind fail.
   */
  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvEventName;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  /**
   * Private, so bind is the only path, and it passes a non-null value for every parameter.
   */
  private MsgItemCustomizeRoomActivitiesBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatImageView ivBanner, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvEventName, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvSubscribe) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvEndTime = tvEndTime;
    this.tvEventName = tvEventName;
    this.tvStartTime = tvStartTime;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemCustomizeRoomActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are discarded, which can change how the item
    // sizes in a list; the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemCustomizeRoomActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says, so the view is attached at most
    // once, by the addView call below.
    View root = inflater.inflate(R.layout.msg_item_customize_room_activities, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemCustomizeRoomActivitiesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it holds the id that was not found.
      id = R.id.iv_banner_activity_room;
      AppCompatImageView ivBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      AppCompatTextView tvEventName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // A root that is not a BLLinearLayout throws ClassCastException here, even when all five
      // children were found.
      return new MsgItemCustomizeRoomActivitiesBinding((BLLinearLayout) rootView, ivBanner,
          tvEndTime, tvEventName, tvStartTime, tvSubscribe);
    }
    // For example, if only tv_subscribe were missing, the first four lookups pass, id is left at
    // tv_subscribe, and the message ends with its resource name in the package:id/tv_subscribe
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
