/*
 * Wraps the nim_message_item_robot layout in typed view fields. inflate builds the view tree and
 * passes it to bind. bind finds each required child by id, wraps the robot_in child in a nested
 * NimMessageItemTextBinding, and constructs the holder only when every lookup succeeds; otherwise
 * it throws.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.viewholder.robot.RobotContentLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NimMessageItemRobotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the robot_in subtree, so its text, divider and translate views are reached
   * through it rather than through this class.
   */
  @NonNull
  public final NimMessageItemTextBinding robotIn;

  @NonNull
  public final RobotContentLinearLayout robotOut;

  @NonNull
  public final TextView tvRobotSessionContinue;

  private NimMessageItemRobotBinding(@NonNull FrameLayout rootView,
      @NonNull NimMessageItemTextBinding robotIn, @NonNull RobotContentLinearLayout robotOut,
      @NonNull TextView tvRobotSessionContinue) {
    this.rootView = rootView;
    this.robotIn = robotIn;
    this.robotOut = robotOut;
    this.tvRobotSessionContinue = tvRobotSessionContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false leaves
    // the attaching to the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemRobotBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the exception names the first missing view; for example, it names R.id.robot_out when
    // robot_in was found but robot_out was not.
    missingId: {
      id = R.id.robot_in;
      View robotIn = ViewBindings.findChildViewById(rootView, id);
      if (robotIn == null) {
        break missingId;
      }
      NimMessageItemTextBinding binding_robotIn = NimMessageItemTextBinding.bind(robotIn);

      id = R.id.robot_out;
      RobotContentLinearLayout robotOut = ViewBindings.findChildViewById(rootView, id);
      if (robotOut == null) {
        break missingId;
      }

      id = R.id.tv_robot_session_continue;
      TextView tvRobotSessionContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotSessionContinue == null) {
        break missingId;
      }

      return new NimMessageItemRobotBinding((FrameLayout) rootView, binding_robotIn, robotOut,
          tvRobotSessionContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
