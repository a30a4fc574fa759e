/*
 * Binds the filter-tab item layout, a LinearLayout root holding a flag frame, an action icon, a
 * main region flag, three more flag images and a region text, to one object with typed fields.
 * Both inflate overloads inflate R.layout.item_filter_tab and pass the view to bind. bind looks up
 * seven children by id, uses the root itself as regionContainer, and throws with the first missing
 * id's resource name if any lookup fails. The private constructor means bind is the only source of
 * instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mivafen.mobile.R;

public final class ItemFilterTabBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRegionFlag;

  @NonNull
  public final ImageView ivActionView;

  @NonNull
  public final ImageView ivRegionFlag;

  @NonNull
  public final AppCompatImageView ivRegionFlag1;

  @NonNull
  public final AppCompatImageView ivRegionFlag2;

  @NonNull
  public final AppCompatImageView ivRegionFlag3;

  /**
   * The same object as rootView, because bind casts the root into this field instead of finding it
   * by id.
   */
  @NonNull
  public final LinearLayout regionContainer;

  @NonNull
  public final TextView tvRegionValue;

  /**
   * ivRegionFlag1 to ivRegionFlag3 share one type, so arguments given in the wrong order would
   * still compile but bind the wrong flag images.
   */
  private ItemFilterTabBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRegionFlag, @NonNull ImageView ivActionView,
      @NonNull ImageView ivRegionFlag, @NonNull AppCompatImageView ivRegionFlag1,
      @NonNull AppCompatImageView ivRegionFlag2, @NonNull AppCompatImageView ivRegionFlag3,
      @NonNull LinearLayout regionContainer, @NonNull TextView tvRegionValue) {
    this.rootView = rootView;
    this.flRegionFlag = flRegionFlag;
    this.ivActionView = ivActionView;
    this.ivRegionFlag = ivRegionFlag;
    this.ivRegionFlag1 = ivRegionFlag1;
    this.ivRegionFlag2 = ivRegionFlag2;
    this.ivRegionFlag3 = ivRegionFlag3;
    this.regionContainer = regionContainer;
    this.tvRegionValue = tvRegionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null group with attachToParent false, so the returned root has no parent and the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added on the next line instead,
    // which needs a non-null group whenever attachToParent is true.
    View view = inflater.inflate(R.layout.item_filter_tab, group, false);
    if (attachToParent) group.addView(view);
    return bind(view);
  }

  @NonNull
  public static ItemFilterTabBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // id is set before every lookup, so a break leaves it on the first missing child. For example,
    // if iv_region_flag_2 is absent, the four lookups before it succeed, id holds
    // R.id.iv_region_flag_2, and tv_region_value is never searched.
    missingId: {
      id = R.id.fl_region_flag;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id, which triggers the break.
      FrameLayout flRegionFlag = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flRegionFlag == null) {
        break missingId;
      }

      id = R.id.iv_action_view;
      ImageView ivActionView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivActionView == null) {
        break missingId;
      }

      id = R.id.iv_region_flag;
      ImageView ivRegionFlag = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRegionFlag == null) {
        break missingId;
      }

      id = R.id.iv_region_flag_1;
      AppCompatImageView ivRegionFlag1 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRegionFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_region_flag_2;
      AppCompatImageView ivRegionFlag2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRegionFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_region_flag_3;
      AppCompatImageView ivRegionFlag3 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRegionFlag3 == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged: the root cannot be found by
      // findChildViewById, so it is cast directly. A root that is not a LinearLayout throws a
      // ClassCastException before tv_region_value is checked.
      LinearLayout regionContainer = (LinearLayout) rootView;

      id = R.id.tv_region_value;
      TextView tvRegionValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRegionValue == null) {
        break missingId;
      }

      // The root is passed twice, as the getRoot() value and as regionContainer, so both refer to
      // one view.
      return new ItemFilterTabBinding((LinearLayout) rootView, flRegionFlag, ivActionView,
          ivRegionFlag, ivRegionFlag1, ivRegionFlag2, ivRegionFlag3, regionContainer, tvRegionValue);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
