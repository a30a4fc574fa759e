/*
 * Wraps a view tree inflated from the disc_item_pk layout and exposes its fourteen child views as
 * typed public fields. inflate creates the tree and hands it to bind. bind looks up each child by
 * ID in a fixed order and either builds the binding or throws with the resource name of the first
 * ID it could not find. The fields are set once in the private constructor and never change, so a
 * binding stays tied to the one root it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, so any binding that exists has every field filled with a view
 * that was found under its root.
 */
public final class DiscPkItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of another
   * class fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPkStartingInfo;

  @NonNull
  public final ConstraintLayout clPkTop3;

  /**
   * The numbered fields form three rows: avatar, headwear image and sender name with the same
   * suffix belong to the same row.
   */
  @NonNull
  public final AppCompatImageView ivAvatar1;

  @NonNull
  public final AppCompatImageView ivAvatar2;

  @NonNull
  public final AppCompatImageView ivAvatar3;

  @NonNull
  public final AppCompatImageView ivGiftSenderHeadwear1;

  @NonNull
  public final AppCompatImageView ivGiftSenderHeadwear2;

  @NonNull
  public final AppCompatImageView ivGiftSenderHeadwear3;

  @NonNull
  public final AppCompatTextView tvGiftSenderName1;

  @NonNull
  public final AppCompatTextView tvGiftSenderName2;

  @NonNull
  public final AppCompatTextView tvGiftSenderName3;

  /**
   * Unlike the other text fields this one is a BLTextView, so the lookup in bind expects that
   * class at tv_go.
   */
  @NonNull
  public final BLTextView tvGo;

  @NonNull
  public final AppCompatTextView tvPkStartingInfo;

  @NonNull
  public final AppCompatTextView tvTitleGiftSender;

  /**
   * Private, so callers cannot build a binding from views that were never looked up; the parameter
   * order matches the call in bind.
   */
  private DiscPkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPkStartingInfo, @NonNull ConstraintLayout clPkTop3,
      @NonNull AppCompatImageView ivAvatar1, @NonNull AppCompatImageView ivAvatar2,
      @NonNull AppCompatImageView ivAvatar3, @NonNull AppCompatImageView ivGiftSenderHeadwear1,
      @NonNull AppCompatImageView ivGiftSenderHeadwear2,
      @NonNull AppCompatImageView ivGiftSenderHeadwear3,
      @NonNull AppCompatTextView tvGiftSenderName1, @NonNull AppCompatTextView tvGiftSenderName2,
      @NonNull AppCompatTextView tvGiftSenderName3, @NonNull BLTextView tvGo,
      @NonNull AppCompatTextView tvPkStartingInfo, @NonNull AppCompatTextView tvTitleGiftSender) {
    this.rootView = rootView;
    this.clPkStartingInfo = clPkStartingInfo;
    this.clPkTop3 = clPkTop3;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivGiftSenderHeadwear1 = ivGiftSenderHeadwear1;
    this.ivGiftSenderHeadwear2 = ivGiftSenderHeadwear2;
    this.ivGiftSenderHeadwear3 = ivGiftSenderHeadwear3;
    this.tvGiftSenderName1 = tvGiftSenderName1;
    this.tvGiftSenderName2 = tvGiftSenderName2;
    this.tvGiftSenderName3 = tvGiftSenderName3;
    this.tvGo = tvGo;
    this.tvPkStartingInfo = tvPkStartingInfo;
    this.tvTitleGiftSender = tvTitleGiftSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscPkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so the inflated item itself is returned
    // rather than the container; the container only supplies layout parameters.
    View root = inflater.inflate(R.layout.disc_item_pk, container, false);
    // Attaching is done by hand after inflation; a caller passing true must also pass a non-null
    // container.
    if (attachToParent) {
      container.addView(root);
    }
    // Binding runs after any attach, so a missing ID throws only after the view has already been
    // added to the container.
    return bind(root);
  }

  @NonNull
  public static DiscPkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container the root gets no layout parameters from a parent; whoever adds it later
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscPkItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.cl_pk_starting_info;
      // findChildViewById is generic, so the result is cast to the declared field type; a view of
      // another class at this ID throws ClassCastException instead of breaking out.
      ConstraintLayout clPkStartingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPkStartingInfo == null) {
        break missingId;
      }

      id = R.id.cl_pk_top3;
      ConstraintLayout clPkTop3 = ViewBindings.findChildViewById(rootView, id);
      if (clPkTop3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      AppCompatImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      AppCompatImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      AppCompatImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_gift_sender_headwear_1;
      AppCompatImageView ivGiftSenderHeadwear1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSenderHeadwear1 == null) {
        break missingId;
      }

      id = R.id.iv_gift_sender_headwear_2;
      AppCompatImageView ivGiftSenderHeadwear2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSenderHeadwear2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_sender_headwear_3;
      AppCompatImageView ivGiftSenderHeadwear3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSenderHeadwear3 == null) {
        break missingId;
      }

      id = R.id.tv_gift_sender_name_1;
      AppCompatTextView tvGiftSenderName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSenderName1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_sender_name_2;
      AppCompatTextView tvGiftSenderName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSenderName2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_sender_name_3;
      AppCompatTextView tvGiftSenderName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSenderName3 == null) {
        break missingId;
      }

      id = R.id.tv_go;
      BLTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_pk_starting_info;
      AppCompatTextView tvPkStartingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStartingInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_gift_sender;
      AppCompatTextView tvTitleGiftSender = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiftSender == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new DiscPkItemBinding((ConstraintLayout) rootView, clPkStartingInfo, clPkTop3,
          ivAvatar1, ivAvatar2, ivAvatar3, ivGiftSenderHeadwear1, ivGiftSenderHeadwear2,
          ivGiftSenderHeadwear3, tvGiftSenderName1, tvGiftSenderName2, tvGiftSenderName3, tvGo,
          tvPkStartingInfo, tvTitleGiftSender);
    }
    // Example: if cl_pk_top3 is absent, id still holds R.id.cl_pk_top3, and the message ends with
    // its full name in the form package:id/cl_pk_top3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
