/*
 * Inflates or wraps the dialog_call_guide_live layout and hands out typed references to six
 * required child views under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks each child up by id in a fixed order and builds the instance only when every one is found;
 * otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class CallGuideLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton callButton;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * Positional mapping: buCall, ivAvatar, ivClose and tvNick land in callButton, avatar, closeIcon
   * and nickname, so the public names differ from the layout ids.
   */
  private CallGuideLiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buCall,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayoutCompat llInfo, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvNick) {
    this.rootView = rootView;
    this.callButton = buCall;
    this.avatar = ivAvatar;
    this.closeIcon = ivClose;
    this.llInfo = llInfo;
    this.tvDesc = tvDesc;
    this.nickname = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallGuideLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallGuideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params and
    // the view is added below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_call_guide_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallGuideLiveBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it on the view that was absent; e.g. if
    // iv_close is missing, bu_call and iv_avatar were found, id equals R.id.iv_close, and ll_info
    // onward are never searched.
    missingId: {
      id = R.id.bu_call;
      AppCompatButton buCall = ViewBindings.findChildViewById(rootView, id);
      if (buCall == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CallGuideLiveBinding((ConstraintLayout) rootView, buCall, ivAvatar, ivClose,
          llInfo, tvDesc, tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
