/*
 * Binds the item_pk_audio_list_top1 layout. The layout holds two parallel sets of views (avatar,
 * headwear, country icon, online icon and count, nick and value; the second set is suffixed 2),
 * plus a vs icon, a background image, four guidelines and a container with two progress-bar views.
 * inflate creates the tree, and bind resolves all twenty-four children by id in a fixed order
 * before building the instance. The first id it cannot find aborts binding with a
 * NullPointerException naming that resource, so any returned binding has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLView;

/**
 * Generated class for item_pk_audio_list_top1.xml layout
 */
public final class PkAudioItemBinding implements ViewBinding {

  /**
   * The layout root, returned by getRoot. bind fills it by casting the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final Guideline guidelineBgAvatarBottom;

  public final Guideline guidelineBgAvatarTop;

  public final Guideline guidelineBgEnd;

  public final Guideline guidelineBgStart;

  /**
   * Fields ending in 2 belong to the second of two parallel sets. Avatar, country icon, online
   * icon, headwear, nick, online count and PK value each appear twice.
   */
  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivAvatar2;

  public final AppCompatImageView ivBg;

  public final AppCompatImageView ivCountryIcon;

  public final AppCompatImageView ivCountryIcon2;

  public final AppCompatImageView ivOnlineIcon;

  public final AppCompatImageView ivOnlineIcon2;

  public final AppCompatImageView ivPkItemHeadwear;

  public final AppCompatImageView ivPkItemHeadwear2;

  public final AppCompatImageView ivPkVsIcon;

  /**
   * The container and the two BLView parts are all resolved from the item root, whatever their
   * nesting inside the layout.
   */
  public final ConstraintLayout progressBarContainer;

  public final BLView progressBarEnd;

  public final BLView progressBarStart;

  public final AppCompatTextView tvNick;

  public final AppCompatTextView tvNick2;

  public final AppCompatTextView tvOnlineCount;

  public final AppCompatTextView tvOnlineCount2;

  public final AppCompatTextView tvPkValue;

  public final AppCompatTextView tvPkValue2;

  /**
   * A plain View, so any view type with the id view_bar_top_line is accepted by bind.
   */
  public final View viewBarTopLine;

  /**
   * Private. The argument order here must match the call in bind, because many parameters share a
   * type and a swap would still compile.
   */
  private PkAudioItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Guideline guidelineBgAvatarBottom,
      @NonNull final Guideline guidelineBgAvatarTop, @NonNull final Guideline guidelineBgEnd,
      @NonNull final Guideline guidelineBgStart, @NonNull final AppCompatImageView ivAvatar,
      @NonNull final AppCompatImageView ivAvatar2, @NonNull final AppCompatImageView ivBg,
      @NonNull final AppCompatImageView ivCountryIcon,
      @NonNull final AppCompatImageView ivCountryIcon2,
      @NonNull final AppCompatImageView ivOnlineIcon,
      @NonNull final AppCompatImageView ivOnlineIcon2,
      @NonNull final AppCompatImageView ivPkItemHeadwear,
      @NonNull final AppCompatImageView ivPkItemHeadwear2,
      @NonNull final AppCompatImageView ivPkVsIcon,
      @NonNull final ConstraintLayout progressBarContainer, @NonNull final BLView progressBarEnd,
      @NonNull final BLView progressBarStart, @NonNull final AppCompatTextView tvNick,
      @NonNull final AppCompatTextView tvNick2, @NonNull final AppCompatTextView tvOnlineCount,
      @NonNull final AppCompatTextView tvOnlineCount2, @NonNull final AppCompatTextView tvPkValue,
      @NonNull final AppCompatTextView tvPkValue2, @NonNull final View viewBarTopLine) {
    this.rootView = rootView;
    this.guidelineBgAvatarBottom = guidelineBgAvatarBottom;
    this.guidelineBgAvatarTop = guidelineBgAvatarTop;
    this.guidelineBgEnd = guidelineBgEnd;
    this.guidelineBgStart = guidelineBgStart;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivBg = ivBg;
    this.ivCountryIcon = ivCountryIcon;
    this.ivCountryIcon2 = ivCountryIcon2;
    this.ivOnlineIcon = ivOnlineIcon;
    this.ivOnlineIcon2 = ivOnlineIcon2;
    this.ivPkItemHeadwear = ivPkItemHeadwear;
    this.ivPkItemHeadwear2 = ivPkItemHeadwear2;
    this.ivPkVsIcon = ivPkVsIcon;
    this.progressBarContainer = progressBarContainer;
    this.progressBarEnd = progressBarEnd;
    this.progressBarStart = progressBarStart;
    this.tvNick = tvNick;
    this.tvNick2 = tvNick2;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOnlineCount2 = tvOnlineCount2;
    this.tvPkValue = tvPkValue;
    this.tvPkValue2 = tvPkValue2;
    this.viewBarTopLine = viewBarTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkAudioItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. Inflating with attach false and then
    // calling addView keeps the parent's layout params, and it lets bind receive the item root
    // rather than the parent.
    final View view = inflater.inflate(R.layout.item_pk_audio_list_top1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PkAudioItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses no parent, so the item gets no parent-derived layout params and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAudioItemBinding bind(@NonNull final View view) {
    // Tracks the id being searched. Because it is assigned before each lookup, after a break it
    // names the view that was missing.
    int viewId;
    missingId:
    {
      // Lookups run in this fixed order and stop at the first miss. Example: if both iv_bg and
      // tv_nick_2 are absent, the break comes at iv_bg, the message names only iv_bg, and
      // tv_nick_2 is never searched.
      viewId = R.id.guideline_bg_avatar_bottom;
      final Guideline guidelineBgAvatarBottom = ViewBindings.findChildViewById(view, viewId);
      if (guidelineBgAvatarBottom == null) {
        break missingId;
      }

      viewId = R.id.guideline_bg_avatar_top;
      final Guideline guidelineBgAvatarTop = ViewBindings.findChildViewById(view, viewId);
      if (guidelineBgAvatarTop == null) {
        break missingId;
      }

      viewId = R.id.guideline_bg_end;
      final Guideline guidelineBgEnd = ViewBindings.findChildViewById(view, viewId);
      if (guidelineBgEnd == null) {
        break missingId;
      }

      viewId = R.id.guideline_bg_start;
      final Guideline guidelineBgStart = ViewBindings.findChildViewById(view, viewId);
      if (guidelineBgStart == null) {
        break missingId;
      }

      viewId = R.id.iv_avatar;
      final AppCompatImageView ivAvatar = ViewBindings.findChildViewById(view, viewId);
      if (ivAvatar == null) {
        break missingId;
      }

      viewId = R.id.iv_avatar_2;
      final AppCompatImageView ivAvatar2 = ViewBindings.findChildViewById(view, viewId);
      if (ivAvatar2 == null) {
        break missingId;
      }

      viewId = R.id.iv_bg;
      final AppCompatImageView ivBg = ViewBindings.findChildViewById(view, viewId);
      if (ivBg == null) {
        break missingId;
      }

      viewId = R.id.iv_country_icon;
      final AppCompatImageView ivCountryIcon = ViewBindings.findChildViewById(view, viewId);
      if (ivCountryIcon == null) {
        break missingId;
      }

      viewId = R.id.iv_country_icon_2;
      final AppCompatImageView ivCountryIcon2 = ViewBindings.findChildViewById(view, viewId);
      if (ivCountryIcon2 == null) {
        break missingId;
      }

      viewId = R.id.iv_online_icon;
      final AppCompatImageView ivOnlineIcon = ViewBindings.findChildViewById(view, viewId);
      if (ivOnlineIcon == null) {
        break missingId;
      }

      viewId = R.id.iv_online_icon_2;
      final AppCompatImageView ivOnlineIcon2 = ViewBindings.findChildViewById(view, viewId);
      if (ivOnlineIcon2 == null) {
        break missingId;
      }

      viewId = R.id.iv_pk_item_headwear;
      final AppCompatImageView ivPkItemHeadwear = ViewBindings.findChildViewById(view, viewId);
      if (ivPkItemHeadwear == null) {
        break missingId;
      }

      viewId = R.id.iv_pk_item_headwear_2;
      final AppCompatImageView ivPkItemHeadwear2 = ViewBindings.findChildViewById(view, viewId);
      if (ivPkItemHeadwear2 == null) {
        break missingId;
      }

      viewId = R.id.iv_pk_vs_icon;
      final AppCompatImageView ivPkVsIcon = ViewBindings.findChildViewById(view, viewId);
      if (ivPkVsIcon == null) {
        break missingId;
      }

      // The container is typed ConstraintLayout. If the layout declares another type under this
      // id, the assignment fails with ClassCastException.
      viewId = R.id.progress_bar_container;
      final ConstraintLayout progressBarContainer = ViewBindings.findChildViewById(view, viewId);
      if (progressBarContainer == null) {
        break missingId;
      }

      viewId = R.id.progress_bar_end;
      final BLView progressBarEnd = ViewBindings.findChildViewById(view, viewId);
      if (progressBarEnd == null) {
        break missingId;
      }

      viewId = R.id.progress_bar_start;
      final BLView progressBarStart = ViewBindings.findChildViewById(view, viewId);
      if (progressBarStart == null) {
        break missingId;
      }

      viewId = R.id.tv_nick;
      final AppCompatTextView tvNick = ViewBindings.findChildViewById(view, viewId);
      if (tvNick == null) {
        break missingId;
      }

      viewId = R.id.tv_nick_2;
      final AppCompatTextView tvNick2 = ViewBindings.findChildViewById(view, viewId);
      if (tvNick2 == null) {
        break missingId;
      }

      viewId = R.id.tv_online_count;
      final AppCompatTextView tvOnlineCount = ViewBindings.findChildViewById(view, viewId);
      if (tvOnlineCount == null) {
        break missingId;
      }

      // This id is tv_online_count2, with no underscore before the 2, unlike the other second-set
      // ids such as tv_nick_2. Any layout change must keep this exact name.
      viewId = R.id.tv_online_count2;
      final AppCompatTextView tvOnlineCount2 = ViewBindings.findChildViewById(view, viewId);
      if (tvOnlineCount2 == null) {
        break missingId;
      }

      viewId = R.id.tv_pk_value;
      final AppCompatTextView tvPkValue = ViewBindings.findChildViewById(view, viewId);
      if (tvPkValue == null) {
        break missingId;
      }

      viewId = R.id.tv_pk_value_2;
      final AppCompatTextView tvPkValue2 = ViewBindings.findChildViewById(view, viewId);
      if (tvPkValue2 == null) {
        break missingId;
      }

      viewId = R.id.view_bar_top_line;
      final View viewBarTopLine = ViewBindings.findChildViewById(view, viewId);
      if (viewBarTopLine == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. If the top element is not a
      // ConstraintLayout, the root cast throws ClassCastException, not the missing-id error.
      return new PkAudioItemBinding((ConstraintLayout) view, guidelineBgAvatarBottom,
          guidelineBgAvatarTop, guidelineBgEnd, guidelineBgStart, ivAvatar, ivAvatar2, ivBg,
          ivCountryIcon, ivCountryIcon2, ivOnlineIcon, ivOnlineIcon2, ivPkItemHeadwear,
          ivPkItemHeadwear2, ivPkVsIcon, progressBarContainer, progressBarEnd, progressBarStart,
          tvNick, tvNick2, tvOnlineCount, tvOnlineCount2, tvPkValue, tvPkValue2, viewBarTopLine);
    }
    // Reached only by a break out of the block. getResourceName turns the failing numeric id into
    // a full resource name for the message.
    final String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
