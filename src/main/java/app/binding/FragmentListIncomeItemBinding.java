/*
 * Binds the fragment_list_income_item layout: an avatar image, two linear containers, and gold,
 * name and two time text views, all under a RelativeLayout root. bind resolves the seven children
 * in a fixed nested order and throws on the first absent one. The inflate overloads create the
 * root and reuse bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentListIncomeItemBinding implements ViewBinding {
  public final AppCompatImageView imgAvatar;

  public final LinearLayout llCenter;

  public final LinearLayout llEnd;

  private final RelativeLayout rootView;

  public final AppCompatTextView tvGold;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvTime;

  public final AppCompatTextView tvTime1;

  /**
   * Views arrive in the same alphabetical order as the fields, root first; getRoot later returns
   * that root.
   */
  private FragmentListIncomeItemBinding(RelativeLayout rootView, AppCompatImageView imgAvatar, LinearLayout llCenter, LinearLayout llEnd, AppCompatTextView tvGold, AppCompatTextView tvName, AppCompatTextView tvTime, AppCompatTextView tvTime1) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.llCenter = llCenter;
    this.llEnd = llEnd;
    this.tvGold = tvGold;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
  }

  public static FragmentListIncomeItemBinding bind(View view) {
    // As each lookup begins, id is set to its resource id, so a null result leaves id pointing at
    // that view. For example, with the avatar and both containers present but tv_gold absent, the
    // exception names R.id.tv_gold, and tv_name, tv_time and tv_time1 are skipped.
    int id = R.id.img_avatar;
    AppCompatImageView imgAvatar = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.img_avatar);
    if (imgAvatar != null) {
      id = R.id.ll_center;
      LinearLayout llCenter = (LinearLayout)ViewBindings.findChildViewById(view, R.id.ll_center);
      if (llCenter != null) {
        id = R.id.ll_end;
        LinearLayout llEnd = (LinearLayout)ViewBindings.findChildViewById(view, R.id.ll_end);
        if (llEnd != null) {
          id = R.id.tv_gold;
          AppCompatTextView tvGold = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tv_gold);
          if (tvGold != null) {
            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tv_name);
            if (tvName != null) {
              id = R.id.tv_time;
              AppCompatTextView tvTime = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tv_time);
              if (tvTime != null) {
                id = R.id.tv_time1;
                AppCompatTextView tvTime1 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tv_time1);
                // tv_time1 is the last required view; only when it too is found is the root cast
                // to RelativeLayout and the binding built.
                if (tvTime1 != null)
                  return new FragmentListIncomeItemBinding((RelativeLayout)view, imgAvatar, llCenter, llEnd, tvGold, tvName, tvTime, tvTime1); 
              } 
            } 
          } 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static FragmentListIncomeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent rather than the new root, so
    // attaching is done separately by addView, which needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_list_income_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public static FragmentListIncomeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
