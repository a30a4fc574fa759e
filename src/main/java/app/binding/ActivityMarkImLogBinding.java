/*
 * Keeps direct references to the four child views of the activity_mark_im_log layout, whose root
 * must be a ConstraintLayout. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up each required child by id in a fixed order, then either builds the holder or
 * throws with the name of the first id it could not find. Each field is set once in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityMarkImLogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout flDetails;

  public final FlexboxLayout llBottoms;

  public final RecyclerView rvHttp;

  public final AppCompatButton tvClear;

  private ActivityMarkImLogBinding(ConstraintLayout rootView, FrameLayout flDetails,
      FlexboxLayout llBottoms, RecyclerView rvHttp, AppCompatButton tvClear) {
    this.rootView = rootView;
    this.flDetails = flDetails;
    this.llBottoms = llBottoms;
    this.rvHttp = rvHttp;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkImLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from it without
    // adding the view. Attaching is done separately below, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.activity_mark_im_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkImLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkImLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding the failing id, so views later
    // in the order are never searched. For example, if fl_details is found but ll_bottoms is
    // absent, rv_http and tv_clear are skipped and the message ends in id/ll_bottoms.
    missingId: {
      id = R.id.fl_details;
      FrameLayout flDetails = ViewBindings.findChildViewById(rootView, id);
      if (flDetails == null) {
        break missingId;
      }

      id = R.id.ll_bottoms;
      FlexboxLayout llBottoms = ViewBindings.findChildViewById(rootView, id);
      if (llBottoms == null) {
        break missingId;
      }

      id = R.id.rv_http;
      RecyclerView rvHttp = ViewBindings.findChildViewById(rootView, id);
      if (rvHttp == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      AppCompatButton tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException even when all four children exist.
      return new ActivityMarkImLogBinding((ConstraintLayout) rootView, flDetails, llBottoms, rvHttp,
          tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
