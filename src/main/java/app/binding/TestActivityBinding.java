/*
 * Binds the test activity layout to public fields: a ConstraintLayout root with twenty required
 * children, from plain buttons to animation, gift and banner views. One child, pk_audio_list, is
 * an included layout and is stored as its own PkAudioListItemBinding instead of a raw view.
 * inflate creates the root detached, optionally attaches it, and calls bind. bind looks up every
 * child in a fixed order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.gift.combo.ComboNumView;
import com.mivafen.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyGiftDetailHighMultipleGroup;
import com.mivafen.mobile.room.avroom.widget.micro.AudioDetailsMicroViewGroup;
import com.mivafen.mobile.room.gift.widget.ComboLottieButton;
import com.mivafen.mobile.view.banner.NoSameIdBannerViewPager;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.vap.UrlAnimView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NoSameIdBannerViewPager bannerViewPager;

    @NonNull
    public final AppCompatButton bottomButton1;

    @NonNull
    public final AppCompatButton bottomButton2;

    @NonNull
    public final AppCompatButton bottomButton3;

    @NonNull
    public final AppCompatButton bottomButton4;

    @NonNull
    public final ComboLottieButton comboButton;

    @NonNull
    public final ComboNumView comboNumView;

    @NonNull
    public final AudioDetailsMicroViewGroup microViewGroup;

    @NonNull
    public final FrameLayout flTest;

    @NonNull
    public final GiftEffectsView giftEffectsView;

    @NonNull
    public final LuckyGiftDetailHighMultipleGroup luckyGiftGroup;

    /**
     * Not a view but the nested binding of the included pk_audio_list layout; that layout's own
     * children are reached through this object.
     */
    @NonNull
    public final PkAudioListItemBinding pkAudioList;

    @NonNull
    public final SVGAImageView svgaImageView;

    @NonNull
    public final AppCompatButton testButton;

    @NonNull
    public final AppCompatButton testButton2;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatButton actionButton2;

    @NonNull
    public final AppCompatButton actionButton3;

    @NonNull
    public final AppCompatTextView tvValue;

    @NonNull
    public final UrlAnimView urlAnimView;

    /**
     * Parameter order differs from field declaration order: testButton and testButton2 come right
     * after bottomButton4 here, so any new argument in bind must follow this list, not the field
     * list. Many parameters share AppCompatButton, so a misplaced argument still compiles and
     * binds the wrong button.
     */
    private TestActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoSameIdBannerViewPager bannerViewPager, @NonNull AppCompatButton bottomButton1,
            @NonNull AppCompatButton bottomButton2, @NonNull AppCompatButton bottomButton3,
            @NonNull AppCompatButton bottomButton4, @NonNull AppCompatButton testButton,
            @NonNull AppCompatButton testButton2, @NonNull ComboLottieButton comboButton,
            @NonNull ComboNumView comboNumView,
            @NonNull AudioDetailsMicroViewGroup microViewGroup, @NonNull FrameLayout flTest,
            @NonNull GiftEffectsView giftEffectsView,
            @NonNull LuckyGiftDetailHighMultipleGroup luckyGiftGroup,
            @NonNull PkAudioListItemBinding pkAudioList, @NonNull SVGAImageView svgaImageView,
            @NonNull AppCompatButton actionButton, @NonNull AppCompatButton actionButton2,
            @NonNull AppCompatButton actionButton3, @NonNull AppCompatTextView tvValue,
            @NonNull UrlAnimView urlAnimView) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
        this.bottomButton1 = bottomButton1;
        this.bottomButton2 = bottomButton2;
        this.bottomButton3 = bottomButton3;
        this.bottomButton4 = bottomButton4;
        this.testButton = testButton;
        this.testButton2 = testButton2;
        this.comboButton = comboButton;
        this.comboNumView = comboNumView;
        this.microViewGroup = microViewGroup;
        this.flTest = flTest;
        this.giftEffectsView = giftEffectsView;
        this.luckyGiftGroup = luckyGiftGroup;
        this.pkAudioList = pkAudioList;
        this.svgaImageView = svgaImageView;
        this.actionButton = actionButton;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.tvValue = tvValue;
        this.urlAnimView = urlAnimView;
    }

    /**
     * Returns the ConstraintLayout passed to bind, which is the view inflate created.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent, so the root gets no layout parameters from a parent and stays
     * detached.
     */
    @NonNull
    public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToParent false and added afterwards, so passing true needs a
     * non-null parent; either way bind receives the same root.
     */
    @NonNull
    public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.test_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup so that after a break it names the missing child. With
     * twenty lookups in sequence, a layout lacking only tv_value passes eighteen checks and
     * reports tv_value; lookups after the first failure never run.
     */
    @NonNull
    public static TestActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Ids are tried in this order, which decides which view the exception names when
            // several are absent.
            id = R.id.banner_view;
            NoSameIdBannerViewPager bannerViewPager = (NoSameIdBannerViewPager) ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.bu_bottom_1;
            AppCompatButton bottomButton1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (bottomButton1 == null) {
                break missingId;
            }

            id = R.id.bu_bottom_2;
            AppCompatButton bottomButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (bottomButton2 == null) {
                break missingId;
            }

            id = R.id.bu_bottom_3;
            AppCompatButton bottomButton3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (bottomButton3 == null) {
                break missingId;
            }

            id = R.id.bu_bottom_4;
            AppCompatButton bottomButton4 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (bottomButton4 == null) {
                break missingId;
            }

            id = R.id.bu_test;
            AppCompatButton testButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (testButton == null) {
                break missingId;
            }

            id = R.id.bu_test2;
            AppCompatButton testButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (testButton2 == null) {
                break missingId;
            }

            id = R.id.comboButton;
            ComboLottieButton comboButton = (ComboLottieButton) ViewBindings.findChildViewById(rootView, id);
            if (comboButton == null) {
                break missingId;
            }

            id = R.id.combo_num_view;
            ComboNumView comboNumView = (ComboNumView) ViewBindings.findChildViewById(rootView, id);
            if (comboNumView == null) {
                break missingId;
            }

            // The view bound here is the one with id dynamic_config_view, cast to
            // AudioDetailsMicroViewGroup and stored as microViewGroup.
            id = R.id.dynamic_config_view;
            AudioDetailsMicroViewGroup microViewGroup = (AudioDetailsMicroViewGroup) ViewBindings.findChildViewById(rootView, id);
            if (microViewGroup == null) {
                break missingId;
            }

            id = R.id.fl_test;
            FrameLayout flTest = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTest == null) {
                break missingId;
            }

            id = R.id.gift_effects_view;
            GiftEffectsView giftEffectsView = (GiftEffectsView) ViewBindings.findChildViewById(rootView, id);
            if (giftEffectsView == null) {
                break missingId;
            }

            id = R.id.lucky_gift_group;
            LuckyGiftDetailHighMultipleGroup luckyGiftGroup = (LuckyGiftDetailHighMultipleGroup) ViewBindings.findChildViewById(rootView, id);
            if (luckyGiftGroup == null) {
                break missingId;
            }

            id = R.id.pk_audio_list;
            // Kept as a plain View because it is the root of an included layout; only its presence
            // is checked before the nested bind.
            View pkAudioList = ViewBindings.findChildViewById(rootView, id);
            if (pkAudioList == null) {
                break missingId;
            }
            // Delegates to the included layout's binding; any exception thrown there propagates
            // out of this bind before the remaining lookups below run.
            PkAudioListItemBinding binding_pkAudioList = PkAudioListItemBinding.bind(pkAudioList);

            id = R.id.svgaImageView;
            SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView == null) {
                break missingId;
            }

            // The three tv_action ids are cast to AppCompatButton; a view of another type under
            // these ids throws ClassCastException rather than the missing-view exception.
            id = R.id.tv_action;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tv_action_2;
            AppCompatButton actionButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton2 == null) {
                break missingId;
            }

            id = R.id.tv_action_3;
            AppCompatButton actionButton3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton3 == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Last lookup; once it succeeds, every one of the twenty children is non-null.
            id = R.id.url_anim_view;
            UrlAnimView urlAnimView = (UrlAnimView) ViewBindings.findChildViewById(rootView, id);
            if (urlAnimView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and pkAudioList receives the
            // nested binding rather than the raw included view; the root must be a
            // ConstraintLayout for the cast.
            return new TestActivityBinding((ConstraintLayout) rootView, bannerViewPager,
                    bottomButton1, bottomButton2, bottomButton3, bottomButton4, testButton,
                    testButton2, comboButton, comboNumView, microViewGroup, flTest, giftEffectsView,
                    luckyGiftGroup, binding_pkAudioList, svgaImageView, actionButton, actionButton2,
                    actionButton3, tvValue, urlAnimView);
        }
        // Reached only by a break; id still holds the lookup that failed, which getResourceName
        // expands into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
