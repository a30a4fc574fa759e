/*
 * Gives typed access to the views of the view_room_action_list layout under a ConstraintLayout
 * root, among them a RecyclerView of actions, an event list container and a background view. The
 * inflate overloads inflate that layout detached, optionally add it to a parent, and pass the root
 * to bind. bind looks up eight children by id in a fixed order. It throws a NullPointerException
 * naming the first one missing, and otherwise passes them with the cast root to the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomActionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivActionListArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llEventList;

  @NonNull
  public final RecyclerView rvActions;

  /**
   * Typed as ConstraintLayout; bind casts the tv_drag view to that type, so the layout must
   * declare it as one.
   */
  @NonNull
  public final ConstraintLayout tvDrag;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final AppCompatTextView tvTitleHide;

  @NonNull
  public final BLView viewActionListBg;

  private RoomActionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivActionListArrow, @NonNull ImageView ivIcon,
      @NonNull LinearLayoutCompat llEventList, @NonNull RecyclerView rvActions,
      @NonNull ConstraintLayout tvDrag, @NonNull TextView tvText,
      @NonNull AppCompatTextView tvTitleHide, @NonNull BLView viewActionListBg) {
    this.rootView = rootView;
    this.ivActionListArrow = ivActionListArrow;
    this.ivIcon = ivIcon;
    this.llEventList = llEventList;
    this.rvActions = rvActions;
    this.tvDrag = tvDrag;
    this.tvText = tvText;
    this.tvTitleHide = tvTitleHide;
    this.viewActionListBg = viewActionListBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is view_room_action_list. attachToRoot is always false, so the returned
    // view is the layout root; it is attached by hand below when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_room_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id still holding its id; only a pass that finds all eight
    // views reaches the return.
    missingId: {
      // Example: if the first five views are found but tv_text is missing, the break happens with
      // id equal to R.id.tv_text, and the exception names that resource.
      id = R.id.iv_action_list_arrow;
      BLImageView ivActionListArrow = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionListArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_event_list;
      LinearLayoutCompat llEventList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llEventList == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_drag;
      ConstraintLayout tvDrag = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvDrag == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title_hide;
      AppCompatTextView tvTitleHide = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHide == null) {
        break missingId;
      }

      id = R.id.view_action_list_bg;
      BLView viewActionListBg = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewActionListBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RoomActionListBinding((ConstraintLayout) rootView, ivActionListArrow, ivIcon,
          llEventList, rvActions, tvDrag, tvText, tvTitleHide, viewActionListBg);
    }
    // Converts the id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
