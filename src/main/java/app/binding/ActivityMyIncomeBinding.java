/*
 * Binds the views of the activity_my_income layout to typed fields, so callers can reach them
 * without repeated lookups. The inflate overloads inflate the layout detached, optionally add it
 * to a parent, and pass the root to bind. bind looks up each required child by id in a fixed order
 * and stops at the first one that is missing. A missing child ends in a NullPointerException
 * naming that id's resource; otherwise the root, cast to ConstraintLayout, and all ten children go
 * to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.widget.AppToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyIncomeBinding implements ViewBinding {
  /**
   * Returned by getRoot, which meets the ViewBinding contract with this layout's ConstraintLayout
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivList;

  @NonNull
  public final RoundedImageView ivTopCover;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BLTextView tvExchange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvTransfer;

  @NonNull
  public final BLTextView tvWithdraw;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after every required view has been found; the
   * constructor itself checks nothing.
   */
  private ActivityMyIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivList, @NonNull RoundedImageView ivTopCover,
      @NonNull MagicIndicator magicIndicator, @NonNull AppToolBar toolbar,
      @NonNull TextView tvDesc, @NonNull BLTextView tvExchange, @NonNull TextView tvTitle,
      @NonNull BLTextView tvTransfer, @NonNull BLTextView tvWithdraw,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivList = ivList;
    this.ivTopCover = ivTopCover;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvExchange = tvExchange;
    this.tvTitle = tvTitle;
    this.tvTransfer = tvTransfer;
    this.tvWithdraw = tvWithdraw;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout_ attributes are not resolved against
    // any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent; the parent, when given, still supplies layout params, and attaching is done by hand.
    // If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labeled block gives one exit for every failed lookup: each break leaves id holding the
    // id that was not found, and only a full pass reaches the return inside.
    missingId: {
      // Example: if iv_list and iv_top_cover are found but magic_indicator is not, the break
      // happens with id equal to R.id.magic_indicator, and the exception names that resource.
      id = R.id.iv_list;
      AppCompatImageView ivList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_top_cover;
      RoundedImageView ivTopCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopCover == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = (AppToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      BLTextView tvExchange = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      BLTextView tvTransfer = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      BLTextView tvWithdraw = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyIncomeBinding((ConstraintLayout) rootView, ivList, ivTopCover,
          magicIndicator, toolbar, tvDesc, tvExchange, tvTitle, tvTransfer, tvWithdraw, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
