/*
 * Holds typed references to the four child views of the disc_item_gift_sender layout, whose root
 * must be a ConstraintLayout. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind resolves each child by resource id and builds the
 * object only when all four are present, so no public field is ever null after construction;
 * otherwise it throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

public final class GiftSenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGiftSenderBg;

  @NonNull
  public final RecyclerView rvGiftSender;

  @NonNull
  public final AppCompatTextView tvSenderMore;

  @NonNull
  public final AppCompatTextView tvTitleGiftSender;

  private GiftSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGiftSenderBg, @NonNull RecyclerView rvGiftSender,
      @NonNull AppCompatTextView tvSenderMore, @NonNull AppCompatTextView tvTitleGiftSender) {
    this.rootView = rootView;
    this.ivGiftSenderBg = ivGiftSenderBg;
    this.rvGiftSender = rvGiftSender;
    this.tvSenderMore = tvSenderMore;
    this.tvTitleGiftSender = tvTitleGiftSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached. Passing parent still lets the inflater build layout
   * params that match the parent's type. When attachToParent is true, parent must be non-null, and
   * the root is added with addView before binding.
   */
  @NonNull
  public static GiftSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disc_item_gift_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSenderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // The lookups run in a fixed order and the first null breaks out of the block. If both
    // rv_gift_sender and tv_sender_more are absent, only rv_gift_sender is reported.
    missingId: {
      id = R.id.iv_gift_sender_bg;
      AppCompatImageView ivGiftSenderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSenderBg == null) {
        break missingId;
      }

      id = R.id.rv_gift_sender;
      RecyclerView rvGiftSender = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftSender == null) {
        break missingId;
      }

      id = R.id.tv_sender_more;
      AppCompatTextView tvSenderMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderMore == null) {
        break missingId;
      }

      id = R.id.tv_title_gift_sender;
      AppCompatTextView tvTitleGiftSender = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiftSender == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // all four children were found.
      return new GiftSenderBinding((ConstraintLayout) rootView, ivGiftSenderBg, rvGiftSender,
          tvSenderMore, tvTitleGiftSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
