/*
 * Maps layout resource ids and inflated root views to the binding object for each layout, and maps
 * a root view's tag string back to its layout id. A static SparseIntArray turns each resource id
 * into a small local constant. Each getDataBinder overload switches on that constant, checks that
 * the root's tag matches the string expected for that layout, and builds the binding class it
 * assigns to that layout. A missing tag or a wrong tag throws, and an id not in the table gives
 * null. getLayoutId reads a second, lazily built map keyed by the same tag strings, so each layout
 * has to be listed the same way in both tables and in the switches.
 */
package com.pelridor.erban;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AboutPageBinding;
import app.binding.UploadReviewBinding;
import app.binding.LayoutLoginBinding;
import app.binding.SvgaImageBinding;
import app.binding.ApplyListBindingImpl;
import app.binding.ChatRoomBinding;
import app.binding.IconTextBinding;
import app.binding.CompoundViewBinding;
import app.binding.CoupleDetailBindingImpl;
import app.binding.LayoutGiftPanelBinding;
import app.binding.LiveRoomFaceuPanelBinding;
import app.binding.RoomIconsBinding;
import app.binding.CycleRankingBindingImpl;
import app.binding.TopicItemBinding;
import app.binding.DrawableTextBinding;
import app.binding.ToolbarRecyclerBindingImpl;
import app.binding.RoomMsgBinding;
import app.binding.GenderSelectBinding;
import app.binding.GroupRecyclerBinding;
import app.binding.AnimViewBindingImpl;
import app.binding.GiftListBindingImpl;
import app.binding.GiveGoodsBindingImpl;
import app.binding.HomeActivityBindingImpl;
import app.binding.HomeFragmentBinding;
import app.binding.MarqueeBindingImpl;
import app.binding.ItemAttentionMsgBinding;
import app.binding.MissionBinding;
import app.binding.AvatarTipsBinding;
import app.binding.RoomControlBinding;
import app.binding.RoomControlsBindingImpl;
import app.binding.VipUserBindingImpl;
import app.binding.ImageTextPairBinding;
import app.binding.RoomGiftOverlayBinding;
import app.binding.ViewRoomControlsBinding;
import app.binding.ListItemMicroBindingImpl;
import app.binding.ListSmallItemMicroBindingImpl;
import app.binding.LiveCreateRoomBindingImpl;
import app.binding.LiveWaveBinding;
import app.binding.RoomOwnerBinding;
import app.binding.LoginBinding;
import app.binding.LuckyAvatarBindingImpl;
import app.binding.MainContainerBinding;
import app.binding.MallListBinding;
import app.binding.MallTabScrollBinding;
import app.binding.AudioModeBinding;
import app.binding.MicroWaveLayoutBinding;
import app.binding.ModifyPasswordBinding;
import app.binding.AvRoomInfoBinding;
import app.binding.RoomControlBarBinding;
import app.binding.OnlineMemberBinding;
import app.binding.LoginPhoneBinding;
import app.binding.PhoneLoginBindingImpl;
import app.binding.PhoneVerifyBinding;
import app.binding.PhoneVerifyBindingImpl;
import app.binding.DrawableTextItemBinding;
import app.binding.PkBattleBinding;
import app.binding.ViewPagerIndicatorBinding;
import app.binding.HomeDynamicViewBinding;
import app.binding.RankPageBinding;
import app.binding.RankingBinding;
import app.binding.RankingChatFragmentBinding;
import app.binding.ResetPasswordBindingImpl;
import app.binding.RewardDialogBinding;
import app.binding.RoomConfigBinding;
import app.binding.ActivityRoomFinishedBindingImpl;
import app.binding.RoomPlayBinding;
import app.binding.ActivityRoomPlayTipBindingImpl;
import app.binding.RoomSettingBinding;
import app.binding.SingleTextBinding;
import app.binding.TopicEditBindingImpl;
import app.binding.SearchBindingImpl;
import app.binding.SettingsBinding;
import app.binding.SearchBinding;
import app.binding.ShopDressBinding;
import app.binding.SignInMissionDialogBinding;
import app.binding.SvgaGiftBinding;
import app.binding.SvgaImageBindingImpl;
import app.binding.SvgaWidgetBinding;
import app.binding.TabItemsBindingImpl;
import app.binding.ThreeImageBinding;
import app.binding.ToolbarBinding;
import app.binding.UserInfoBindingImpl;
import app.binding.LoginBindingImpl;
import app.binding.RegisterFormBinding;
import app.binding.WalletBinding;
import app.binding.WatchedRoomBindingImpl;
import app.binding.WearMedalBindingImpl;
import app.binding.ViewBindingImpl;
import app.binding.DialogRecyclerBinding;

/**
 * Holds no instance state. Both lookup tables are static and are filled once during class
 * initialization, so every instance reads the same data and creating more mappers costs nothing
 * extra.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The LAYOUT_ constants run from 1 to 89 with no gaps, one per layout, in alphabetical order
     * of the layout names. 0 is never used because SparseIntArray.get returns 0 for a missing key,
     * and both getDataBinder methods treat any value not above 0 as a layout they do not handle.
     * The values must also be distinct because they serve as switch case labels. A new layout
     * takes the next free number above 89.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    private static final int LAYOUT_ACTIVITYBINDERPHONENUMBER = 2;

    private static final int LAYOUT_ACTIVITYCOMPLETEINFO = 3;

    private static final int LAYOUT_ACTIVITYCUSTOMROOMBACKGROUND = 4;

    private static final int LAYOUT_ACTIVITYDEBUGTOOL = 5;

    private static final int LAYOUT_ACTIVITYDRESSUPMALL = 6;

    private static final int LAYOUT_ACTIVITYFANSLIST = 7;

    private static final int LAYOUT_ACTIVITYFORGETPSW = 8;

    private static final int LAYOUT_ACTIVITYFORGETPSWORREGISTER = 9;

    private static final int LAYOUT_ACTIVITYGIVEGOODS = 10;

    private static final int LAYOUT_ACTIVITYLOGINMAIN = 11;

    private static final int LAYOUT_ACTIVITYMAIN = 12;

    private static final int LAYOUT_ACTIVITYMEDALLIST = 13;

    private static final int LAYOUT_ACTIVITYPASSWORDLOG = 14;

    private static final int LAYOUT_ACTIVITYPWDLOGIN = 15;

    private static final int LAYOUT_ACTIVITYRANKCONTRIBUTELIST = 16;

    private static final int LAYOUT_ACTIVITYRANKINGCHATLIST = 17;

    private static final int LAYOUT_ACTIVITYREGISTER = 18;

    private static final int LAYOUT_ACTIVITYRESETPWD = 19;

    private static final int LAYOUT_ACTIVITYROOM = 20;

    private static final int LAYOUT_ACTIVITYROOMCHAT = 21;

    /**
     * Local id 22 is bound through ActivityRoomFinishedBindingImpl. Its neighbours at 23 and 24
     * each use a different class, so each room activity layout keeps its own case.
     */
    private static final int LAYOUT_ACTIVITYROOMFINISHED = 22;

    private static final int LAYOUT_ACTIVITYROOMNAME = 23;

    private static final int LAYOUT_ACTIVITYROOMPLAYTIP = 24;

    private static final int LAYOUT_ACTIVITYROOMSETTING = 25;

    private static final int LAYOUT_ACTIVITYROOMSETTINGSBYAUDIENCE = 26;

    private static final int LAYOUT_ACTIVITYSEARCH = 27;

    private static final int LAYOUT_ACTIVITYSETTINGS = 28;

    private static final int LAYOUT_ACTIVITYSHARETOFANS = 29;

    private static final int LAYOUT_ACTIVITYUSERINFOKT = 30;

    private static final int LAYOUT_ACTIVITYVERIFYLOGIN = 31;

    private static final int LAYOUT_ACTIVITYWALLETNORMAL = 32;

    /**
     * Local id 33 is the first layout whose binding constructor takes a View array. Every id from
     * here to 84 except 36 to 54, 57 and 59 to 60 is also handled by the View[] getDataBinder.
     */
    private static final int LAYOUT_ANIMATIONVIEW = 33;

    private static final int LAYOUT_CHECKBOXFACEU = 34;

    private static final int LAYOUT_DIALOGBOTTOMGIFTRV = 35;

    private static final int LAYOUT_DIALOGLACKOFCANDY = 36;

    private static final int LAYOUT_DIALOGLAYOUTMICROMODELSWITCH = 37;

    private static final int LAYOUT_DIALOGLIVEROOMFACEUNITY = 38;

    private static final int LAYOUT_DIALOGMICROAPPLYLIST = 39;

    private static final int LAYOUT_DIALOGOFCLOSEROOM = 40;

    private static final int LAYOUT_DIALOGRANKINGCHATLIST = 41;

    private static final int LAYOUT_DIALOGROOMTOPIC = 42;

    private static final int LAYOUT_DIALOGSIGNINMISSION = 43;

    private static final int LAYOUT_DIALOGSIGNINREWARD = 44;

    /**
     * Local id 45 and local id 46 below name two separate layout files whose words are in swapped
     * order, dress_up_mall_fragment and fragment_dress_up_mall. Each has its own binding class, so
     * the two must not be merged.
     */
    private static final int LAYOUT_DRESSUPMALLFRAGMENT = 45;

    private static final int LAYOUT_FRAGMENTDRESSUPMALL = 46;

    private static final int LAYOUT_FRAGMENTHOMELIVEPAGER = 47;

    private static final int LAYOUT_FRAGMENTLIVEPREPARE = 48;

    private static final int LAYOUT_FRAGMENTPRIVATECHAT = 49;

    private static final int LAYOUT_FRAGMENTRANKCONTRIBUTELIST = 50;

    private static final int LAYOUT_FRAGMENTRANKINGCHATLIST = 51;

    private static final int LAYOUT_FRAGMENTROOMGIFTLIST = 52;

    private static final int LAYOUT_ITEMBOSSMICRO = 53;

    private static final int LAYOUT_ITEMWATCHROOM = 54;

    private static final int LAYOUT_LAYOUTAVATARWITHHEADWEAR = 55;

    private static final int LAYOUT_LAYOUTGAMEROOMBOTTOMVIEW = 56;

    /**
     * Local id 57 sits among array-taking layouts but is bound with a single View. The case in the
     * single-View switch explains this, and the id has no case in the View[] switch.
     */
    private static final int LAYOUT_LAYOUTMICAPPLYTIPS = 57;

    private static final int LAYOUT_LAYOUTMICROUSERINFO = 58;

    private static final int LAYOUT_LAYOUTROOMAUDIOBOTTOMVIEW = 59;

    private static final int LAYOUT_LAYOUTROOMVIDEOSLAVEBOTTOMVIEW = 60;

    private static final int LAYOUT_LAYOUTWIDGETCLEARSCREENPOINT = 61;

    private static final int LAYOUT_LAYOUTWIDGETCOMINGMSG = 62;

    private static final int LAYOUT_LAYOUTWIDGETCOUPLEBANNER = 63;

    private static final int LAYOUT_LAYOUTWIDGETCOUPLEDETAIL = 64;

    private static final int LAYOUT_LAYOUTWIDGETGIFTAVATAR = 65;

    private static final int LAYOUT_LAYOUTWIDGETGIFTEFFECTS = 66;

    private static final int LAYOUT_LAYOUTWIDGETHOURRANK = 67;

    private static final int LAYOUT_LAYOUTWIDGETLAZYGIFTVIEW = 68;

    private static final int LAYOUT_LAYOUTWIDGETLEVELLABELS = 69;

    private static final int LAYOUT_LAYOUTWIDGETLOADTRANSITION = 70;

    private static final int LAYOUT_LAYOUTWIDGETLUCKYBAGBANNER = 71;

    private static final int LAYOUT_LAYOUTWIDGETLUCKYBAGFLOAT = 72;

    private static final int LAYOUT_LAYOUTWIDGETLUCKYPOUND = 73;

    private static final int LAYOUT_LAYOUTWIDGETMINIMIZE = 74;

    private static final int LAYOUT_LAYOUTWIDGETMULTIAUDIOMICRO = 75;

    private static final int LAYOUT_LAYOUTWIDGETMUSICPLAYERVIEW = 76;

    private static final int LAYOUT_LAYOUTWIDGETONLINEMEMBER = 77;

    private static final int LAYOUT_LAYOUTWIDGETPKCONNECT = 78;

    private static final int LAYOUT_LAYOUTWIDGETPKPAGEDETAIL = 79;

    private static final int LAYOUT_LAYOUTWIDGETPUBLICMESSAGE = 80;

    private static final int LAYOUT_LAYOUTWIDGETRANKLISTAGENT = 81;

    private static final int LAYOUT_LAYOUTWIDGETROOMTICKETSDETAIL = 82;

    private static final int LAYOUT_LAYOUTWIDGETTAB = 83;

    private static final int LAYOUT_LAYOUTWIDGETUSERLIVE = 84;

    /**
     * Local id 85 is the last layout_widget entry, and unlike the widget entries before it, its
     * binding takes a plain View. An array request for it therefore falls through to null.
     */
    private static final int LAYOUT_LAYOUTWIDGETVIDEOBOTTOM = 85;

    private static final int LAYOUT_LISTITEMMICRO = 86;

    private static final int LAYOUT_LISTSMALLITEMMICRO = 87;

    private static final int LAYOUT_ROOMTOPICEDIT = 88;

    /**
     * The highest constant is 89, which equals the number of layouts. The same count is the
     * initial capacity of INTERNAL_LAYOUT_ID_LOOKUP and of TagIdLookup.layoutIdsByTag. A new
     * layout should raise both capacities to keep them exact, although an undersized table still
     * works because it simply grows.
     */
    private static final int LAYOUT_VIEWSTUBRESETPWD = 89;

    /**
     * Keys are resource ids and values are the local constants above. With a capacity of 89,
     * filling the table needs no array growth. SparseIntArray keeps its keys sorted and looks them
     * up by binary search, so a lookup among 89 keys takes at most 7 comparisons, since 2^7 = 128.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

    static {
        // This block runs once when the class is initialized, before any getDataBinder call can
        // read the table. Putting a key a second time would silently replace the earlier value, so
        // each layout appears exactly once.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binder_phone_number, LAYOUT_ACTIVITYBINDERPHONENUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_info, LAYOUT_ACTIVITYCOMPLETEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_room_background, LAYOUT_ACTIVITYCUSTOMROOMBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_tool, LAYOUT_ACTIVITYDEBUGTOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dress_up_mall, LAYOUT_ACTIVITYDRESSUPMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans_list, LAYOUT_ACTIVITYFANSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw, LAYOUT_ACTIVITYFORGETPSW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw_or_register, LAYOUT_ACTIVITYFORGETPSWORREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_give_goods, LAYOUT_ACTIVITYGIVEGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
        // activity_main maps to 12. The single-View switch turns 12 into HomeActivityBindingImpl,
        // and the View[] switch has no case for 12.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medal_list, LAYOUT_ACTIVITYMEDALLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_log, LAYOUT_ACTIVITYPASSWORDLOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pwd_login, LAYOUT_ACTIVITYPWDLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_contribute_list, LAYOUT_ACTIVITYRANKCONTRIBUTELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking_chat_list, LAYOUT_ACTIVITYRANKINGCHATLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_pwd, LAYOUT_ACTIVITYRESETPWD);
        // activity_room maps to 20 and is bound with MainContainerBinding. The binding class name
        // does not follow the layout name, so this table and the switches are the only link
        // between them.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room, LAYOUT_ACTIVITYROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_chat, LAYOUT_ACTIVITYROOMCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_finished, LAYOUT_ACTIVITYROOMFINISHED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_name, LAYOUT_ACTIVITYROOMNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_play_tip, LAYOUT_ACTIVITYROOMPLAYTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_settings_by_audience, LAYOUT_ACTIVITYROOMSETTINGSBYAUDIENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_to_fans, LAYOUT_ACTIVITYSHARETOFANS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_kt, LAYOUT_ACTIVITYUSERINFOKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_login, LAYOUT_ACTIVITYVERIFYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_normal, LAYOUT_ACTIVITYWALLETNORMAL);
        // animation_view maps to 33, the first layout here whose binding accepts an array of
        // roots. The same id is looked up again by the View[] overload through this same table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.animation_view, LAYOUT_ANIMATIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox_faceu, LAYOUT_CHECKBOXFACEU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_gift_rv, LAYOUT_DIALOGBOTTOMGIFTRV);
        // dialog_lack_of_candy maps to 36. It lies between array-taking layouts but takes a single
        // View, so the View[] switch has no case for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lack_of_candy, LAYOUT_DIALOGLACKOFCANDY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_micro_model_switch, LAYOUT_DIALOGLAYOUTMICROMODELSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_room_faceunity, LAYOUT_DIALOGLIVEROOMFACEUNITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_micro_apply_list, LAYOUT_DIALOGMICROAPPLYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_of_closeroom, LAYOUT_DIALOGOFCLOSEROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ranking_chat_list, LAYOUT_DIALOGRANKINGCHATLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_topic, LAYOUT_DIALOGROOMTOPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_in_mission, LAYOUT_DIALOGSIGNINMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_in_reward, LAYOUT_DIALOGSIGNINREWARD);
        // This line and the next register two different resource ids that map to 45 and 46.
        // Swapping the constants would make each tag check fail with IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dress_up_mall_fragment, LAYOUT_DRESSUPMALLFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dress_up_mall, LAYOUT_FRAGMENTDRESSUPMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_live_pager, LAYOUT_FRAGMENTHOMELIVEPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_prepare, LAYOUT_FRAGMENTLIVEPREPARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_chat, LAYOUT_FRAGMENTPRIVATECHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_contribute_list, LAYOUT_FRAGMENTRANKCONTRIBUTELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_chat_list, LAYOUT_FRAGMENTRANKINGCHATLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_gift_list, LAYOUT_FRAGMENTROOMGIFTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_boss_micro, LAYOUT_ITEMBOSSMICRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_room, LAYOUT_ITEMWATCHROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_avatar_with_headwear, LAYOUT_LAYOUTAVATARWITHHEADWEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_room_bottom_view, LAYOUT_LAYOUTGAMEROOMBOTTOMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mic_apply_tips, LAYOUT_LAYOUTMICAPPLYTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_micro_user_info, LAYOUT_LAYOUTMICROUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_audio_bottom_view, LAYOUT_LAYOUTROOMAUDIOBOTTOMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_video_slave_bottom_view, LAYOUT_LAYOUTROOMVIDEOSLAVEBOTTOMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_clear_screen_point, LAYOUT_LAYOUTWIDGETCLEARSCREENPOINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_coming_msg, LAYOUT_LAYOUTWIDGETCOMINGMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_couple_banner, LAYOUT_LAYOUTWIDGETCOUPLEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_couple_detail, LAYOUT_LAYOUTWIDGETCOUPLEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_gift_avatar, LAYOUT_LAYOUTWIDGETGIFTAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_gift_effects, LAYOUT_LAYOUTWIDGETGIFTEFFECTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_hour_rank, LAYOUT_LAYOUTWIDGETHOURRANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_lazy_gift_view, LAYOUT_LAYOUTWIDGETLAZYGIFTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_level_labels, LAYOUT_LAYOUTWIDGETLEVELLABELS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_load_transition, LAYOUT_LAYOUTWIDGETLOADTRANSITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_lucky_bag_banner, LAYOUT_LAYOUTWIDGETLUCKYBAGBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_lucky_bag_float, LAYOUT_LAYOUTWIDGETLUCKYBAGFLOAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_lucky_pound, LAYOUT_LAYOUTWIDGETLUCKYPOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_minimize, LAYOUT_LAYOUTWIDGETMINIMIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_multi_audio_micro, LAYOUT_LAYOUTWIDGETMULTIAUDIOMICRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_music_player_view, LAYOUT_LAYOUTWIDGETMUSICPLAYERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_online_member, LAYOUT_LAYOUTWIDGETONLINEMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_pk_connect, LAYOUT_LAYOUTWIDGETPKCONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_pk_page_detail, LAYOUT_LAYOUTWIDGETPKPAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_public_message, LAYOUT_LAYOUTWIDGETPUBLICMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_rank_list_agent, LAYOUT_LAYOUTWIDGETRANKLISTAGENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_room_tickets_detail, LAYOUT_LAYOUTWIDGETROOMTICKETSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_tab, LAYOUT_LAYOUTWIDGETTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_user_live, LAYOUT_LAYOUTWIDGETUSERLIVE);
        // layout_widget_video_bottom maps to 85. It is in this table, so its id passes the check
        // in both overloads, but only the single-View switch handles it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_video_bottom, LAYOUT_LAYOUTWIDGETVIDEOBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_micro, LAYOUT_LISTITEMMICRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_small_item_micro, LAYOUT_LISTSMALLITEMMICRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_topic_edit, LAYOUT_ROOMTOPICEDIT);
        // The last put covers view_stub_reset_pwd, which maps to 89, so all 89 constants are now
        // registered. The single-View switch has a case for every one of them.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stub_reset_pwd, LAYOUT_VIEWSTUBRESETPWD);
    }

    /**
     * Returns the mappers of three other modules. The data binding library merges them with this
     * one, so a layout id that this mapper answers with null can still be resolved by one of them.
     * The list is built fresh on every call, so the caller owns it and may change it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three adds below, so the backing array is never resized.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The base adapters mapper comes from the androidx data binding library. The other two
        // come from modules of their own, each with its own layout table.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
        result.add(new com.pelridor.erban.libcommon.DataBinderMapperImpl());
        return result;
    }

    /**
     * Precondition: view is the root of a layout inflated from layoutId, and it carries that
     * layout's tag. The method returns a new binding for any of the 89 known layouts and null for
     * any other id. It throws RuntimeException when the tag is null and IllegalArgumentException
     * when the tag belongs to a different layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Translates the resource id into a local constant. For example, R.layout.activity_search
        // gives 27 and selects the SearchBindingImpl case. An id this module does not list, such
        // as one owned by a dependency mapper, gives 0 and goes straight to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // All stored values are between 1 and 89, so testing for a value above 0 separates listed
        // layouts from the 0 that SparseIntArray returns for missing keys.
        if(localizedLayoutId > 0) {
            // The tag is read once and then compared in whichever case is selected. It is typed as
            // Object, so a tag that is not a String never equals the expected literal and ends in
            // the IllegalArgumentException of its case.
            final Object tag = view.getTag();
            // A missing tag is rejected before the switch, so every case below can assume a
            // non-null tag. This throws a plain RuntimeException, which a caller catching only
            // IllegalArgumentException for wrong tags would not catch.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each of the 89 constants has a case, and each case either returns or throws. No
            // listed layout falls through, so the only way to reach the final return null is an id
            // that is not in the table.
            switch(localizedLayoutId) {
                // Every case follows one pattern. It compares the tag with the literal string
                // expected for that layout, builds the binding if they match, and otherwise throws
                // with the layout name and the tag it received.
                case  LAYOUT_ACTIVITYABOUT: {
                    // equals is called on the literal, so the call itself cannot throw on the tag,
                    // which is known to be non-null here anyway. For example, a view tagged
                    // "layout/activity_main_0" passed with activity_about's id fails this test and
                    // goes to the throw below.
                    if ("layout/activity_about_0".equals(tag)) {
                        // The class name does not follow the layout name: activity_about is bound
                        // with AboutPageBinding. Renaming either one means editing this case.
                        return new AboutPageBinding(bindingComponent, view);
                    }
                    // The message includes the tag that was received. A wrong layout id paired
                    // with another layout's root shows up as, for example, "Received:
                    // layout/activity_main_0".
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBINDERPHONENUMBER: {
                    if ("layout/activity_binder_phone_number_0".equals(tag)) {
                        // activity_binder_phone_number uses PhoneVerifyBinding, while
                        // activity_forget_psw further down uses PhoneVerifyBindingImpl. The names
                        // are alike but the classes are separate, and swapping them pairs a
                        // binding with the wrong view tree.
                        return new PhoneVerifyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_binder_phone_number is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPLETEINFO: {
                    if ("layout/activity_complete_info_0".equals(tag)) {
                        // activity_complete_info is bound with GenderSelectBinding, another case
                        // where only this switch ties the class to its layout.
                        return new GenderSelectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_complete_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCUSTOMROOMBACKGROUND: {
                    if ("layout/activity_custom_room_background_0".equals(tag)) {
                        return new UploadReviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_custom_room_background is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDEBUGTOOL: {
                    if ("layout/activity_debug_tool_0".equals(tag)) {
                        // activity_debug_tool takes ToolbarBinding, while activity_fans_list in
                        // the next case takes ToolbarRecyclerBindingImpl. These are distinct
                        // classes for distinct layouts.
                        return new ToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_debug_tool is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDRESSUPMALL: {
                    if ("layout/activity_dress_up_mall_0".equals(tag)) {
                        return new ShopDressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dress_up_mall is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFANSLIST: {
                    if ("layout/activity_fans_list_0".equals(tag)) {
                        return new ToolbarRecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fans_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFORGETPSW: {
                    if ("layout/activity_forget_psw_0".equals(tag)) {
                        // This is the Impl counterpart named in the comment on the
                        // activity_binder_phone_number case. It belongs only to
                        // activity_forget_psw.
                        return new PhoneVerifyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFORGETPSWORREGISTER: {
                    if ("layout/activity_forget_psw_or_register_0".equals(tag)) {
                        // activity_forget_psw_or_register is a separate layout from
                        // activity_forget_psw, and it uses ModifyPasswordBinding rather than
                        // either phone verification class.
                        return new ModifyPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forget_psw_or_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGIVEGOODS: {
                    if ("layout/activity_give_goods_0".equals(tag)) {
                        return new GiveGoodsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_give_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGINMAIN: {
                    if ("layout/activity_login_main_0".equals(tag)) {
                        // activity_login_main uses LoginBinding, and activity_verify_login further
                        // down uses LoginBindingImpl. They are two classes, one per layout.
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new HomeActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMEDALLIST: {
                    if ("layout/activity_medal_list_0".equals(tag)) {
                        return new WearMedalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPASSWORDLOG: {
                    if ("layout/activity_password_log_0".equals(tag)) {
                        // activity_password_log uses LoginPhoneBinding, while the next case,
                        // activity_pwd_login, uses PhoneLoginBindingImpl. The names differ only in
                        // word order and suffix, so check which one is meant before editing either
                        // case.
                        return new LoginPhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_password_log is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPWDLOGIN: {
                    if ("layout/activity_pwd_login_0".equals(tag)) {
                        return new PhoneLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pwd_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRANKCONTRIBUTELIST: {
                    if ("layout/activity_rank_contribute_list_0".equals(tag)) {
                        return new ViewPagerIndicatorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rank_contribute_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRANKINGCHATLIST: {
                    if ("layout/activity_ranking_chat_list_0".equals(tag)) {
                        return new RankingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ranking_chat_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        // activity_register is bound with LayoutLoginBinding, not with any class
                        // named after registration. RegisterFormBinding belongs to
                        // view_stub_reset_pwd at the end of this switch.
                        return new LayoutLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRESETPWD: {
                    if ("layout/activity_reset_pwd_0".equals(tag)) {
                        // activity_reset_pwd uses ResetPasswordBindingImpl. The related
                        // view_stub_reset_pwd layout is a separate entry with a different class.
                        return new ResetPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYROOM: {
                    if ("layout/activity_room_0".equals(tag)) {
                        // activity_room is bound with MainContainerBinding, while activity_main
                        // uses HomeActivityBindingImpl. Neither class name matches its layout
                        // name.
                        return new MainContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYROOMCHAT: {
                    if ("layout/activity_room_chat_0".equals(tag)) {
                        // activity_room_chat uses ChatRoomBinding.
                        return new ChatRoomBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYROOMFINISHED: {
                    if ("layout/activity_room_finished_0".equals(tag)) {
                        // activity_room_finished is the only room layout here bound with a class
                        // whose name is taken from its layout.
                        return new ActivityRoomFinishedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room_finished is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYROOMNAME: {
                    if ("layout/activity_room_name_0".equals(tag)) {
                        // activity_room_name uses RoomPlayBinding, and activity_room_play_tip
                        // below uses ActivityRoomPlayTipBindingImpl. The two classes are
                        // distinct, and each one fits only its own layout.
                        return new RoomPlayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room_name is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYROOMPLAYTIP: {
                    if ("layout/activity_room_play_tip_0".equals(tag)) {
                        // ActivityRoomPlayTipBindingImpl belongs to activity_room_play_tip, not to
                        // activity_room_name.
                        return new ActivityRoomPlayTipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room_play_tip is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYROOMSETTING: {
                    if ("layout/activity_room_setting_0".equals(tag)) {
                        // activity_room_setting uses RoomSettingBinding, and
                        // activity_room_settings_by_audience in the next case uses
                        // RoomConfigBinding. The two layout names differ only by a suffix, but
                        // their classes are unrelated.
                        return new RoomSettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYROOMSETTINGSBYAUDIENCE: {
                    if ("layout/activity_room_settings_by_audience_0".equals(tag)) {
                        return new RoomConfigBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_room_settings_by_audience is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        // activity_search uses SearchBindingImpl, and activity_share_to_fans two
                        // cases below uses SearchBinding. The two classes are distinct even though
                        // their names share a stem.
                        return new SearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHARETOFANS: {
                    if ("layout/activity_share_to_fans_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_to_fans is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERINFOKT: {
                    if ("layout/activity_user_info_kt_0".equals(tag)) {
                        // activity_user_info_kt is bound with UserInfoBindingImpl through a single
                        // View.
                        return new UserInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info_kt is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERIFYLOGIN: {
                    if ("layout/activity_verify_login_0".equals(tag)) {
                        // This is the Impl counterpart of the LoginBinding used for
                        // activity_login_main. Each of the two classes belongs only to its own
                        // layout.
                        return new LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWALLETNORMAL: {
                    if ("layout/activity_wallet_normal_0".equals(tag)) {
                        // activity_wallet_normal is the last layout in the activity group. Every
                        // activity layout here takes a single View and has no case in the View[]
                        // switch.
                        return new WalletBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_normal is invalid. Received: " + tag);
                }
                case  LAYOUT_ANIMATIONVIEW: {
                    if ("layout/animation_view_0".equals(tag)) {
                        // From here on, many bindings take a View[] instead of a single View. A
                        // single inflated root is wrapped in a one-element array so the same
                        // constructor serves both entry points. These are exactly the layouts that
                        // also appear in the View[] getDataBinder. If a binding class changes between
                        // a View and a View[] constructor, change it in both methods.
                        return new SvgaImageBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for animation_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKBOXFACEU: {
                    if ("layout/checkbox_faceu_0".equals(tag)) {
                        // checkbox_faceu is wrapped the same way as animation_view. Its binding
                        // then sees a one-element array whose first element carries the tag
                        // checked above.
                        return new IconTextBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for checkbox_faceu is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBOTTOMGIFTRV: {
                    if ("layout/dialog_bottom_gift_rv_0".equals(tag)) {
                        // dialog_bottom_gift_rv is the only dialog layout here bound through an
                        // array. The dialogs that follow take a plain View.
                        return new LayoutGiftPanelBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_gift_rv is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLACKOFCANDY: {
                    if ("layout/dialog_lack_of_candy_0".equals(tag)) {
                        // dialog_lack_of_candy takes a single View, unlike the array-taking
                        // layouts around it. It is therefore not listed in the View[] getDataBinder.
                        return new MissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_lack_of_candy is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLAYOUTMICROMODELSWITCH: {
                    if ("layout/dialog_layout_micro_model_switch_0".equals(tag)) {
                        // dialog_layout_micro_model_switch is bound with AudioModeBinding from a
                        // single View.
                        return new AudioModeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_layout_micro_model_switch is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLIVEROOMFACEUNITY: {
                    if ("layout/dialog_live_room_faceunity_0".equals(tag)) {
                        // dialog_live_room_faceunity uses LiveRoomFaceuPanelBinding, while the
                        // checkbox_faceu layout above uses IconTextBinding in array form.
                        return new LiveRoomFaceuPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_room_faceunity is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMICROAPPLYLIST: {
                    if ("layout/dialog_micro_apply_list_0".equals(tag)) {
                        // dialog_micro_apply_list uses ApplyListBindingImpl. The
                        // layout_mic_apply_tips layout further down uses a different class and
                        // constructor form.
                        return new ApplyListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_micro_apply_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGOFCLOSEROOM: {
                    if ("layout/dialog_of_closeroom_0".equals(tag)) {
                        // dialog_of_closeroom is bound with RoomIconsBinding.
                        return new RoomIconsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_of_closeroom is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRANKINGCHATLIST: {
                    if ("layout/dialog_ranking_chat_list_0".equals(tag)) {
                        // Three ranking chat layouts use three classes. This dialog uses
                        // CycleRankingBindingImpl, the activity uses RankingBinding, and the
                        // fragment uses RankingChatFragmentBinding.
                        return new CycleRankingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ranking_chat_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGROOMTOPIC: {
                    if ("layout/dialog_room_topic_0".equals(tag)) {
                        // dialog_room_topic uses TopicItemBinding. room_topic_edit near the end of
                        // this switch uses TopicEditBindingImpl.
                        return new TopicItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_room_topic is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSIGNINMISSION: {
                    if ("layout/dialog_sign_in_mission_0".equals(tag)) {
                        // This case and the next bind the two sign-in dialogs, mission and reward,
                        // with separate classes.
                        return new SignInMissionDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sign_in_mission is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSIGNINREWARD: {
                    if ("layout/dialog_sign_in_reward_0".equals(tag)) {
                        return new RewardDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sign_in_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_DRESSUPMALLFRAGMENT: {
                    if ("layout/dress_up_mall_fragment_0".equals(tag)) {
                        // dress_up_mall_fragment takes MallListBinding. The word-swapped
                        // fragment_dress_up_mall in the next case takes MallTabScrollBinding, and
                        // activity_dress_up_mall above takes ShopDressBinding.
                        return new MallListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dress_up_mall_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDRESSUPMALL: {
                    if ("layout/fragment_dress_up_mall_0".equals(tag)) {
                        return new MallTabScrollBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dress_up_mall is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMELIVEPAGER: {
                    if ("layout/fragment_home_live_pager_0".equals(tag)) {
                        // fragment_home_live_pager is bound with HomeFragmentBinding.
                        return new HomeFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_live_pager is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLIVEPREPARE: {
                    if ("layout/fragment_live_prepare_0".equals(tag)) {
                        // fragment_live_prepare uses LiveCreateRoomBindingImpl.
                        return new LiveCreateRoomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_live_prepare is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRIVATECHAT: {
                    if ("layout/fragment_private_chat_0".equals(tag)) {
                        // fragment_private_chat is bound with ItemAttentionMsgBinding.
                        return new ItemAttentionMsgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_private_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRANKCONTRIBUTELIST: {
                    if ("layout/fragment_rank_contribute_list_0".equals(tag)) {
                        // fragment_rank_contribute_list uses RankPageBinding, while
                        // activity_rank_contribute_list above uses ViewPagerIndicatorBinding.
                        return new RankPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rank_contribute_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRANKINGCHATLIST: {
                    if ("layout/fragment_ranking_chat_list_0".equals(tag)) {
                        return new RankingChatFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ranking_chat_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROOMGIFTLIST: {
                    if ("layout/fragment_room_gift_list_0".equals(tag)) {
                        // fragment_room_gift_list uses GiftListBindingImpl, which is a different
                        // class from the LayoutGiftPanelBinding of dialog_bottom_gift_rv.
                        return new GiftListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_room_gift_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBOSSMICRO: {
                    if ("layout/item_boss_micro_0".equals(tag)) {
                        // item_boss_micro is bound with MicroWaveLayoutBinding from a plain View.
                        return new MicroWaveLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_boss_micro is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWATCHROOM: {
                    if ("layout/item_watch_room_0".equals(tag)) {
                        // item_watch_room uses WatchedRoomBindingImpl.
                        return new WatchedRoomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_watch_room is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTAVATARWITHHEADWEAR: {
                    if ("layout/layout_avatar_with_headwear_0".equals(tag)) {
                        // layout_avatar_with_headwear uses SvgaImageBindingImpl, while
                        // animation_view uses SvgaImageBinding. Both are wrapped into an array,
                        // but they are separate classes for separate layouts.
                        return new SvgaImageBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_avatar_with_headwear is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGAMEROOMBOTTOMVIEW: {
                    if ("layout/layout_game_room_bottom_view_0".equals(tag)) {
                        // layout_game_room_bottom_view is bound with RoomMsgBinding in array form,
                        // unlike the audio and video bottom views further down, which take a plain
                        // View.
                        return new RoomMsgBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_game_room_bottom_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMICAPPLYTIPS: {
                    if ("layout/layout_mic_apply_tips_0".equals(tag)) {
                        // layout_mic_apply_tips takes a plain View, even though the layout_
                        // entries before and after it take arrays. Keep it out of
                        // the View[] getDataBinder unless its binding's constructor changes.
                        return new AvatarTipsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_mic_apply_tips is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMICROUSERINFO: {
                    if ("layout/layout_micro_user_info_0".equals(tag)) {
                        // layout_micro_user_info is bound with SvgaWidgetBinding in array form, as
                        // it is in the View[] getDataBinder.
                        return new SvgaWidgetBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_micro_user_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTROOMAUDIOBOTTOMVIEW: {
                    if ("layout/layout_room_audio_bottom_view_0".equals(tag)) {
                        // There are three bottom-view layouts with three classes. The audio one
                        // uses RoomControlBinding, the video slave one uses
                        // RoomControlsBindingImpl, and layout_widget_video_bottom uses
                        // ViewRoomControlsBinding.
                        return new RoomControlBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_room_audio_bottom_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTROOMVIDEOSLAVEBOTTOMVIEW: {
                    if ("layout/layout_room_video_slave_bottom_view_0".equals(tag)) {
                        // layout_room_video_slave_bottom_view takes a single View and has no case
                        // in the View[] switch.
                        return new RoomControlsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_room_video_slave_bottom_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCLEARSCREENPOINT: {
                    if ("layout/layout_widget_clear_screen_point_0".equals(tag)) {
                        // The layout_widget entries from here through layout_widget_user_live all
                        // take arrays, and each has a matching case in the View[] switch.
                        return new ViewBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_clear_screen_point is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCOMINGMSG: {
                    if ("layout/layout_widget_coming_msg_0".equals(tag)) {
                        // layout_widget_coming_msg uses VipUserBindingImpl.
                        return new VipUserBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_coming_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCOUPLEBANNER: {
                    if ("layout/layout_widget_couple_banner_0".equals(tag)) {
                        return new ImageTextPairBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_couple_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCOUPLEDETAIL: {
                    if ("layout/layout_widget_couple_detail_0".equals(tag)) {
                        // layout_widget_couple_detail uses CoupleDetailBindingImpl, and
                        // layout_widget_couple_banner above uses ImageTextPairBinding.
                        return new CoupleDetailBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_couple_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETGIFTAVATAR: {
                    if ("layout/layout_widget_gift_avatar_0".equals(tag)) {
                        return new GroupRecyclerBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_gift_avatar is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETGIFTEFFECTS: {
                    if ("layout/layout_widget_gift_effects_0".equals(tag)) {
                        // layout_widget_gift_effects is bound with AnimViewBindingImpl. The
                        // animation_view layout uses SvgaImageBinding instead.
                        return new AnimViewBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_gift_effects is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETHOURRANK: {
                    if ("layout/layout_widget_hour_rank_0".equals(tag)) {
                        return new MarqueeBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_hour_rank is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLAZYGIFTVIEW: {
                    if ("layout/layout_widget_lazy_gift_view_0".equals(tag)) {
                        // layout_widget_lazy_gift_view uses RoomGiftOverlayBinding.
                        return new RoomGiftOverlayBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lazy_gift_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLEVELLABELS: {
                    if ("layout/layout_widget_level_labels_0".equals(tag)) {
                        return new ThreeImageBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_level_labels is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLOADTRANSITION: {
                    if ("layout/layout_widget_load_transition_0".equals(tag)) {
                        return new RoomOwnerBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_load_transition is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLUCKYBAGBANNER: {
                    if ("layout/layout_widget_lucky_bag_banner_0".equals(tag)) {
                        // The two lucky bag layouts use different classes. The banner uses
                        // LuckyAvatarBindingImpl and the float uses CompoundViewBinding.
                        return new LuckyAvatarBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lucky_bag_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLUCKYBAGFLOAT: {
                    if ("layout/layout_widget_lucky_bag_float_0".equals(tag)) {
                        return new CompoundViewBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lucky_bag_float is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLUCKYPOUND: {
                    if ("layout/layout_widget_lucky_pound_0".equals(tag)) {
                        return new DrawableTextBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lucky_pound is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETMINIMIZE: {
                    if ("layout/layout_widget_minimize_0".equals(tag)) {
                        // layout_widget_minimize is bound with SvgaGiftBinding.
                        return new SvgaGiftBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_minimize is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETMULTIAUDIOMICRO: {
                    if ("layout/layout_widget_multi_audio_micro_0".equals(tag)) {
                        return new AvRoomInfoBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_multi_audio_micro is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETMUSICPLAYERVIEW: {
                    if ("layout/layout_widget_music_player_view_0".equals(tag)) {
                        // layout_widget_music_player_view uses RoomControlBarBinding, which is
                        // separate from the three room control classes used by the bottom views.
                        return new RoomControlBarBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_music_player_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETONLINEMEMBER: {
                    if ("layout/layout_widget_online_member_0".equals(tag)) {
                        return new OnlineMemberBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_online_member is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETPKCONNECT: {
                    if ("layout/layout_widget_pk_connect_0".equals(tag)) {
                        return new DrawableTextItemBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_pk_connect is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETPKPAGEDETAIL: {
                    if ("layout/layout_widget_pk_page_detail_0".equals(tag)) {
                        // layout_widget_pk_page_detail uses PkBattleBinding, and
                        // layout_widget_pk_connect above uses DrawableTextItemBinding.
                        return new PkBattleBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_pk_page_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETPUBLICMESSAGE: {
                    if ("layout/layout_widget_public_message_0".equals(tag)) {
                        return new DialogRecyclerBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_public_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETRANKLISTAGENT: {
                    if ("layout/layout_widget_rank_list_agent_0".equals(tag)) {
                        return new HomeDynamicViewBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_rank_list_agent is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETROOMTICKETSDETAIL: {
                    if ("layout/layout_widget_room_tickets_detail_0".equals(tag)) {
                        // layout_widget_room_tickets_detail is bound with SingleTextBinding.
                        return new SingleTextBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_room_tickets_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETTAB: {
                    if ("layout/layout_widget_tab_0".equals(tag)) {
                        return new TabItemsBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETUSERLIVE: {
                    if ("layout/layout_widget_user_live_0".equals(tag)) {
                        // layout_widget_user_live is the last array-taking layout in this switch
                        // and the last case in the View[] switch.
                        return new LiveWaveBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_user_live is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETVIDEOBOTTOM: {
                    if ("layout/layout_widget_video_bottom_0".equals(tag)) {
                        // layout_widget_video_bottom takes a single View even though it follows
                        // array-taking widget entries. The View[] switch has no case for it, so an
                        // array request for this layout returns null instead of a binding.
                        return new ViewRoomControlsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_video_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMICRO: {
                    if ("layout/list_item_micro_0".equals(tag)) {
                        // list_item_micro and list_small_item_micro in the next case are separate
                        // layouts with separate Impl classes. Both are built from a plain View.
                        return new ListItemMicroBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_micro is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTSMALLITEMMICRO: {
                    if ("layout/list_small_item_micro_0".equals(tag)) {
                        return new ListSmallItemMicroBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_small_item_micro is invalid. Received: " + tag);
                }
                case  LAYOUT_ROOMTOPICEDIT: {
                    if ("layout/room_topic_edit_0".equals(tag)) {
                        // room_topic_edit uses TopicEditBindingImpl.
                        return new TopicEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for room_topic_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSTUBRESETPWD: {
                    if ("layout/view_stub_reset_pwd_0".equals(tag)) {
                        // view_stub_reset_pwd is bound with RegisterFormBinding. This is the last
                        // case, and it covers local id 89.
                        return new RegisterFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_stub_reset_pwd is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
        // listed id either returns or throws inside the switch.
        return null;
    }

    /**
     * Builds a binding for a layout whose binding class accepts several root views. Only the 30
     * array-taking layouts have cases. Any other id, including the 59 single-View layouts that are
     * listed, reaches the final return null instead of throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which guarantees that views[0]
        // below exists. A null element inside a non-empty array is not checked here.
        if(views == null || views.length == 0) {
            return null;
        }
        // This is the same translation as in the single-View overload. For example,
        // R.layout.layout_widget_tab gives 83, and an unlisted id gives 0 and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag decides the layout. The tags of any further roots in the
            // array are not read here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A null tag on the first root throws RuntimeException before the switch, just as
                // in the single-View overload.
                throw new RuntimeException("view must have a tag");
            }
            // This switch has no default. A listed id without a case here, such as 1 for
            // activity_about, leaves the switch and returns null at the end even though its tag
            // was never compared.
            switch(localizedLayoutId) {
                // Each case hands the array it received straight to the binding. The single-View
                // overload builds a one-element array for the same classes, so both paths reach
                // the same constructor.
                case  LAYOUT_ANIMATIONVIEW: {
                    if ("layout/animation_view_0".equals(tag)) {
                        // For animation_view the binding receives every root in views, not just
                        // the first.
                        return new SvgaImageBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for animation_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKBOXFACEU: {
                    if ("layout/checkbox_faceu_0".equals(tag)) {
                        return new IconTextBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for checkbox_faceu is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBOTTOMGIFTRV: {
                    if ("layout/dialog_bottom_gift_rv_0".equals(tag)) {
                        return new LayoutGiftPanelBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_gift_rv is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTAVATARWITHHEADWEAR: {
                    if ("layout/layout_avatar_with_headwear_0".equals(tag)) {
                        return new SvgaImageBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_avatar_with_headwear is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGAMEROOMBOTTOMVIEW: {
                    if ("layout/layout_game_room_bottom_view_0".equals(tag)) {
                        return new RoomMsgBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_game_room_bottom_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMICROUSERINFO: {
                    if ("layout/layout_micro_user_info_0".equals(tag)) {
                        // layout_micro_user_info uses SvgaWidgetBinding here with the caller's
                        // array, which matches the wrapped single-View case.
                        return new SvgaWidgetBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_micro_user_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCLEARSCREENPOINT: {
                    if ("layout/layout_widget_clear_screen_point_0".equals(tag)) {
                        // The widget cases from here to layout_widget_user_live mirror, one for
                        // one, the array-wrapped cases of the single-View switch, with the same
                        // tags and classes.
                        return new ViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_clear_screen_point is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCOMINGMSG: {
                    if ("layout/layout_widget_coming_msg_0".equals(tag)) {
                        return new VipUserBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_coming_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCOUPLEBANNER: {
                    if ("layout/layout_widget_couple_banner_0".equals(tag)) {
                        return new ImageTextPairBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_couple_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETCOUPLEDETAIL: {
                    if ("layout/layout_widget_couple_detail_0".equals(tag)) {
                        // layout_widget_couple_detail is built from the whole views array.
                        // CoupleDetailBindingImpl receives the same array type that the
                        // single-View path builds with one element.
                        return new CoupleDetailBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_couple_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETGIFTAVATAR: {
                    if ("layout/layout_widget_gift_avatar_0".equals(tag)) {
                        return new GroupRecyclerBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_gift_avatar is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETGIFTEFFECTS: {
                    if ("layout/layout_widget_gift_effects_0".equals(tag)) {
                        return new AnimViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_gift_effects is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETHOURRANK: {
                    if ("layout/layout_widget_hour_rank_0".equals(tag)) {
                        return new MarqueeBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_hour_rank is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLAZYGIFTVIEW: {
                    if ("layout/layout_widget_lazy_gift_view_0".equals(tag)) {
                        return new RoomGiftOverlayBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lazy_gift_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLEVELLABELS: {
                    if ("layout/layout_widget_level_labels_0".equals(tag)) {
                        return new ThreeImageBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_level_labels is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLOADTRANSITION: {
                    if ("layout/layout_widget_load_transition_0".equals(tag)) {
                        // layout_widget_load_transition is bound with RoomOwnerBinding, the same
                        // class the single-View overload uses for it.
                        return new RoomOwnerBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_load_transition is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLUCKYBAGBANNER: {
                    if ("layout/layout_widget_lucky_bag_banner_0".equals(tag)) {
                        return new LuckyAvatarBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lucky_bag_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLUCKYBAGFLOAT: {
                    if ("layout/layout_widget_lucky_bag_float_0".equals(tag)) {
                        return new CompoundViewBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lucky_bag_float is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETLUCKYPOUND: {
                    if ("layout/layout_widget_lucky_pound_0".equals(tag)) {
                        return new DrawableTextBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_lucky_pound is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETMINIMIZE: {
                    if ("layout/layout_widget_minimize_0".equals(tag)) {
                        return new SvgaGiftBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_minimize is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETMULTIAUDIOMICRO: {
                    if ("layout/layout_widget_multi_audio_micro_0".equals(tag)) {
                        return new AvRoomInfoBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_multi_audio_micro is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETMUSICPLAYERVIEW: {
                    if ("layout/layout_widget_music_player_view_0".equals(tag)) {
                        return new RoomControlBarBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_music_player_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETONLINEMEMBER: {
                    if ("layout/layout_widget_online_member_0".equals(tag)) {
                        return new OnlineMemberBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_online_member is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETPKCONNECT: {
                    if ("layout/layout_widget_pk_connect_0".equals(tag)) {
                        return new DrawableTextItemBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_pk_connect is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETPKPAGEDETAIL: {
                    if ("layout/layout_widget_pk_page_detail_0".equals(tag)) {
                        return new PkBattleBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_pk_page_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETPUBLICMESSAGE: {
                    if ("layout/layout_widget_public_message_0".equals(tag)) {
                        return new DialogRecyclerBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_public_message is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETRANKLISTAGENT: {
                    if ("layout/layout_widget_rank_list_agent_0".equals(tag)) {
                        return new HomeDynamicViewBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_rank_list_agent is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETROOMTICKETSDETAIL: {
                    if ("layout/layout_widget_room_tickets_detail_0".equals(tag)) {
                        return new SingleTextBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_room_tickets_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETTAB: {
                    if ("layout/layout_widget_tab_0".equals(tag)) {
                        return new TabItemsBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWIDGETUSERLIVE: {
                    if ("layout/layout_widget_user_live_0".equals(tag)) {
                        // layout_widget_user_live is the last case. layout_widget_video_bottom,
                        // the next layout in the table, is deliberately absent because its binding
                        // takes a single View.
                        return new LiveWaveBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_widget_user_live is invalid. Received: " + tag);
                }
            }
        }
        // This is reached for an id not in the table, or for a listed id that has no array case.
        // For example, a View[] request for activity_about returns null here rather than throwing.
        return null;
    }

    /**
     * Works in the reverse direction from getDataBinder. It turns a root tag string into the
     * layout resource id, and gives 0 when the tag is null or not listed. For example,
     * "layout/activity_room_0" gives R.layout.activity_room, while "layout/activity_room_1" gives
     * 0 because only the _0 tags are stored.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null also leaves TagIdLookup untouched, so its map is first built on
        // a real lookup.
        if (tag == null) {
            return 0;
        }
        // The first reference to TagIdLookup triggers its class initialization, which fills the
        // map once. Every later call reads the same map.
        Integer tmpVal = TagIdLookup.layoutIdsByTag.get(tag);
        // The lookup result is checked for null before unboxing. A missing tag would otherwise
        // throw NullPointerException when the Integer is converted to int.
        return tmpVal == null ? 0 : tmpVal;
    }

    /** This module's layouts bind no variables, so it has no BR ids to name. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Kept as a nested holder class so that its 89-entry map is built only when getLayoutId first
     * needs it, and never during getDataBinder calls. Class initialization runs exactly once, and
     * other threads wait until it has finished.
     */
    private static class TagIdLookup {
        /**
         * A HashMap created with capacity 89 gets a 128-bucket table and resizes only past 0.75 ×
         * 128 = 96 entries, so the 89 puts below never trigger a resize.
         */
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(89);

        static {
            // Keys are the same tag strings that the getDataBinder cases compare against, and
            // values are the same resource ids that key INTERNAL_LAYOUT_ID_LOOKUP. For example,
            // "layout/activity_about_0" gives R.layout.activity_about, which the SparseIntArray
            // maps to 1, and the case for 1 checks that same tag.
            layoutIdsByTag.put("layout/activity_about_0", com.mivafen.mobile.R.layout.activity_about);
            // Each tag ends in _0. A tag with a different suffix is not a key, so getLayoutId
            // returns 0 for it.
            layoutIdsByTag.put("layout/activity_binder_phone_number_0", com.mivafen.mobile.R.layout.activity_binder_phone_number);
            layoutIdsByTag.put("layout/activity_complete_info_0", com.mivafen.mobile.R.layout.activity_complete_info);
            layoutIdsByTag.put("layout/activity_custom_room_background_0", com.mivafen.mobile.R.layout.activity_custom_room_background);
            layoutIdsByTag.put("layout/activity_debug_tool_0", com.mivafen.mobile.R.layout.activity_debug_tool);
            layoutIdsByTag.put("layout/activity_dress_up_mall_0", com.mivafen.mobile.R.layout.activity_dress_up_mall);
            layoutIdsByTag.put("layout/activity_fans_list_0", com.mivafen.mobile.R.layout.activity_fans_list);
            layoutIdsByTag.put("layout/activity_forget_psw_0", com.mivafen.mobile.R.layout.activity_forget_psw);
            layoutIdsByTag.put("layout/activity_forget_psw_or_register_0", com.mivafen.mobile.R.layout.activity_forget_psw_or_register);
            layoutIdsByTag.put("layout/activity_give_goods_0", com.mivafen.mobile.R.layout.activity_give_goods);
            layoutIdsByTag.put("layout/activity_login_main_0", com.mivafen.mobile.R.layout.activity_login_main);
            layoutIdsByTag.put("layout/activity_main_0", com.mivafen.mobile.R.layout.activity_main);
            layoutIdsByTag.put("layout/activity_medal_list_0", com.mivafen.mobile.R.layout.activity_medal_list);
            layoutIdsByTag.put("layout/activity_password_log_0", com.mivafen.mobile.R.layout.activity_password_log);
            layoutIdsByTag.put("layout/activity_pwd_login_0", com.mivafen.mobile.R.layout.activity_pwd_login);
            layoutIdsByTag.put("layout/activity_rank_contribute_list_0", com.mivafen.mobile.R.layout.activity_rank_contribute_list);
            layoutIdsByTag.put("layout/activity_ranking_chat_list_0", com.mivafen.mobile.R.layout.activity_ranking_chat_list);
            layoutIdsByTag.put("layout/activity_register_0", com.mivafen.mobile.R.layout.activity_register);
            layoutIdsByTag.put("layout/activity_reset_pwd_0", com.mivafen.mobile.R.layout.activity_reset_pwd);
            // This entry and the one for activity_room_chat are distinct keys. The lookup uses
            // exact string equality, so one tag being a prefix of another never causes a false
            // match.
            layoutIdsByTag.put("layout/activity_room_0", com.mivafen.mobile.R.layout.activity_room);
            layoutIdsByTag.put("layout/activity_room_chat_0", com.mivafen.mobile.R.layout.activity_room_chat);
            layoutIdsByTag.put("layout/activity_room_finished_0", com.mivafen.mobile.R.layout.activity_room_finished);
            layoutIdsByTag.put("layout/activity_room_name_0", com.mivafen.mobile.R.layout.activity_room_name);
            layoutIdsByTag.put("layout/activity_room_play_tip_0", com.mivafen.mobile.R.layout.activity_room_play_tip);
            layoutIdsByTag.put("layout/activity_room_setting_0", com.mivafen.mobile.R.layout.activity_room_setting);
            layoutIdsByTag.put("layout/activity_room_settings_by_audience_0", com.mivafen.mobile.R.layout.activity_room_settings_by_audience);
            layoutIdsByTag.put("layout/activity_search_0", com.mivafen.mobile.R.layout.activity_search);
            layoutIdsByTag.put("layout/activity_settings_0", com.mivafen.mobile.R.layout.activity_settings);
            layoutIdsByTag.put("layout/activity_share_to_fans_0", com.mivafen.mobile.R.layout.activity_share_to_fans);
            layoutIdsByTag.put("layout/activity_user_info_kt_0", com.mivafen.mobile.R.layout.activity_user_info_kt);
            layoutIdsByTag.put("layout/activity_verify_login_0", com.mivafen.mobile.R.layout.activity_verify_login);
            layoutIdsByTag.put("layout/activity_wallet_normal_0", com.mivafen.mobile.R.layout.activity_wallet_normal);
            // The tag of an array-taking layout is listed here the same way as any other.
            // getLayoutId does not distinguish single-root layouts from multi-root ones.
            layoutIdsByTag.put("layout/animation_view_0", com.mivafen.mobile.R.layout.animation_view);
            layoutIdsByTag.put("layout/checkbox_faceu_0", com.mivafen.mobile.R.layout.checkbox_faceu);
            layoutIdsByTag.put("layout/dialog_bottom_gift_rv_0", com.mivafen.mobile.R.layout.dialog_bottom_gift_rv);
            layoutIdsByTag.put("layout/dialog_lack_of_candy_0", com.mivafen.mobile.R.layout.dialog_lack_of_candy);
            layoutIdsByTag.put("layout/dialog_layout_micro_model_switch_0", com.mivafen.mobile.R.layout.dialog_layout_micro_model_switch);
            layoutIdsByTag.put("layout/dialog_live_room_faceunity_0", com.mivafen.mobile.R.layout.dialog_live_room_faceunity);
            layoutIdsByTag.put("layout/dialog_micro_apply_list_0", com.mivafen.mobile.R.layout.dialog_micro_apply_list);
            layoutIdsByTag.put("layout/dialog_of_closeroom_0", com.mivafen.mobile.R.layout.dialog_of_closeroom);
            layoutIdsByTag.put("layout/dialog_ranking_chat_list_0", com.mivafen.mobile.R.layout.dialog_ranking_chat_list);
            layoutIdsByTag.put("layout/dialog_room_topic_0", com.mivafen.mobile.R.layout.dialog_room_topic);
            layoutIdsByTag.put("layout/dialog_sign_in_mission_0", com.mivafen.mobile.R.layout.dialog_sign_in_mission);
            layoutIdsByTag.put("layout/dialog_sign_in_reward_0", com.mivafen.mobile.R.layout.dialog_sign_in_reward);
            // dress_up_mall_fragment and fragment_dress_up_mall on the next line are different
            // keys that map to different resource ids, matching local ids 45 and 46.
            layoutIdsByTag.put("layout/dress_up_mall_fragment_0", com.mivafen.mobile.R.layout.dress_up_mall_fragment);
            layoutIdsByTag.put("layout/fragment_dress_up_mall_0", com.mivafen.mobile.R.layout.fragment_dress_up_mall);
            layoutIdsByTag.put("layout/fragment_home_live_pager_0", com.mivafen.mobile.R.layout.fragment_home_live_pager);
            layoutIdsByTag.put("layout/fragment_live_prepare_0", com.mivafen.mobile.R.layout.fragment_live_prepare);
            layoutIdsByTag.put("layout/fragment_private_chat_0", com.mivafen.mobile.R.layout.fragment_private_chat);
            layoutIdsByTag.put("layout/fragment_rank_contribute_list_0", com.mivafen.mobile.R.layout.fragment_rank_contribute_list);
            layoutIdsByTag.put("layout/fragment_ranking_chat_list_0", com.mivafen.mobile.R.layout.fragment_ranking_chat_list);
            layoutIdsByTag.put("layout/fragment_room_gift_list_0", com.mivafen.mobile.R.layout.fragment_room_gift_list);
            layoutIdsByTag.put("layout/item_boss_micro_0", com.mivafen.mobile.R.layout.item_boss_micro);
            layoutIdsByTag.put("layout/item_watch_room_0", com.mivafen.mobile.R.layout.item_watch_room);
            layoutIdsByTag.put("layout/layout_avatar_with_headwear_0", com.mivafen.mobile.R.layout.layout_avatar_with_headwear);
            layoutIdsByTag.put("layout/layout_game_room_bottom_view_0", com.mivafen.mobile.R.layout.layout_game_room_bottom_view);
            layoutIdsByTag.put("layout/layout_mic_apply_tips_0", com.mivafen.mobile.R.layout.layout_mic_apply_tips);
            layoutIdsByTag.put("layout/layout_micro_user_info_0", com.mivafen.mobile.R.layout.layout_micro_user_info);
            layoutIdsByTag.put("layout/layout_room_audio_bottom_view_0", com.mivafen.mobile.R.layout.layout_room_audio_bottom_view);
            layoutIdsByTag.put("layout/layout_room_video_slave_bottom_view_0", com.mivafen.mobile.R.layout.layout_room_video_slave_bottom_view);
            layoutIdsByTag.put("layout/layout_widget_clear_screen_point_0", com.mivafen.mobile.R.layout.layout_widget_clear_screen_point);
            layoutIdsByTag.put("layout/layout_widget_coming_msg_0", com.mivafen.mobile.R.layout.layout_widget_coming_msg);
            layoutIdsByTag.put("layout/layout_widget_couple_banner_0", com.mivafen.mobile.R.layout.layout_widget_couple_banner);
            layoutIdsByTag.put("layout/layout_widget_couple_detail_0", com.mivafen.mobile.R.layout.layout_widget_couple_detail);
            layoutIdsByTag.put("layout/layout_widget_gift_avatar_0", com.mivafen.mobile.R.layout.layout_widget_gift_avatar);
            layoutIdsByTag.put("layout/layout_widget_gift_effects_0", com.mivafen.mobile.R.layout.layout_widget_gift_effects);
            layoutIdsByTag.put("layout/layout_widget_hour_rank_0", com.mivafen.mobile.R.layout.layout_widget_hour_rank);
            layoutIdsByTag.put("layout/layout_widget_lazy_gift_view_0", com.mivafen.mobile.R.layout.layout_widget_lazy_gift_view);
            layoutIdsByTag.put("layout/layout_widget_level_labels_0", com.mivafen.mobile.R.layout.layout_widget_level_labels);
            layoutIdsByTag.put("layout/layout_widget_load_transition_0", com.mivafen.mobile.R.layout.layout_widget_load_transition);
            layoutIdsByTag.put("layout/layout_widget_lucky_bag_banner_0", com.mivafen.mobile.R.layout.layout_widget_lucky_bag_banner);
            layoutIdsByTag.put("layout/layout_widget_lucky_bag_float_0", com.mivafen.mobile.R.layout.layout_widget_lucky_bag_float);
            layoutIdsByTag.put("layout/layout_widget_lucky_pound_0", com.mivafen.mobile.R.layout.layout_widget_lucky_pound);
            layoutIdsByTag.put("layout/layout_widget_minimize_0", com.mivafen.mobile.R.layout.layout_widget_minimize);
            layoutIdsByTag.put("layout/layout_widget_multi_audio_micro_0", com.mivafen.mobile.R.layout.layout_widget_multi_audio_micro);
            layoutIdsByTag.put("layout/layout_widget_music_player_view_0", com.mivafen.mobile.R.layout.layout_widget_music_player_view);
            layoutIdsByTag.put("layout/layout_widget_online_member_0", com.mivafen.mobile.R.layout.layout_widget_online_member);
            layoutIdsByTag.put("layout/layout_widget_pk_connect_0", com.mivafen.mobile.R.layout.layout_widget_pk_connect);
            layoutIdsByTag.put("layout/layout_widget_pk_page_detail_0", com.mivafen.mobile.R.layout.layout_widget_pk_page_detail);
            layoutIdsByTag.put("layout/layout_widget_public_message_0", com.mivafen.mobile.R.layout.layout_widget_public_message);
            layoutIdsByTag.put("layout/layout_widget_rank_list_agent_0", com.mivafen.mobile.R.layout.layout_widget_rank_list_agent);
            layoutIdsByTag.put("layout/layout_widget_room_tickets_detail_0", com.mivafen.mobile.R.layout.layout_widget_room_tickets_detail);
            layoutIdsByTag.put("layout/layout_widget_tab_0", com.mivafen.mobile.R.layout.layout_widget_tab);
            layoutIdsByTag.put("layout/layout_widget_user_live_0", com.mivafen.mobile.R.layout.layout_widget_user_live);
            // layout_widget_video_bottom resolves here like any listed tag, even though only the
            // single-View getDataBinder can build its binding.
            layoutIdsByTag.put("layout/layout_widget_video_bottom_0", com.mivafen.mobile.R.layout.layout_widget_video_bottom);
            layoutIdsByTag.put("layout/list_item_micro_0", com.mivafen.mobile.R.layout.list_item_micro);
            layoutIdsByTag.put("layout/list_small_item_micro_0", com.mivafen.mobile.R.layout.list_small_item_micro);
            layoutIdsByTag.put("layout/room_topic_edit_0", com.mivafen.mobile.R.layout.room_topic_edit);
            // The last entry brings the map to 89 keys. This matches the 89 local constants and
            // the single-View switch, and a new layout needs a line here as well as a constant, a
            // table entry and at least one case.
            layoutIdsByTag.put("layout/view_stub_reset_pwd_0", com.mivafen.mobile.R.layout.view_stub_reset_pwd);
        }
    }
}
