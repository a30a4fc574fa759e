/*
 * Declares the data-binding holder for the gift avatar widget layout, exposing six views, among
 * them a RecyclerView, a RoundedImageView and a constraint Group. Being abstract, it leaves the
 * abstract ViewDataBinding methods to a concrete subclass. The inflate and bind overloads hand
 * layout_widget_gift_avatar to ViewDataBinding with either the default component or one passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class GiftAvatarWidgetBinding extends ViewDataBinding {
  /**
   * A constraint Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupSelectAll;

  @NonNull
  public final RoundedImageView mAvatarIv;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final AppCompatTextView mCoinTv;

  @NonNull
  public final View viewSelectAll;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Parameter names differ from the fields they fill: mAvatarRv becomes rvAvatar, group becomes
   * groupSelectAll, mNameTv becomes tvSelectAll and mCoverView becomes viewSelectAll, so follow
   * the assignments, not the names, when changing the order.
   */
  protected GiftAvatarWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mAvatarRv, AppCompatTextView mCoinTv, Group group, RoundedImageView mAvatarIv,
      AppCompatTextView mNameTv, View mCoverView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAvatar = mAvatarRv;
    this.mCoinTv = mCoinTv;
    this.groupSelectAll = group;
    this.mAvatarIv = mAvatarIv;
    this.tvSelectAll = mNameTv;
    this.viewSelectAll = mCoverView;
  }

  @NonNull
  public static GiftAvatarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil.setDefaultComponent stored, possibly null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static GiftAvatarWidgetBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent and no attach, so the returned root has to be added to a container by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_gift_avatar, null, false, component);
  }

  @NonNull
  public static GiftAvatarWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  public static GiftAvatarWidgetBinding bind(@NonNull View view, Object component) {
    // The view must have been inflated from layout_widget_gift_avatar for this cast to hold.
    return (GiftAvatarWidgetBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_gift_avatar);
  }
}
