/*
 * Binds the fragment_video_slave_room_detail layout to typed fields. inflate and inflateAndAttach
 * inflate it and pass its root to bind, which looks up 39 child views by ID in one fixed order,
 * each lookup nested inside the previous one's success. Only when all 39 are found does bind call
 * the private constructor, which stores them with the root, cast to ConstraintRootView. The root
 * is held twice, as the value of getRoot and as the public rootLayout. The first lookup that
 * returns null ends the chain, and bind throws a NullPointerException naming that view's resource
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.mivafen.mobile.room.avroom.widget.enter.ClearScreenPointView;
import com.mivafen.mobile.room.avroom.widget.enter.ComingMsgView;
import com.mivafen.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.mivafen.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView;
import com.mivafen.mobile.room.avroom.widget.gift.GiftLazyView;
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyGiftDetailHighMultipleGroup;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView;
import com.mivafen.mobile.room.avroom.widget.lucky.RoomFullServiceBanner;
import com.mivafen.mobile.room.avroom.widget.micro.VideoMicroView;
import com.mivafen.mobile.room.avroom.widget.msg.InputMsgView;
import com.mivafen.mobile.room.avroom.widget.msg.MessageViewGroup;
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView;
import com.mivafen.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.mivafen.mobile.room.avroom.widget.pk.PkResultView;
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.mivafen.mobile.room.avroom.widget.room.ActionListView;
import com.mivafen.mobile.room.avroom.widget.room.BoxView;
import com.mivafen.mobile.room.avroom.widget.room.RechargeAdView;
import com.mivafen.mobile.room.avroom.widget.room.RoomBannerViewPager;
import com.mivafen.mobile.room.avroom.widget.room.RoomMissionUpdateView;
import com.mivafen.mobile.room.avroom.widget.room.VideoCallFeeView;
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector;
import com.mivafen.mobile.view.TouchRootLayout;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.screen.ConstraintRootView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds only view references set at construction and never reassigned, so an instance always
 * describes the one view tree it was bound to.
 */
public final class VideoSlaveRoomDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object here and as rootLayout, so the two always
     * refer to one view, the inflated layout root.
     */
    private final ConstraintRootView rootView;

    /**
     * Public final fields set once in the constructor. bind reaches the constructor only after all
     * 39 lookups return non-null, so in any instance none of these fields is null and callers need
     * no null checks.
     */
    public final ActionListView actionListView;
    public final VideoSlaveBottomView bottomView;
    public final BoxView boxView;
    public final ClearScreenPointView clearScreenView;
    public final ComingMsgView comingMsgView;
    /**
     * cvMinimizeGame and cvMinimizeGameClose share the AppCompatImageView type, so only their IDs
     * in bind keep them apart.
     */
    public final AppCompatImageView cvMinimizeGame;
    public final AppCompatImageView cvMinimizeGameClose;
    public final EnterTransitionView enterTransitionView;
    public final GiftPagerSelector giftSelector;
    public final GiftLazyView giftView;
    public final RoomBannerViewPager icRoomBanner;
    public final SVGAImageView icRoomSendGift;
    public final InputMsgView inputLayout;
    public final AppCompatImageView ivClose;
    public final TouchRootLayout ivMinimizeGameIcon;
    public final AppCompatImageView ivMission;
    /**
     * Declared as plain ImageView, as tvMatchNext is declared as plain TextView. The casts in bind
     * use these field types, so the layout may put any ImageView or TextView subclass there. The
     * AppCompat-typed fields need an AppCompat view or a subclass of one.
     */
    public final ImageView ivReport;
    public final AppCompatImageView ivRoomBg;
    public final AppCompatImageView ivRoomCall;
    public final AppCompatImageView ivRoomGameIcon;
    public final LuckyGiftDetailHighMultipleGroup lgLuckyView;
    public final LoadTransitionView ltView;
    public final LuckyBagFloatView luckyBag;
    public final LuckyPoundView luckyPound;
    public final LudoGameView ludoView;
    public final MessageViewGroup messageView;
    public final VideoMicroView microContainer;
    public final MicroUserInfoView mivInfo;
    public final VideoOnlineMembersView onlineView;
    public final PkPageDetailView pkPageInfo;
    public final PkResultView pkResult;
    public final RechargeAdView rechargeView;
    /**
     * The only field not found by ID: bind casts the root itself to ConstraintRootView, so it
     * always equals rootView and never refers to a child.
     */
    public final ConstraintRootView rootLayout;
    public final RoomFullServiceBanner roomFullServiceBanner;
    public final RoomMissionUpdateView roomMissionView;
    /**
     * Typed as the androidx.legacy Space class; if the layout declares space_top with another
     * Space class, the cast in bind throws ClassCastException.
     */
    public final Space spaceTop;
    public final DrawableTextView tvContributeNum;
    public final DrawableTextView tvHour;
    public final TextView tvMatchNext;
    public final VideoCallFeeView videoCallLayout;

    /**
     * Private, so bind is the only way to build an instance. Parameters follow the field order,
     * with the root first and rootLayout placed between rechargeView and roomFullServiceBanner.
     * Many neighbouring parameters share a type, so a swapped pair of arguments would still
     * compile and put views in the wrong fields.
     */
    private VideoSlaveRoomDetailBinding(
            ConstraintRootView rootView,
            ActionListView actionListView,
            VideoSlaveBottomView bottomView,
            BoxView boxView,
            ClearScreenPointView clearScreenView,
            ComingMsgView comingMsgView,
            AppCompatImageView cvMinimizeGame,
            AppCompatImageView cvMinimizeGameClose,
            EnterTransitionView enterTransitionView,
            GiftPagerSelector giftSelector,
            GiftLazyView giftView,
            RoomBannerViewPager icRoomBanner,
            SVGAImageView icRoomSendGift,
            InputMsgView inputLayout,
            AppCompatImageView ivClose,
            TouchRootLayout ivMinimizeGameIcon,
            AppCompatImageView ivMission,
            ImageView ivReport,
            AppCompatImageView ivRoomBg,
            AppCompatImageView ivRoomCall,
            AppCompatImageView ivRoomGameIcon,
            LuckyGiftDetailHighMultipleGroup lgLuckyView,
            LoadTransitionView ltView,
            LuckyBagFloatView luckyBag,
            LuckyPoundView luckyPound,
            LudoGameView ludoView,
            MessageViewGroup messageView,
            VideoMicroView microContainer,
            MicroUserInfoView mivInfo,
            VideoOnlineMembersView onlineView,
            PkPageDetailView pkPageInfo,
            PkResultView pkResult,
            RechargeAdView rechargeView,
            ConstraintRootView rootLayout,
            RoomFullServiceBanner roomFullServiceBanner,
            RoomMissionUpdateView roomMissionView,
            Space spaceTop,
            DrawableTextView tvContributeNum,
            DrawableTextView tvHour,
            TextView tvMatchNext,
            VideoCallFeeView videoCallLayout) {
        // Plain assignments; the constructor touches no view and changes no view state.
        this.rootView = rootView;
        this.actionListView = actionListView;
        this.bottomView = bottomView;
        this.boxView = boxView;
        this.clearScreenView = clearScreenView;
        this.comingMsgView = comingMsgView;
        this.cvMinimizeGame = cvMinimizeGame;
        this.cvMinimizeGameClose = cvMinimizeGameClose;
        this.enterTransitionView = enterTransitionView;
        this.giftSelector = giftSelector;
        this.giftView = giftView;
        this.icRoomBanner = icRoomBanner;
        this.icRoomSendGift = icRoomSendGift;
        this.inputLayout = inputLayout;
        this.ivClose = ivClose;
        this.ivMinimizeGameIcon = ivMinimizeGameIcon;
        this.ivMission = ivMission;
        this.ivReport = ivReport;
        this.ivRoomBg = ivRoomBg;
        this.ivRoomCall = ivRoomCall;
        this.ivRoomGameIcon = ivRoomGameIcon;
        this.lgLuckyView = lgLuckyView;
        this.ltView = ltView;
        this.luckyBag = luckyBag;
        this.luckyPound = luckyPound;
        this.ludoView = ludoView;
        this.messageView = messageView;
        this.microContainer = microContainer;
        this.mivInfo = mivInfo;
        this.onlineView = onlineView;
        this.pkPageInfo = pkPageInfo;
        this.pkResult = pkResult;
        this.rechargeView = rechargeView;
        this.rootLayout = rootLayout;
        this.roomFullServiceBanner = roomFullServiceBanner;
        this.roomMissionView = roomMissionView;
        this.spaceTop = spaceTop;
        this.tvContributeNum = tvContributeNum;
        this.tvHour = tvHour;
        this.tvMatchNext = tvMatchNext;
        this.videoCallLayout = videoCallLayout;
    }

    public static VideoSlaveRoomDetailBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and attach false. The view comes back detached, and because the
        // inflater had no parent, the root's XML layout params are not applied; whoever later adds
        // it to a container supplies the params.
        return inflateAndAttach(inflater, null, false);
    }

    public static VideoSlaveRoomDetailBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attach) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent; bind relies on that, since it casts this root to ConstraintRootView.
        View root = inflater.inflate(R.layout.fragment_video_slave_room_detail, parent, false);
        // Attaching with addView after inflation keeps root as the layout root. With attach true,
        // parent must be non-null or addView throws a NullPointerException before any lookup runs;
        // with attach false, parent may be null.
        if (attach) {
            parent.addView(root);
        }
        // addView runs before bind, so when a lookup fails and bind throws, the inflated view
        // stays attached to parent even though no binding was returned.
        return bind(root);
    }

    /**
     * Works on any root inflated elsewhere, provided it is a ConstraintRootView containing all 39
     * IDs; bind itself neither inflates nor attaches anything.
     */
    public static VideoSlaveRoomDetailBinding bind(View root) {
        // Holds the ID currently looked up, so a missing view can be reported by name.
        int id = R.id.action_list_view;
        // findChildViewById searches the descendants of root through its children, so root's own
        // ID is never matched, and it returns null when no descendant has the ID. If a view with
        // the ID exists but has another class, this cast throws ClassCastException here, not the
        // NullPointerException at the end.
        ActionListView actionListView = (ActionListView) ViewBindings.findChildViewById(root, id);
        if (actionListView != null) {
            // Only the first missing view is reported. Example: if box_view and gift_view are both
            // absent, action_list_view and bottom_view are found and box_view returns null. The
            // chain then stops and gift_view is never searched, so the message names box_view
            // alone.
            id = R.id.bottom_view;
            VideoSlaveBottomView bottomView = (VideoSlaveBottomView) ViewBindings.findChildViewById(root, id);
            if (bottomView != null) {
                id = R.id.box_view;
                // Each lookup walks the tree from root again, so one bind call performs 39
                // searches; keeping the returned binding and reading its fields avoids repeating
                // that walk.
                BoxView boxView = (BoxView) ViewBindings.findChildViewById(root, id);
                if (boxView != null) {
                    id = R.id.clear_screen_view;
                    ClearScreenPointView clearScreenView = (ClearScreenPointView) ViewBindings.findChildViewById(root, id);
                    if (clearScreenView != null) {
                        id = R.id.cmv_msg;
                        // The ID cmv_msg differs from the local and field name comingMsgView; only
                        // this R.id constant ties the field to the layout.
                        ComingMsgView comingMsgView = (ComingMsgView) ViewBindings.findChildViewById(root, id);
                        if (comingMsgView != null) {
                            id = R.id.cv_minimize_game;
                            AppCompatImageView cvMinimizeGame = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                            if (cvMinimizeGame != null) {
                                id = R.id.cv_minimize_game_close;
                                AppCompatImageView cvMinimizeGameClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                if (cvMinimizeGameClose != null) {
                                    id = R.id.enter_transition_view;
                                    EnterTransitionView enterTransitionView = (EnterTransitionView) ViewBindings.findChildViewById(root, id);
                                    if (enterTransitionView != null) {
                                        id = R.id.gift_selector;
                                        // gift_selector and gift_view are separate required IDs
                                        // with different classes; if both are missing,
                                        // gift_selector is the one named, since it is searched
                                        // first.
                                        GiftPagerSelector giftSelector = (GiftPagerSelector) ViewBindings.findChildViewById(root, id);
                                        if (giftSelector != null) {
                                            id = R.id.gift_view;
                                            GiftLazyView giftView = (GiftLazyView) ViewBindings.findChildViewById(root, id);
                                            if (giftView != null) {
                                                id = R.id.ic_room_banner;
                                                RoomBannerViewPager icRoomBanner = (RoomBannerViewPager) ViewBindings.findChildViewById(root, id);
                                                if (icRoomBanner != null) {
                                                    id = R.id.ic_room_send_gift;
                                                    // SVGAImageView comes from the svgaplayer library;
                                                    // the layout must declare that class or a subclass
                                                    // under ic_room_send_gift, or this cast throws.
                                                    SVGAImageView icRoomSendGift = (SVGAImageView) ViewBindings.findChildViewById(root, id);
                                                    if (icRoomSendGift != null) {
                                                        id = R.id.input_layout;
                                                        InputMsgView inputLayout = (InputMsgView) ViewBindings.findChildViewById(root, id);
                                                        if (inputLayout != null) {
                                                            id = R.id.iv_close;
                                                            // Worked case: if iv_close is the first missing
                                                            // view, the 13 lookups before it have succeeded,
                                                            // this 14th returns null, and the thrown message
                                                            // ends with id/iv_close.
                                                            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                            if (ivClose != null) {
                                                                id = R.id.iv_minimize_game_icon;
                                                                // Cast to TouchRootLayout even though its ID starts
                                                                // with iv_; the cast follows the class declared in
                                                                // the layout, and the ID's spelling plays no part.
                                                                TouchRootLayout ivMinimizeGameIcon = (TouchRootLayout) ViewBindings.findChildViewById(root, id);
                                                                if (ivMinimizeGameIcon != null) {
                                                                    id = R.id.iv_mission;
                                                                    AppCompatImageView ivMission = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                                    if (ivMission != null) {
                                                                        id = R.id.iv_report;
                                                                        ImageView ivReport = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                        if (ivReport != null) {
                                                                            id = R.id.iv_room_bg;
                                                                            // Three AppCompatImageView lookups in a row; each
                                                                            // pairs an id constant with its local, and an
                                                                            // exchanged pair would still pass the casts and fill
                                                                            // the wrong fields.
                                                                            AppCompatImageView ivRoomBg = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                                            if (ivRoomBg != null) {
                                                                                id = R.id.iv_room_call;
                                                                                AppCompatImageView ivRoomCall = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                                                if (ivRoomCall != null) {
                                                                                    id = R.id.iv_room_game_icon;
                                                                                    AppCompatImageView ivRoomGameIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                                                    if (ivRoomGameIcon != null) {
                                                                                        // The only camel-case ID here; R.id keeps the
                                                                                        // layout's spelling, so renaming it on one side only
                                                                                        // leaves R.id.lgLuckyView undefined and the build
                                                                                        // fails.
                                                                                        id = R.id.lgLuckyView;
                                                                                        LuckyGiftDetailHighMultipleGroup lgLuckyView = (LuckyGiftDetailHighMultipleGroup) ViewBindings.findChildViewById(root, id);
                                                                                        if (lgLuckyView != null) {
                                                                                            id = R.id.lt_view;
                                                                                            LoadTransitionView ltView = (LoadTransitionView) ViewBindings.findChildViewById(root, id);
                                                                                            if (ltView != null) {
                                                                                                id = R.id.lucky_bag;
                                                                                                LuckyBagFloatView luckyBag = (LuckyBagFloatView) ViewBindings.findChildViewById(root, id);
                                                                                                // Indentation stops growing from this point, but the
                                                                                                // nesting does not. Each if still encloses every
                                                                                                // later lookup and the constructor call, and its
                                                                                                // closing brace is in the run of braces after that
                                                                                                // call.
                                                                                                if (luckyBag != null) {
                                                                                                id = R.id.lucky_pound;
                                                                                                LuckyPoundView luckyPound = (LuckyPoundView) ViewBindings.findChildViewById(root, id);
                                                                                                if (luckyPound != null) {
                                                                                                id = R.id.ludo_view;
                                                                                                LudoGameView ludoView = (LudoGameView) ViewBindings.findChildViewById(root, id);
                                                                                                if (ludoView != null) {
                                                                                                id = R.id.message_view;
                                                                                                // A view nested deeper inside another child is still
                                                                                                // found, because the search covers all descendants,
                                                                                                // not only direct children of root.
                                                                                                MessageViewGroup messageView = (MessageViewGroup) ViewBindings.findChildViewById(root, id);
                                                                                                if (messageView != null) {
                                                                                                id = R.id.micro_container;
                                                                                                // With duplicate IDs, findChildViewById returns the
                                                                                                // first match it meets, searching each child of root
                                                                                                // in child order. If two views shared
                                                                                                // micro_container, the one in the earlier subtree
                                                                                                // would be bound and the other ignored.
                                                                                                VideoMicroView microContainer = (VideoMicroView) ViewBindings.findChildViewById(root, id);
                                                                                                if (microContainer != null) {
                                                                                                id = R.id.miv_info;
                                                                                                MicroUserInfoView mivInfo = (MicroUserInfoView) ViewBindings.findChildViewById(root, id);
                                                                                                if (mivInfo != null) {
                                                                                                id = R.id.online_view;
                                                                                                // A view that is present but hidden, for example
                                                                                                // with visibility GONE, is still found; the lookup
                                                                                                // matches by ID only.
                                                                                                VideoOnlineMembersView onlineView = (VideoOnlineMembersView) ViewBindings.findChildViewById(root, id);
                                                                                                if (onlineView != null) {
                                                                                                id = R.id.pk_page_info;
                                                                                                // bind treats no view as optional: if either
                                                                                                // pk_page_info or pk_result is removed from the
                                                                                                // layout, every bind call throws.
                                                                                                PkPageDetailView pkPageInfo = (PkPageDetailView) ViewBindings.findChildViewById(root, id);
                                                                                                if (pkPageInfo != null) {
                                                                                                id = R.id.pk_result;
                                                                                                PkResultView pkResult = (PkResultView) ViewBindings.findChildViewById(root, id);
                                                                                                if (pkResult != null) {
                                                                                                id = R.id.recharge_view;
                                                                                                RechargeAdView rechargeView = (RechargeAdView) ViewBindings.findChildViewById(root, id);
                                                                                                if (rechargeView != null) {
                                                                                                // The root cast sits between the recharge_view and
                                                                                                // room_full_service_banner lookups. A root of the
                                                                                                // wrong class therefore throws ClassCastException
                                                                                                // only after the first 32 lookups succeed. If any of
                                                                                                // those fails first, the NullPointerException for
                                                                                                // the missing view is thrown instead and the root is
                                                                                                // never cast.
                                                                                                ConstraintRootView rootLayout = (ConstraintRootView) root;
                                                                                                id = R.id.room_full_service_banner;
                                                                                                // This lookup still searches from root, not
                                                                                                // rootLayout; both name the same object, so either
                                                                                                // finds the same views.
                                                                                                RoomFullServiceBanner roomFullServiceBanner = (RoomFullServiceBanner) ViewBindings.findChildViewById(root, id);
                                                                                                if (roomFullServiceBanner != null) {
                                                                                                id = R.id.room_mission_view;
                                                                                                RoomMissionUpdateView roomMissionView = (RoomMissionUpdateView) ViewBindings.findChildViewById(root, id);
                                                                                                if (roomMissionView != null) {
                                                                                                id = R.id.space_top;
                                                                                                // Space draws nothing, yet space_top is required
                                                                                                // like every other view; if the layout drops it,
                                                                                                // binding fails with its name in the message.
                                                                                                Space spaceTop = (Space) ViewBindings.findChildViewById(root, id);
                                                                                                if (spaceTop != null) {
                                                                                                id = R.id.tv_contribute_num;
                                                                                                // tvContributeNum and tvHour share the
                                                                                                // DrawableTextView type, so exchanging their IDs
                                                                                                // here would still pass every cast and silently swap
                                                                                                // the public fields.
                                                                                                DrawableTextView tvContributeNum = (DrawableTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (tvContributeNum != null) {
                                                                                                id = R.id.tv_hour;
                                                                                                DrawableTextView tvHour = (DrawableTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (tvHour != null) {
                                                                                                id = R.id.tv_match_next;
                                                                                                TextView tvMatchNext = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (tvMatchNext != null) {
                                                                                                id = R.id.video_call_layout;
                                                                                                VideoCallFeeView videoCallLayout = (VideoCallFeeView) ViewBindings.findChildViewById(root, id);
                                                                                                // The last of the 39 lookups; only its success
                                                                                                // reaches the return, so any path that falls out of
                                                                                                // the nested ifs ends at the throw below.
                                                                                                if (videoCallLayout != null) {
                                                                                                    // The root enters twice, cast again here as rootView
                                                                                                    // and passed as the rootLayout local from the
                                                                                                    // earlier cast, so getRoot() and rootLayout return
                                                                                                    // the same object. Arguments must follow the
                                                                                                    // constructor's parameter order exactly, since
                                                                                                    // same-typed neighbours would not be caught by the
                                                                                                    // compiler.
                                                                                                    return new VideoSlaveRoomDetailBinding(
                                                                                                        (ConstraintRootView) root,
                                                                                                        actionListView,
                                                                                                        bottomView,
                                                                                                        boxView,
                                                                                                        clearScreenView,
                                                                                                        comingMsgView,
                                                                                                        cvMinimizeGame,
                                                                                                        cvMinimizeGameClose,
                                                                                                        enterTransitionView,
                                                                                                        giftSelector,
                                                                                                        giftView,
                                                                                                        icRoomBanner,
                                                                                                        icRoomSendGift,
                                                                                                        inputLayout,
                                                                                                        ivClose,
                                                                                                        ivMinimizeGameIcon,
                                                                                                        ivMission,
                                                                                                        ivReport,
                                                                                                        ivRoomBg,
                                                                                                        ivRoomCall,
                                                                                                        ivRoomGameIcon,
                                                                                                        lgLuckyView,
                                                                                                        ltView,
                                                                                                        luckyBag,
                                                                                                        luckyPound,
                                                                                                        ludoView,
                                                                                                        messageView,
                                                                                                        microContainer,
                                                                                                        mivInfo,
                                                                                                        onlineView,
                                                                                                        pkPageInfo,
                                                                                                        pkResult,
                                                                                                        rechargeView,
                                                                                                        rootLayout,
                                                                                                        roomFullServiceBanner,
                                                                                                        roomMissionView,
                                                                                                        spaceTop,
                                                                                                        tvContributeNum,
                                                                                                        tvHour,
                                                                                                        tvMatchNext,
                                                                                                        videoCallLayout);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this point only when some lookup returned null. At that moment, id holds
        // the ID of that failed lookup. getResourceName turns it into "package:type/entry" form,
        // for example "com.mivafen.mobile:id/bottom_view" when bottom_view is the first missing
        // view.
        String missingId = root.getResources().getResourceName(id);
        // getResourceName throws Resources.NotFoundException for an unknown ID, but here id always
        // holds one of the generated R.id values assigned in the chain, so the message can always
        // be built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintRootView getRoot() {
        // Returns the root stored by the constructor, the same view as the public rootLayout; a
        // caller that inflated with a null parent adds this view to its container.
        return rootView;
    }
}
