/*
 * Wraps a list row layout, whose root is a ConstraintLayout, and exposes its image view and its
 * three text views as final fields. Both inflate methods inflate without attaching and then call
 * bind, which resolves the four child IDs in order and constructs the object only once all of them
 * exist. A missing child ends bind with a NullPointerException naming the first absent ID.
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

public final class ItemMiningRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMiningRecordGift;

  @NonNull
  public final AppCompatTextView tvMiningRecordGiftCount;

  @NonNull
  public final AppCompatTextView tvMiningRecordGiftName;

  @NonNull
  public final AppCompatTextView tvMiningRecordGiftTime;

  private ItemMiningRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMiningRecordGift,
      @NonNull AppCompatTextView tvMiningRecordGiftCount,
      @NonNull AppCompatTextView tvMiningRecordGiftName,
      @NonNull AppCompatTextView tvMiningRecordGiftTime) {
    this.rootView = rootView;
    this.ivMiningRecordGift = ivMiningRecordGift;
    this.tvMiningRecordGiftCount = tvMiningRecordGiftCount;
    this.tvMiningRecordGiftName = tvMiningRecordGiftName;
    this.tvMiningRecordGiftTime = tvMiningRecordGiftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiningRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters, so the row root's layout width
    // and height attributes apply only after a container assigns parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiningRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row root itself; attaching is done by the
    // step below only when requested.
    View root = inflater.inflate(R.layout.item_mining_record, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiningRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Any null lookup breaks out of this labeled block to the error code below, with id left on
    // the ID that failed, so only the first missing view in field order is reported.
    missingId: {
      id = R.id.iv_mining_record_gift;
      // findChildViewById looks only below rootView, and the result is cast to the variable's
      // type, so a different view class under this ID throws ClassCastException.
      AppCompatImageView ivMiningRecordGift = ViewBindings.findChildViewById(rootView, id);
      if (ivMiningRecordGift == null) {
        break missingId;
      }

      id = R.id.tv_mining_record_gift_count;
      AppCompatTextView tvMiningRecordGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningRecordGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_mining_record_gift_name;
      AppCompatTextView tvMiningRecordGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningRecordGiftName == null) {
        break missingId;
      }

      id = R.id.tv_mining_record_gift_time;
      AppCompatTextView tvMiningRecordGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningRecordGiftTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires the root passed in to be
      // a ConstraintLayout.
      return new ItemMiningRecordBinding((ConstraintLayout) rootView, ivMiningRecordGift,
          tvMiningRecordGiftCount, tvMiningRecordGiftName, tvMiningRecordGiftTime);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // :id/tv_mining_record_gift_time when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
