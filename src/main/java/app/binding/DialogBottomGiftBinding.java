/*
 * Abstract data-binding holder for the dialog_bottom_gift_rv layout, which combines a gift pager
 * and tab indicator with an avatar view, a combo button, several text and image views, two groups
 * and background views. The constructor receives every view and stores it in a public final field,
 * with several fields fed from arguments of a different name. inflate and bind forward to the
 * deprecated overloads with DataBindingUtil's default component, and those rely on ViewDataBinding
 * to create the instance and cast it to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.room.gift.widget.ComboLottieButton;
import com.mivafen.mobile.room.gift.widget.GiftAvatarView;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public abstract class DialogBottomGiftBinding extends ViewDataBinding {
    public final GiftAvatarView giftAvatarView;

    public final View separatorView;

    public final BLView bottomBackground;

    public final BLView backgroundView;

    public final ConstraintLayout bottomLayout;

    /**
     * Set from the constructor argument named firstImage.
     */
    public final AppCompatImageView packageImage;

    public final Space spacer;

    public final DrawableTextView actionTextView;

    public final AppCompatImageView secondImage;

    public final View borderView;

    public final BLTextView tipTextView;

    public final ComboLottieButton comboButton;

    public final ConstraintLayout panelLayout;

    public final AppCompatTextView titleTextView;

    public final Group secondGroup;

    public final DrawableTextView countTextView;

    public final Group firstGroup;

    public final AppCompatTextView subtitleTextView;

    public final AppCompatImageView thirdImage;

    public final ViewPager2 giftPager;

    public final View dividerView;

    public final AppCompatTextView descTextView;

    /**
     * Set from the constructor argument named hintTextView.
     */
    public final AppCompatTextView tipsTextView;

    /**
     * Set from the constructor argument named rankTextView.
     */
    public final AppCompatTextView nickTextView;

    /**
     * Set from the priceTextView argument, so it refers to whatever view the caller passes in that
     * position.
     */
    public final DrawableTextView sendButton;

    public final MagicIndicator tabIndicator;

    /**
     * Arguments arrive in one order and are stored into fields declared in another order. Many of
     * them share a type, such as the five AppCompatTextViews and three plain Views, so a caller
     * that swaps two of them still compiles and silently stores the wrong view in a field.
     */
    protected DialogBottomGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GiftAvatarView giftAvatarView, DrawableTextView priceTextView, ComboLottieButton comboButton,
        ConstraintLayout bottomLayout, DrawableTextView countTextView, ConstraintLayout panelLayout,
        Group firstGroup, Group secondGroup, AppCompatImageView firstImage, AppCompatImageView secondImage,
        BLView backgroundView, AppCompatImageView thirdImage, MagicIndicator tabIndicator, Space spacer,
        AppCompatTextView titleTextView, DrawableTextView actionTextView, BLTextView tipTextView,
        AppCompatTextView hintTextView, AppCompatTextView subtitleTextView, AppCompatTextView rankTextView,
        AppCompatTextView descTextView, View dividerView, View separatorView, View borderView,
        ViewPager2 giftPager, BLView bottomBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftAvatarView = giftAvatarView;
        this.sendButton = priceTextView;
        this.comboButton = comboButton;
        this.bottomLayout = bottomLayout;
        this.countTextView = countTextView;
        this.panelLayout = panelLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.packageImage = firstImage;
        this.secondImage = secondImage;
        this.backgroundView = backgroundView;
        this.thirdImage = thirdImage;
        this.tabIndicator = tabIndicator;
        this.spacer = spacer;
        this.titleTextView = titleTextView;
        this.actionTextView = actionTextView;
        this.tipTextView = tipTextView;
        this.tipsTextView = hintTextView;
        this.subtitleTextView = subtitleTextView;
        this.nickTextView = rankTextView;
        this.descTextView = descTextView;
        this.dividerView = dividerView;
        this.separatorView = separatorView;
        this.borderView = borderView;
        this.giftPager = giftPager;
        this.bottomBackground = bottomBackground;
    }

    @Deprecated
    public static DialogBottomGiftBinding inflateWith(LayoutInflater inflater,
        Object component) {
        // R is referenced by its full package name because this file does not import it; inflation
        // has no parent and does not attach.
        return ViewDataBinding.<DialogBottomGiftBinding>inflateInternal(inflater, com.mivafen.mobile.R.layout.dialog_bottom_gift_rv, null, false, component);
    }

    public static DialogBottomGiftBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomGiftBinding bindWith(View view, Object component) {
        // The layout ID tells ViewDataBinding which binding to create for the view, and the result
        // is cast to this type.
        return (DialogBottomGiftBinding)bind(component, view, com.mivafen.mobile.R.layout.dialog_bottom_gift_rv);
    }

    public static DialogBottomGiftBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
