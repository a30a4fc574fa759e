/*
 * Keeps the signed-in account, the login ticket, server-sent configurations, version numbers and a
 * few UI flags in MmkvStore, with one key constant per entry. Every method is static and goes
 * straight to the store, and the class holds no copy of any value. Objects use putObject/getObject
 * and lists use putList/getList, and each read passes the element class so the store can rebuild
 * it. Numbers, strings and booleans use the typed calls. Version numbers and the lists they
 * describe sit under separate keys and are written by separate calls, so callers must keep each
 * pair in step.
 */
package com.pelridor.xchat_core;

import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.TicketInfo;
import com.pelridor.xchat_core.bean.LoginConf;
import com.pelridor.xchat_core.bean.VideoRoomTagInfo;
import com.pelridor.xchat_core.gift.GiftListInfo;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.StickerInfo;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.InitInfo;
import com.pelridor.xchat_core.room.bean.SeatRes;
import com.pelridor.xchat_core.room.bean.faceu.FaceUnityConfigure;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;

import java.util.ArrayList;
import java.util.List;

import order.OrderInfo;
import storage.kv.MmkvStore;

/**
 * Local cache of the account, the ticket and the configurations the server hands out, kept in
 * the key-value store as JSON.
 */
public class DemoCache {

    /**
     * Each string names one store entry. Changing a value stops reads from finding data saved
     * under the old string, and two constants sharing a string would overwrite each other.
     */
    private static final String KEY_ACCOUNT_INFO = "cache_account_info";
    private static final String KEY_TICKET_INFO = "cache_ticket_info";
    private static final String KEY_CLIENT_CONFIGURE = "cache_client_configure";
    private static final String KEY_INIT_INFO = "cache_init_info";
    /**
     * Only saveInitInfoSavingTime writes this key; saveInitInfo does not touch it, so callers that
     * want the time must save it themselves.
     */
    private static final String KEY_INIT_INFO_TIME = "cache_init_info_time";
    private static final String KEY_LOGIN_CONF = "cache_login_conf";
    private static final String KEY_COUNTRY_LIST = "cache_country_list";
    private static final String KEY_COUNTRY_VERSION = "cache_country_version";
    private static final String KEY_SELECT_COUNTRY = "cache_select_country";
    /**
     * The failure time, the failure count and the phone use three keys written by three separate
     * methods, so resetting one leaves the others as they were stored.
     */
    private static final String KEY_PWD_FAULT_TIME = "cache_pwd_fault_time";
    private static final String KEY_PWD_FAULT_TIMES = "cache_pwd_fault_times";
    private static final String KEY_PWD_LOGIN_PHONE = "cache_pwd_login_phone";
    private static final String KEY_GIFT_LIST = "cache_gift_list";
    private static final String KEY_SPLASH_PICTURE = "cache_splash_picture";
    private static final String KEY_HOME_ROOM_TAGS = "cache_home_room_tags";
    private static final String KEY_FACE_UNITY = "cache_face_unity_configure";
    private static final String KEY_STICKER_VERSION = "cache_room_sticker_version";
    private static final String KEY_STICKER_LIST = "cache_room_sticker_list";
    private static final String KEY_SEAT_LAYOUT_VERSION = "cache_seat_layout_version";
    private static final String KEY_SEAT_LAYOUT_LIST = "cache_seat_layout_list";
    private static final String KEY_AUDIENCE_ROOM_CONFIG = "cache_audience_room_config";
    private static final String KEY_AUTO_TRANSLATE = "cache_auto_translate";
    private static final String KEY_CLEAR_SCREEN = "cache_clear_screen";
    private static final String KEY_WALLET_ORDERS = "cache_wallet_orders";

    public static void saveCurrentAccountInfo(AccountInfo accountInfo) {
        MmkvStore.putObject(KEY_ACCOUNT_INFO, accountInfo);
    }

    /**
     * No fallback is passed here, so what an empty store returns is up to MmkvStore.getObject. The
     * same holds for the other object and list reads, except readAudienceRoomConfig.
     */
    public static AccountInfo readCurrentAccountInfo() {
        return MmkvStore.getObject(KEY_ACCOUNT_INFO, AccountInfo.class);
    }

    /**
     * The ticket is stored apart from the account, so saving one leaves the other unchanged.
     */
    public static void saveTicketInfo(TicketInfo ticketInfo) {
        MmkvStore.putObject(KEY_TICKET_INFO, ticketInfo);
    }

    public static TicketInfo readTicketInfo() {
        return MmkvStore.getObject(KEY_TICKET_INFO, TicketInfo.class);
    }

    public static void saveClientConfigure(ClientConfigure configure) {
        MmkvStore.putObject(KEY_CLIENT_CONFIGURE, configure);
    }

    public static ClientConfigure readClientConfigure() {
        return MmkvStore.getObject(KEY_CLIENT_CONFIGURE, ClientConfigure.class);
    }

    /**
     * True when the configuration names a landing page to open at start.
     */
    public static boolean readShouldSwitchSubPageIndex() {
        // Reads the configuration from the store on every call. A missing configuration yields
        // false rather than a NullPointerException, and so does a landing page of 0 or below: a
        // value of 2 gives true, while 0 gives false.
        ClientConfigure configure = readClientConfigure();
        return configure != null && configure.getStartLandingPage() > 0;
    }

    public static void saveInitInfo(InitInfo initInfo) {
        MmkvStore.putObject(KEY_INIT_INFO, initInfo);
    }

    public static InitInfo readInitInfo() {
        return MmkvStore.getObject(KEY_INIT_INFO, InitInfo.class);
    }

    public static void saveInitInfoSavingTime(long time) {
        MmkvStore.putLong(KEY_INIT_INFO_TIME, time);
    }

    /**
     * 0 when no time was ever saved.
     */
    public static long readInitInfoSavingTime() {
        return MmkvStore.getLong(KEY_INIT_INFO_TIME, 0L);
    }

    public static void saveLoginConf(List<LoginConf> list) {
        MmkvStore.putList(KEY_LOGIN_CONF, list);
    }

    public static List<LoginConf> readLoginConf() {
        return MmkvStore.getList(KEY_LOGIN_CONF, LoginConf.class);
    }

    public static void saveCountryInfo(List<CountryInfo> list) {
        MmkvStore.putList(KEY_COUNTRY_LIST, list);
    }

    public static List<CountryInfo> readCountryInfo() {
        return MmkvStore.getList(KEY_COUNTRY_LIST, CountryInfo.class);
    }

    public static void saveCountryVersionInfo(int version) {
        MmkvStore.putInt(KEY_COUNTRY_VERSION, version);
    }

    /**
     * -1 when nothing was saved, so a stored version of 0 or more can be told apart from an empty
     * store.
     */
    public static int readCountryVersionInfo() {
        return MmkvStore.getInt(KEY_COUNTRY_VERSION, -1);
    }

    public static void saveSelectCountryInfo(CountryInfo countryInfo) {
        MmkvStore.putObject(KEY_SELECT_COUNTRY, countryInfo);
    }

    public static CountryInfo readSelectCountryInfo() {
        return MmkvStore.getObject(KEY_SELECT_COUNTRY, CountryInfo.class);
    }

    public static void savePwdFaultTime(long time) {
        MmkvStore.putLong(KEY_PWD_FAULT_TIME, time);
    }

    public static long readPwdFaultTime() {
        // Both fault reads default to 0, meaning no failure time and no failures when nothing was
        // saved.
        return MmkvStore.getLong(KEY_PWD_FAULT_TIME, 0L);
    }

    public static void savePwdFaultTimes(int times) {
        MmkvStore.putInt(KEY_PWD_FAULT_TIMES, times);
    }

    public static int readPwdFaultTimes() {
        return MmkvStore.getInt(KEY_PWD_FAULT_TIMES, 0);
    }

    public static void savePwdLoginPhone(String phone) {
        // A null phone is stored as the empty string, so this method never hands null to
        // putString.
        MmkvStore.putString(KEY_PWD_LOGIN_PHONE, phone == null ? "" : phone);
    }

    public static String readPwdLoginPhone() {
        return MmkvStore.getString(KEY_PWD_LOGIN_PHONE);
    }

    public static void saveGiftList(GiftListInfo giftListInfo) {
        MmkvStore.putObject(KEY_GIFT_LIST, giftListInfo);
    }

    public static GiftListInfo readGiftList() {
        return MmkvStore.getObject(KEY_GIFT_LIST, GiftListInfo.class);
    }

    public static void saveSplashPicture(String path) {
        // As with the phone, null becomes the empty string before it is stored.
        MmkvStore.putString(KEY_SPLASH_PICTURE, path == null ? "" : path);
    }

    public static String readSplashPicture() {
        return MmkvStore.getString(KEY_SPLASH_PICTURE);
    }

    public static void putHomeRoomTagList(List<VideoRoomTagInfo> list) {
        MmkvStore.putList(KEY_HOME_ROOM_TAGS, list);
    }

    public static List<VideoRoomTagInfo> getHomeRoomTagList() {
        // Wraps the stored list in a new ArrayList, so a caller that adds to or removes from the
        // result does not change the list that getList returned.
        return new ArrayList<>(MmkvStore.getList(KEY_HOME_ROOM_TAGS, VideoRoomTagInfo.class));
    }

    public static void saveFaceUnityConfigure(FaceUnityConfigure configure) {
        MmkvStore.putObject(KEY_FACE_UNITY, configure);
    }

    public static FaceUnityConfigure readFaceUnityConfigure() {
        return MmkvStore.getObject(KEY_FACE_UNITY, FaceUnityConfigure.class);
    }

    public static void saveRoomStickerVersion(int version) {
        MmkvStore.putInt(KEY_STICKER_VERSION, version);
    }

    public static int readRoomStickerVersion() {
        // -1 when no sticker version was saved, matching the country version default.
        return MmkvStore.getInt(KEY_STICKER_VERSION, -1);
    }

    /**
     * The sticker list and its version are written by separate calls, so saving only one leaves
     * the pair out of step.
     */
    public static void saveRoomStickerList(List<StickerInfo> list) {
        MmkvStore.putList(KEY_STICKER_LIST, list);
    }

    public static List<StickerInfo> readRoomStickerList() {
        return MmkvStore.getList(KEY_STICKER_LIST, StickerInfo.class);
    }

    public static void saveMicSeatLayoutVersion(int version) {
        MmkvStore.putInt(KEY_SEAT_LAYOUT_VERSION, version);
    }

    public static int readMicSeatLayoutVersion() {
        // Unlike the sticker and country versions, this defaults to 0, so a saved version of 0
        // reads the same as no version at all.
        return MmkvStore.getInt(KEY_SEAT_LAYOUT_VERSION, 0);
    }

    public static void saveMicSeatLayoutTypeList(List<SeatRes> list) {
        MmkvStore.putList(KEY_SEAT_LAYOUT_LIST, list);
    }

    public static List<SeatRes> readMicSeatLayoutTypeList() {
        return MmkvStore.getList(KEY_SEAT_LAYOUT_LIST, SeatRes.class);
    }

    public static void saveAudienceRoomConfig(AudienceRoomConfig config) {
        MmkvStore.putObject(KEY_AUDIENCE_ROOM_CONFIG, config);
    }

    public static AudienceRoomConfig readAudienceRoomConfig() {
        // Never returns null. When getObject gives null, a new AudienceRoomConfig with its
        // constructor defaults is returned, and that object is not written back to the store.
        AudienceRoomConfig config = MmkvStore.getObject(KEY_AUDIENCE_ROOM_CONFIG, AudienceRoomConfig.class);
        return config != null ? config : new AudienceRoomConfig();
    }

    public static void saveAutoTranslateState() {
        // Always writes true; no method here stores false under this key.
        MmkvStore.putBool(KEY_AUTO_TRANSLATE, true);
    }

    public static Boolean readAutoTranslateState() {
        // Returns the boxed Boolean from getBool as it comes, with no default supplied.
        return MmkvStore.getBool(KEY_AUTO_TRANSLATE);
    }

    /**
     * Marks the clear-screen guide as seen.
     */
    public static void putClearScreenState() {
        // The flag is stored inverted: writing false is what turns readClearScreenState from its
        // true default to false.
        MmkvStore.putBool(KEY_CLEAR_SCREEN, false);
    }

    /**
     * True until the clear-screen guide was dismissed once.
     */
    public static boolean readClearScreenState() {
        return MmkvStore.getBoolWithDefault(KEY_CLEAR_SCREEN, true);
    }

    public static List<OrderInfo> readWalletOrderRecord() {
        // Copied into a new ArrayList, as getHomeRoomTagList does, so callers may edit the result.
        return new ArrayList<>(MmkvStore.getList(KEY_WALLET_ORDERS, OrderInfo.class));
    }
}
