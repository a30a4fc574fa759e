package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Typed references to a mall item's views. Every field is non-null because bind throws on the
 * first missing view.
 */
public final class ItemMallLayoutBinding implements t2.a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView goldCoinIcon;

  @NonNull
  public final AppCompatImageView playActionIcon;

  @NonNull
  public final AppCompatTextView goldCoinText;

  @NonNull
  public final AppCompatImageView stateIcon;

  @NonNull
  public final SVGAImageView mallItemSvga;

  @NonNull
  public final BLTextView haveText;

  @NonNull
  public final AppCompatTextView itemNameText;

  @NonNull
  public final AppCompatTextView itemTimeText;

  @NonNull
  public final AppCompatImageView mallItemComingIcon;

  @NonNull
  public final AppCompatImageView mallItemStaticIcon;

  @NonNull
  public final View itemBackground;

  /**
   * The parameter order differs from the field declaration order. The call in bind must follow
   * this order, not the field order.
   */
  private ItemMallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView goldCoinIcon, @NonNull AppCompatImageView playActionIcon,
      @NonNull AppCompatImageView stateIcon, @NonNull SVGAImageView mallItemSvga,
      @NonNull AppCompatImageView mallItemComingIcon, @NonNull AppCompatImageView mallItemStaticIcon,
      @NonNull AppCompatTextView goldCoinText, @NonNull BLTextView haveText,
      @NonNull AppCompatTextView itemNameText, @NonNull AppCompatTextView itemTimeText,
      @NonNull View itemBackground) {
    this.rootView = rootView;
    this.goldCoinIcon = goldCoinIcon;
    this.playActionIcon = playActionIcon;
    this.stateIcon = stateIcon;
    this.mallItemSvga = mallItemSvga;
    this.mallItemComingIcon = mallItemComingIcon;
    this.mallItemStaticIcon = mallItemStaticIcon;
    this.goldCoinText = goldCoinText;
    this.haveText = haveText;
    this.itemNameText = itemNameText;
    this.itemTimeText = itemTimeText;
    this.itemBackground = itemBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the item layout itself, not the parent.
    View root = inflater.inflate(R.layout.item_mall_layout, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException. The short
    // overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups stop at the first missing view and leave id on it. Views after the failure are never
    // looked up.
    missingId: {
      id = R.id.iv_item_gold_coin;
      AppCompatImageView goldCoinIcon = (AppCompatImageView) t2.b_2.a(rootView, id);
      if (goldCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_play_action;
      AppCompatImageView playActionIcon = (AppCompatImageView) t2.b_2.a(rootView, id);
      if (playActionIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_state;
      AppCompatImageView stateIcon = (AppCompatImageView) t2.b_2.a(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.iv_mall_item;
      SVGAImageView mallItemSvga = (SVGAImageView) t2.b_2.a(rootView, id);
      if (mallItemSvga == null) {
        break missingId;
      }

      id = R.id.iv_mall_item_coming;
      AppCompatImageView mallItemComingIcon = (AppCompatImageView) t2.b_2.a(rootView, id);
      if (mallItemComingIcon == null) {
        break missingId;
      }

      id = R.id.iv_mall_item_static;
      AppCompatImageView mallItemStaticIcon = (AppCompatImageView) t2.b_2.a(rootView, id);
      if (mallItemStaticIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_gold_coin;
      AppCompatTextView goldCoinText = (AppCompatTextView) t2.b_2.a(rootView, id);
      if (goldCoinText == null) {
        break missingId;
      }

      id = R.id.tv_item_have;
      BLTextView haveText = (BLTextView) t2.b_2.a(rootView, id);
      if (haveText == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView itemNameText = (AppCompatTextView) t2.b_2.a(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      AppCompatTextView itemTimeText = (AppCompatTextView) t2.b_2.a(rootView, id);
      if (itemTimeText == null) {
        break missingId;
      }

      id = R.id.v_item_bg;
      // No cast, so any view type is accepted under v_item_bg.
      View itemBackground = t2.b_2.a(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type. Swapping two image views or two text
      // views still compiles but wires the wrong views.
      return new ItemMallLayoutBinding((ConstraintLayout) rootView, goldCoinIcon, playActionIcon,
          stateIcon, mallItemSvga, mallItemComingIcon, mallItemStaticIcon, goldCoinText, haveText,
          itemNameText, itemTimeText, itemBackground);
    }
    // Reached only after a break, so the message always names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
