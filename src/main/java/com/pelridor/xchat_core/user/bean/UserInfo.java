/*
 * Holds one user's profile as a Realm-persisted record. The same record can also move as a Java
 * Serializable, as an Android Parcel, and as JSON mapped by Gson. Most public getters and setters
 * go through the matching realmGet$ and realmSet$ pair, which in this class simply reads or writes
 * the backing field. A second group of fields (roles, country, VIP, wear, language, CP list and
 * others) is read and written directly instead. Role and permission checks scan the userRoles and
 * officialAuthority lists for fixed integer codes. writeToParcel and the Parcel constructor must
 * move the same subset of fields in the same order.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.home.CountryInfo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelridor_xchat_core_user_bean_UserInfoRealmProxyInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Extending RealmObject and implementing the Realm proxy interface lets a Realm-managed copy
 * override the realmGet$/realmSet$ methods to reach the database. On an unmanaged instance, such
 * as one built by Gson or from a Parcel, each of those methods touches only the field of this
 * object.
 */
public class UserInfo extends RealmObject implements Serializable, Parcelable, com_pelridor_xchat_core_user_bean_UserInfoRealmProxyInterface {

    /**
     * Identity codes held in userRoles. isGeneralUser, isAnchor, isGuildManager, isOuterTube and
     * isGuildWhiteList test the literal values 0, 1, 2, 3 and 5 rather than these constants, so
     * renumbering a constant here does not change those checks.
     */
    public static final byte IDENTITY_USER = 0;//普通用户
    public static final byte IDENTITY_ANCHOR = 1;//主播
    public static final byte IDENTITY_MANAGER = 2;//公会管理员
    public static final byte IDENTITY_OUTER_TUBE = 3;//外内管
    public static final byte IDENTITY_AGENT = 4;//官方代理
    public static final byte IDENTITY_WHITE_LIST = 5;//白名单

    /**
     * 用户身份认证成功
     */
    public static final int USER_AVATAR_STATE_PASS = 1;
    /**
     * 用户身份认证失败
     */
    public static final int USER_AVATAR_STATE_NOT_PASS = 2;
    /**
     * 等待审核
     */
    public static final int USER_AVATAR_STATE_WAIT_DEAL = 0;

    /**
     * 未提交
     */
    public static final int WITH_DRAW_STATUS_WAIT_IDENTIFY = 0;
    /**
     * 身份认证失败
     */
    public static final int WITH_DRAW_STATUS_NOT_PASS = 1;
    /**
     * 身份认证成功
     */
    public static final int WITH_DRAW_STATUS_PASS = 2;

    /**
     * Gender codes compared with the gender field by isMale, isMan and isGril. Any other value,
     * including the default 0 of a new object, makes all three return false.
     */
    public static final int GENDER_MALE = 1;

    public static final int GENDER_FEMALE = 2;
    //用户离线
    public static final int USER_STATE_OFF_LINE = 0;
    //用户离开
    public static final int USER_STATE_LEAVE = 1;
    //用户忙碌
    public static final int USER_STATE_BUSY = 2;
    //用户在线
    public static final int USER_STATE_ON_LINE = 3;
    //用户直播
    public static final int USER_STATE_LIVING = 4;
    /**
     * Permission codes matched against the entries of officialAuthority by
     * isOuterTubePermissionLegal. They cover 1 to 9 but are declared out of numeric order, so
     * check the values, not the positions, when adding one.
     */
    public static final int RESET_AVATAR_PERMISSION = 4;
    public static final int RESET_COVER_PERMISSION = 3;
    public static final int LIVE_BAN_PERMISSION = 1;
    public static final int ACCOUNT_BAN_PERMISSION = 2;
    public static final int PREVENT_KICK_OFF_PERMISSION = 7;
    public static final int PREVENT_ADD_BLACKLIST = 8;
    public static final int KICK_OFF_PERMISSION = 5;
    public static final int WARNING_PERMISSION = 6;
    public static final int VIDEO_ROOM_RECORD_PERMISSION = 9;

    /**
     * Same values as GENDER_MALE and GENDER_FEMALE, so either pair compares equal against the
     * gender field.
     */
    public static final int USER_GENDER_MALE = 1;
    public static final int USER_GENDER_FEMALE = 2;
    /**
     * cardBgUrl, chatFrameUrl and roomCover are public and have accessor pairs near the end of the
     * class, but no getX/setX wrapper. toString reads the first two through realmGet$. roomCover
     * appears in neither toString nor the Parcel.
     */
    public String cardBgUrl;
    public String chatFrameUrl;     //公屏聊天框
    public String roomCover;    // 直播间封面
    /**
     * Realm primary key, so a Realm can hold at most one stored UserInfo per uid. It is also the
     * first value written to and read from a Parcel.
     */
    @PrimaryKey
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    /**
     * Gson fills this field from the JSON key liveRoomId and writes it back under that key; a JSON
     * key named roomId is not mapped here. It is not carried through a Parcel, so it is null after
     * unparceling.
     */
    @SerializedName("liveRoomId")
    private String roomId;
    private long inRoomUid;
    private String lastUserAvatar; //上次审核通过的头像
    private int gender;
    private long birth;
    private String birthStr;
    private String signture;
    private String userVoice;
    private int voiceDura;
    private long followNum; //关注数
    private long fansNum;
    private long fortune;          //可领取的总钱数
    private int defUser;
    /**
     * isOpenCall and isRecharge are public and are reached only through their realmGet$/realmSet$
     * pair and toString. They have no is/set wrapper and are not parceled.
     */
    public boolean isOpenCall;
    public boolean isRecharge;
    private String region;
    private String userDesc;
    /**
     * The only list written to the Parcel. The Parcel constructor always replaces it with a new
     * RealmList before filling it, so an unparceled object never has it null.
     */
    private RealmList<UserPhoto> privatePhoto;
    private int experLevel;
    private String experLevelPic;
    private int charmLevel;
    private String charmLevelPic;
    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic;
    private String phone;
    private String carUrl;
    private String carName;
    private String headwearUrl;
    private String headwearVggUrl;
    private String headwearName;
    private long createTime;
    private boolean isFans;
    private long tol;
    private int findNewUsers;
    private String newUserPic;
    private String province;//归属-省
    private String city;//归属-市
    private int height;
    private int auditStatus;
    private int anchorStatus;
    private int age;
    private boolean isNewRegister;
    /**
     * Permission codes read by isOuterTubePermissionLegal. No getter, setter or Realm accessor
     * touches this field, so it is filled through field-level mapping such as Gson's. It is
     * neither printed by toString nor parceled.
     */
    private List<Integer> officialAuthority;
    /**
     * A user can hold several identity codes at once: for example, [1, 3] makes both isAnchor and
     * isOuterTube true. Every role check skips null entries.
     */
    private List<Integer> userRoles;
    /**
     * countryInfo, totalDiamondNum, wear, roomOpenFlag and vip have plain getters and setters that
     * skip the Realm accessors, and none of them is parceled.
     */
    private CountryInfo countryInfo;
    private double totalDiamondNum;
    private List<String> wear;
    private boolean roomOpenFlag;
    private VipDetailInfo vip;
    /**
     * showNickBySvga returns true only for 1; 0 and any other code give false.
     */
    public int headwearType;  //头饰样式(0.该头饰是普通的static头饰,1:特效DynamicDrawable)
    public String headwearTextColor;//头饰字体颜色 0x????
    private int livingRoomType;//直播间类型
    private int inRoomType;//用户在那个房间
    private boolean haveChatRoom;
    /**
     * cpList has no Realm accessor, while the CP fields below do. All CP data is left out of the
     * Parcel.
     */
    private List<String> cpList;//用户已绑定CP列表
    private long cpUid;//CP_UID
    private String cpVgg;//CP_头饰_动态头饰高清图
    private String cpHeadwearUrl;//CP_头饰_ps大图
    private String cpAvatar;//CP_头像
    private String cpNick;//CP_昵称
    /**
     * Meant to hold one of the USER_STATE constants 0 to 4. The default 0 equals
     * USER_STATE_OFF_LINE, so an unset state reads as offline.
     */
    private int userState;//用户状态
    /**
     * Starts at -1, outside the 0, 1, 2 range of the USER_AVATAR_STATE constants. A fresh object,
     * including one rebuilt from a Parcel (which never sets this field), matches none of those
     * states until a value is assigned.
     */
    private int userAvatarState = -1;
    private int bestFriendNum;//好友数量
    private int callPrice;//视频通话单价
    private int callDiamond;//视频累计收取钻石
    private boolean isPayPassword; //是否设置过支付密码
    /**
     * The default 0 equals WITH_DRAW_STATUS_WAIT_IDENTIFY. Here 1 means not passed and 2 means
     * passed, while for userAvatarState 1 means passed, so do not mix the two constant sets.
     */
    private int withdrawStatus; //可提现金额认证
    private boolean ignoreCheckOpenLive; // 忽略充值钻石的开直播间资质认证
    private boolean ignoreWithdraw; // 忽略提现认证
    private float redbeanNum;
    private boolean freeCall;
    private String agoraKey;
    private LanguageInfo language;//是否选择了语言
    private List<String> avatarHistory;//历史头像

    public int gloryLevel;//荣誉等级
    public String gloryLevelPic;//荣誉等级图片
    /**
     * Explicitly 0, the same as the Java default. toString prints it through its accessor, but it
     * is not parceled.
     */
    public int erbanPrettyLevel = 0;
    /**
     * 用户佩戴的勋章
     */
    public RealmList<UserMedalInfo> medalWearList;

    /**
     * A second UserMedalInfo list beside medalWearList, with its own getter, setter and accessor
     * pair. Neither medal list is parceled, so both are null after unparceling.
     */
    public RealmList<UserMedalInfo> pre;

    /**
     * Reached only through realmGet$callType/realmSet$callType and toString, and not written to
     * the Parcel.
     */
    public int callType;//是否使用透明框 0 钻石  1 豆  3 透明框

    /**
     * Parcelable factory that the Android framework looks up by this exact name. createFromParcel
     * hands the Parcel to the protected constructor, which must read fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable.Creator expects; no
            // UserInfo objects are created.
            return new UserInfo[size];
        }
    };

    /**
     * Realm needs this no-argument constructor to create instances, and Gson uses it when present.
     * For objects from both, the field initializers therefore apply (userAvatarState = -1,
     * erbanPrettyLevel = 0).
     */
    public UserInfo() {
    }

    /**
     * Static form of isMan for callers that hold only a gender code: isMale(1) is true, while
     * isMale(2) and isMale(0) are false.
     */
    public static boolean isMale(int gender) {
        return GENDER_MALE == gender;
    }

    /**
     * True only when anchorStatus is 4 or 2; for example, 3 or the default 0 gives false. The
     * value is read through getAnchorStatus, so a Realm-managed copy answers from its stored
     * value.
     */
    public boolean checkBroadcast() {
        return (getAnchorStatus() == 4 || getAnchorStatus() == 2);
    }

    /**
     * Reads headwearType through its accessor and returns true only when it is 1.
     */
    public boolean showNickBySvga() {
        return realmGet$headwearType() == 1;
    }

    /**
     * On an unmanaged object this returns the field's own list, not a copy, so edits by the caller
     * change this object.
     */
    public RealmList<UserPhoto> getPrivatePhoto() {
        return realmGet$privatePhoto();
    }

    public void setPrivatePhoto(RealmList<UserPhoto> privatePhoto) {
        realmSet$privatePhoto(privatePhoto);
    }

    public long getErbanNo() {
        return realmGet$erbanNo();
    }

    public void setErbanNo(long erbanNo) {
        realmSet$erbanNo(erbanNo);
    }

    public int getVoiceDura() {
        return realmGet$voiceDura();
    }

    public void setVoiceDura(int voiceDura) {
        realmSet$voiceDura(voiceDura);
    }

    public long getTol() {
        return realmGet$tol();
    }

    public void setTol(long tol) {
        realmSet$tol(tol);
    }

    public int getFindNewUsers() {
        return realmGet$findNewUsers();
    }

    public void setFindNewUsers(int findNewUsers) {
        realmSet$findNewUsers(findNewUsers);
    }

    public String getNewUserPic() {
        return realmGet$newUserPic();
    }

    public void setNewUserPic(String newUserPic) {
        realmSet$newUserPic(newUserPic);
    }

    public String getProvince() {
        return realmGet$province();
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public int getAuditStatus() {
        return realmGet$auditStatus();
    }

    public void setAuditStatus(int auditStatus) {
        realmSet$auditStatus(auditStatus);
    }

    public int getAnchorStatus() {
        return realmGet$anchorStatus();
    }

    public void setAnchorStatus(int anchorStatus) {
        realmSet$anchorStatus(anchorStatus);
    }

    public int getAge() {
        return realmGet$age();
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    public boolean isNewRegister() {
        return realmGet$isNewRegister();
    }

    public void setNewRegister(boolean newRegister) {
        realmSet$isNewRegister(newRegister);
    }

    public String getBirthStr() {
        return realmGet$birthStr();
    }

    public void setBirthStr(String birthStr) {
        realmSet$birthStr(birthStr);
    }

    /**
     * Direct field access with no Realm accessor. The returned list is the one the role checks
     * scan, so adding a code to it changes their answers immediately.
     */
    public List<Integer> getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(List<Integer> userRoles) {
        this.userRoles = userRoles;
    }

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    /**
     * Same value as getCountryInfo; both names read the one countryInfo field.
     */
    public CountryInfo getUserCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }

    public double getTotalDiamondNum() {
        return totalDiamondNum;
    }

    public void setTotalDiamondNum(double totalDiamondNum) {
        this.totalDiamondNum = totalDiamondNum;
    }

    public int getLivingRoomType() {
        return livingRoomType;
    }

    public void setLivingRoomType(int livingRoomType) {
        this.livingRoomType = livingRoomType;
    }

    public List<String> getWear() {
        return wear;
    }

    public void setWear(List<String> wear) {
        this.wear = wear;
    }

    public boolean isRoomOpenFlag() {
        return roomOpenFlag;
    }

    public void setRoomOpenFlag(boolean roomOpenFlag) {
        this.roomOpenFlag = roomOpenFlag;
    }

    public VipDetailInfo getVip() {
        return vip;
    }

    public void setVip(VipDetailInfo vip) {
        this.vip = vip;
    }

    public int getInRoomType() {
        return realmGet$inRoomType();
    }

    public void setInRoomType(int inRoomType) {
        realmSet$inRoomType(inRoomType);
    }

    public boolean isFreeCall() {
        return realmGet$freeCall();
    }

    public void setFreeCall(boolean freeCall) {
        realmSet$freeCall(freeCall);
    }

    public String getAgoraKey() {
        return realmGet$agoraKey();
    }

    public void setAgoraKey(String agoraKey) {
        realmSet$agoraKey(agoraKey);
    }

    public String getRoomId() {
        return realmGet$roomId();
    }

    public void setRoomId(String roomId) {
        realmSet$roomId(roomId);
    }

    public LanguageInfo getLanguage() {
        return language;
    }

    public void setLanguage(LanguageInfo language) {
        this.language = language;
    }

    public boolean isIgnoreWithdraw() {
        return realmGet$ignoreWithdraw();
    }

    public void setIgnoreWithdraw(boolean ignoreWithdraw) {
        realmSet$ignoreWithdraw(ignoreWithdraw);
    }

    public List<String> getAvatarHistory() {
        return avatarHistory;
    }

    public void setAvatarHistory(List<String> avatarHistory) {
        this.avatarHistory = avatarHistory;
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    public long getBirth() {
        return realmGet$birth();
    }

    public void setBirth(long birth) {
        realmSet$birth(birth);
    }

    public String getSignture() {
        return realmGet$signture();
    }

    public void setSignture(String signture) {
        realmSet$signture(signture);
    }

    public String getUserVoice() {
        return realmGet$userVoice();
    }

    public void setUserVoice(String userVoice) {
        realmSet$userVoice(userVoice);
    }

    public String getRegion() {
        return realmGet$region();
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public String getUserDesc() {
        return realmGet$userDesc();
    }

    public void setUserDesc(String userDesc) {
        realmSet$userDesc(userDesc);
    }

    public int getExperLevel() {
        return realmGet$experLevel();
    }

    public void setExperLevel(int experLevel) {
        realmSet$experLevel(experLevel);
    }

    public String getExperLevelPic() {
        return realmGet$experLevelPic();
    }

    public void setExperLevelPic(String experLevelPic) {
        realmSet$experLevelPic(experLevelPic);
    }

    public int getCharmLevel() {
        return realmGet$charmLevel();
    }

    public void setCharmLevel(int charmLevel) {
        realmSet$charmLevel(charmLevel);
    }

    public String getCharmLevelPic() {
        return realmGet$charmLevelPic();
    }

    public void setCharmLevelPic(String charmLevelPic) {
        realmSet$charmLevelPic(charmLevelPic);
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        realmSet$videoRoomExperLevel(videoRoomExperLevel);
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        realmSet$videoRoomExperLevelPic(videoRoomExperLevelPic);
    }

    public int getVideoRoomExperLevel() {
        return realmGet$videoRoomExperLevel();
    }

    public String getVideoRoomExperLevelPic() {
        return realmGet$videoRoomExperLevelPic();
    }

    public String getCarUrl() {
        return realmGet$carUrl();
    }

    public void setCarUrl(String carUrl) {
        realmSet$carUrl(carUrl);
    }

    public String getCarName() {
        return realmGet$carName();
    }

    public void setCarName(String carName) {
        realmSet$carName(carName);
    }

    public String getHeadwearUrl() {
        return realmGet$headwearUrl();
    }

    public void setHeadwearUrl(String headwearUrl) {
        realmSet$headwearUrl(headwearUrl);
    }

    public String getHeadwearVggUrl() {
        return realmGet$headwearVggUrl();
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        realmSet$headwearVggUrl(headwearVggUrl);
    }

    public String getHeadwearName() {
        return realmGet$headwearName();
    }

    public void setHeadwearName(String headwearName) {
        realmSet$headwearName(headwearName);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
    }

    public long getUid() {
        return realmGet$uid();
    }

    public void setUid(long uid) {
        realmSet$uid(uid);
    }

    public String getNick() {
        return realmGet$nick();
    }

    /**
     * Alias of getNick; both read nick through realmGet$nick.
     */
    public String getUserNick() {
        return realmGet$nick();
    }

    public void setNick(String nick) {
        realmSet$nick(nick);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public int getDefUser() {
        return realmGet$defUser();
    }

    public void setDefUser(int defUser) {
        realmSet$defUser(defUser);
    }

    public long getFollowNum() {
        return realmGet$followNum();
    }

    public void setFollowNum(long followNum) {
        realmSet$followNum(followNum);
    }

    public long getFortune() {
        return realmGet$fortune();
    }

    public void setFortune(long fortune) {
        realmSet$fortune(fortune);
    }

    public long getFansNum() {
        return realmGet$fansNum();
    }

    public void setFansNum(long fansNum) {
        realmSet$fansNum(fansNum);
    }

    public boolean isFans() {
        return realmGet$isFans();
    }

    public void setFans(boolean fans) {
        realmSet$isFans(fans);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    /**
     * Returns -1 until set. Compare it against USER_AVATAR_STATE_PASS, _NOT_PASS and _WAIT_DEAL
     * (1, 2 and 0).
     */
    public int getUserAvatarState() {
        return realmGet$userAvatarState();
    }

    public void setUserAvatarState(int userAvatarState) {
        realmSet$userAvatarState(userAvatarState);
    }

    /**
     * True when userRoles contains code 0 (IDENTITY_USER). A null or empty list gives false, so a
     * user with no roles at all is not treated as a general user.
     */
    public boolean isGeneralUser() {
        if (CollectionUtils.isEmpty(userRoles)) {
            return false;
        }
        // Linear scan that stops at the first match, so duplicate codes change nothing.
        for (Integer role : userRoles) {
            // The null check must come first: comparing a null Integer with 0 would unbox it and
            // throw a NullPointerException.
            if (role != null && role == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isGeneralUser, for code 1 (IDENTITY_ANCHOR). For example, userRoles [0, 1]
     * gives true, while [0] or null gives false.
     */
    public boolean isAnchor() {
        if (CollectionUtils.isEmpty(userRoles)) {
            return false;
        }
        for (Integer role : userRoles) {
            if (role != null && role == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan for code 2 (IDENTITY_MANAGER).
     */
    public boolean isGuildManager() {
        if (CollectionUtils.isEmpty(userRoles)) {
            return false;
        }
        for (Integer role : userRoles) {
            if (role != null && role == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan for code 3 (IDENTITY_OUTER_TUBE). isOuterTubePermissionLegal depends on this
     * returning true.
     */
    public boolean isOuterTube() {
        if (CollectionUtils.isEmpty(userRoles)) {
            return false;
        }
        for (Integer role : userRoles) {
            if (role != null && role == 3) {
                return true;
            }
        }
        return false;
    }



    /**
     * Same scan for code 5 (IDENTITY_WHITE_LIST).
     */
    public boolean isGuildWhiteList() {
        if (CollectionUtils.isEmpty(userRoles)) {
            return false;
        }
        for (Integer role : userRoles) {
            if (role != null && role == 5) {
                return true;
            }
        }
        return false;
    }


    /**
     * Grants a permission only when both conditions hold: the user has role 3 and
     * officialAuthority lists the given code. Example: userRoles [3] with officialAuthority [1, 5]
     * gives true for KICK_OFF_PERMISSION (5) and false for WARNING_PERMISSION (6). userRoles [1]
     * with the same authorities gives false for every code.
     */
    public boolean isOuterTubePermissionLegal(int permissionStatus) {
        // A null authority list or a missing role 3 ends the check before the list is read.
        if (officialAuthority == null || !isOuterTube()) {
            return false;
        }
        // Catches the empty list; null was already handled above.
        if (CollectionUtils.isEmpty(officialAuthority)) {
            return false;
        }
        // Each non-null entry is unboxed and compared with the requested code, and the first match
        // returns true.
        for (Integer authority : officialAuthority) {
            if (authority != null && authority == permissionStatus) {
                return true;
            }
        }
        return false;
    }


    /**
     * True only when gender is 1. Unlike isMale, it reads this object's own gender through
     * getGender.
     */
    public boolean isMan() {
        return GENDER_MALE == getGender();
    }

    /**
     * True only when gender is 2. A gender of 0 makes both isMan and isGril false.
     */
    public boolean isGril() {
        return GENDER_FEMALE == getGender();
    }

    public String getCpAvatar() {
        return realmGet$cpAvatar();
    }

    public void setCpAvatar(String cpAvatar) {
        realmSet$cpAvatar(cpAvatar);
    }

    public String getCpNick() {
        return realmGet$cpNick();
    }

    public void setCpNick(String cpNick) {
        realmSet$cpNick(cpNick);
    }

    public int getUserState() {
        return realmGet$userState();
    }

    public void setUserState(int userState) {
        realmSet$userState(userState);
    }

    /**
     * Direct field access like the other non-accessor fields, and the list is not parceled.
     */
    public List<String> getCpList() {
        return cpList;
    }

    public void setCpList(List<String> cpList) {
        this.cpList = cpList;
    }

    public long getCpUid() {
        return realmGet$cpUid();
    }

    public void setCpUid(long cpUid) {
        realmSet$cpUid(cpUid);
    }

    public String getCpVgg() {
        return realmGet$cpVgg();
    }

    public void setCpVgg(String cpVgg) {
        realmSet$cpVgg(cpVgg);
    }

    public String getCpHeadwearUrl() {
        return realmGet$cpHeadwearUrl();
    }

    public void setCpHeadwearUrl(String cpHeadwearUrl) {
        realmSet$cpHeadwearUrl(cpHeadwearUrl);
    }

    public int getBestFriendNum() {
        return realmGet$bestFriendNum();
    }

    public void setBestFriendNum(int bestFriendNum) {
        realmSet$bestFriendNum(bestFriendNum);
    }

    public int getCallPrice() {
        return realmGet$callPrice();
    }

    public void setCallPrice(int callPrice) {
        realmSet$callPrice(callPrice);
    }

    public int getCallDiamond() {
        return realmGet$callDiamond();
    }

    public void setCallDiamond(int callDiamond) {
        realmSet$callDiamond(callDiamond);
    }

    public boolean isPayPassword() {
        return realmGet$isPayPassword();
    }

    public void setPayPassword(boolean payPassword) {
        realmSet$isPayPassword(payPassword);
    }

    public boolean isIgnoreCheckOpenLive() {
        return realmGet$ignoreCheckOpenLive();
    }

    public void setIgnoreCheckOpenLive(boolean ignoreCheckOpenLive) {
        realmSet$ignoreCheckOpenLive(ignoreCheckOpenLive);
    }

    public float getRedbeanNum() {
        return realmGet$redbeanNum();
    }

    public void setRedbeanNum(float redbeanNum) {
        realmSet$redbeanNum(redbeanNum);
    }

    public int getWithdrawStatus() {
        return realmGet$withdrawStatus();
    }

    public void setWithdrawStatus(int withdrawStatus) {
        realmSet$withdrawStatus(withdrawStatus);
    }

    public boolean isHaveChatRoom() {
        return haveChatRoom;
    }

    public void setHaveChatRoom(boolean haveChatRoom) {
        this.haveChatRoom = haveChatRoom;
    }

    public long getInRoomUid() {
        return realmGet$inRoomUid();
    }

    public void setInRoomUid(long inRoomUid) {
        realmSet$inRoomUid(inRoomUid);
    }

    public String getLastUserAvatar() {
        return realmGet$lastUserAvatar();
    }

    public void setLastUserAvatar(String lastUserAvatar) {
        realmSet$lastUserAvatar(lastUserAvatar);
    }

    /**
     * Reads medalWearList through its accessor. It is null unless set, including after
     * unparceling.
     */
    public RealmList<UserMedalInfo> getMedalWearList() {
        return realmGet$medalWearList();
    }

    public void setMedalWearList(RealmList<UserMedalInfo> medalWearList) {
        realmSet$medalWearList(medalWearList);
    }

    public void setPre(RealmList<UserMedalInfo> pre) {
        realmSet$pre(pre);
    }

    public RealmList<UserMedalInfo> getPre() {
        return realmGet$pre();
    }

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields with an accessor pair are read through realmGet$, and the others from the field
     * itself, so on a managed object the first group shows stored values. Lists and nested objects
     * print through their own toString. roomCover and officialAuthority are left out.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "uid=" + realmGet$uid() +
                ", erbanNo=" + realmGet$erbanNo() +
                ", nick='" + realmGet$nick() + '\'' +
                ", avatar='" + realmGet$avatar() + '\'' +
                ", inRoomUid=" + realmGet$inRoomUid() +
                ", lastUserAvatar='" + realmGet$lastUserAvatar() + '\'' +
                ", gender=" + realmGet$gender() +
                ", birth=" + realmGet$birth() +
                ", birthStr='" + realmGet$birthStr() + '\'' +
                ", signture='" + realmGet$signture() + '\'' +
                ", userVoice='" + realmGet$userVoice() + '\'' +
                ", voiceDura=" + realmGet$voiceDura() +
                ", followNum=" + realmGet$followNum() +
                ", fansNum=" + realmGet$fansNum() +
                ", fortune=" + realmGet$fortune() +
                ", defUser=" + realmGet$defUser() +
                ", chatFrameUrl='" + realmGet$chatFrameUrl() + '\'' +
                ", cardBgUrl='" + realmGet$cardBgUrl() + '\'' +
                ", isOpenCall=" + realmGet$isOpenCall() +
                ", isRecharge=" + realmGet$isRecharge() +
                ", region='" + realmGet$region() + '\'' +
                ", userDesc='" + realmGet$userDesc() + '\'' +
                ", privatePhoto=" + realmGet$privatePhoto() +
                ", experLevel=" + realmGet$experLevel() +
                ", experLevelPic='" + realmGet$experLevelPic() + '\'' +
                ", charmLevel=" + realmGet$charmLevel() +
                ", charmLevelPic='" + realmGet$charmLevelPic() + '\'' +
                ", videoRoomExperLevel=" + realmGet$videoRoomExperLevel() +
                ", videoRoomExperLevelPic='" + realmGet$videoRoomExperLevelPic() + '\'' +
                ", phone='" + realmGet$phone() + '\'' +
                ", carUrl='" + realmGet$carUrl() + '\'' +
                ", carName='" + realmGet$carName() + '\'' +
                ", headwearUrl='" + realmGet$headwearUrl() + '\'' +
                ", headwearVggUrl='" + realmGet$headwearVggUrl() + '\'' +
                ", headwearName='" + realmGet$headwearName() + '\'' +
                ", createTime=" + realmGet$createTime() +
                ", isFans=" + realmGet$isFans() +
                ", tol=" + realmGet$tol() +
                ", findNewUsers=" + realmGet$findNewUsers() +
                ", newUserPic='" + realmGet$newUserPic() + '\'' +
                ", province='" + realmGet$province() + '\'' +
                ", city='" + realmGet$city() + '\'' +
                ", height=" + realmGet$height() +
                ", auditStatus=" + realmGet$auditStatus() +
                ", anchorStatus=" + realmGet$anchorStatus() +
                ", age=" + realmGet$age() +
                ", isNewRegister=" + realmGet$isNewRegister() +
                ", countryInfo=" + countryInfo +
                ", userRoles=" + userRoles +
                ", totalDiamondNum=" + totalDiamondNum +
                ", wear=" + wear +
                ", roomOpenFlag=" + roomOpenFlag +
                ", vip=" + vip +
                ", headwearType=" + realmGet$headwearType() +
                ", headwearTextColor='" + realmGet$headwearTextColor() + '\'' +
                ", livingRoomType=" + livingRoomType +
                ", inRoomType=" + realmGet$inRoomType() +
                ", haveChatRoom=" + haveChatRoom +
                ", cpList=" + cpList +
                ", cpUid=" + realmGet$cpUid() +
                ", cpVgg='" + realmGet$cpVgg() + '\'' +
                ", cpHeadwearUrl='" + realmGet$cpHeadwearUrl() + '\'' +
                ", cpAvatar='" + realmGet$cpAvatar() + '\'' +
                ", cpNick='" + realmGet$cpNick() + '\'' +
                ", userState=" + realmGet$userState() +
                ", userAvatarState=" + realmGet$userAvatarState() +
                ", bestFriendNum=" + realmGet$bestFriendNum() +
                ", callPrice=" + realmGet$callPrice() +
                ", callDiamond=" + realmGet$callDiamond() +
                ", isPayPassword=" + realmGet$isPayPassword() +
                ", withdrawStatus=" + realmGet$withdrawStatus() +
                ", ignoreCheckOpenLive=" + realmGet$ignoreCheckOpenLive() +
                ", redbeanNum=" + realmGet$redbeanNum() +
                ", freeCall=" + realmGet$freeCall() +
                ", agoraKey='" + realmGet$agoraKey() + '\'' +
                ", roomId='" + realmGet$roomId() + '\'' +
                ", language=" + language +
                ", ignoreWithdraw=" + realmGet$ignoreWithdraw() +
                ", avatarHistory=" + avatarHistory +
                ", gloryLevel=" + realmGet$gloryLevel() +
                ", gloryLevelPic='" + realmGet$gloryLevelPic() + '\'' +
                ", erbanPrettyLevel=" + realmGet$erbanPrettyLevel() +
                ", medalWearList=" + realmGet$medalWearList() +
                ", pre=" + realmGet$pre() +
                ", callType=" + realmGet$callType() +
                '}';
    }

    /**
     * Writes 42 values in a fixed order that the Parcel constructor reads back one for one.
     * Inserting, removing or reordering a write without the same change there shifts every later
     * read. Fields not written (roomId, userRoles, CP data, medals, call and withdraw data and
     * others) come back with their Java defaults or initializers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$uid());
        dest.writeLong(realmGet$erbanNo());
        dest.writeString(realmGet$nick());
        dest.writeString(realmGet$avatar());
        dest.writeInt(realmGet$gender());
        dest.writeLong(realmGet$birth());
        dest.writeString(realmGet$birthStr());
        dest.writeString(realmGet$signture());
        dest.writeString(realmGet$userVoice());
        dest.writeInt(realmGet$voiceDura());
        dest.writeLong(realmGet$followNum());
        dest.writeLong(realmGet$fansNum());
        dest.writeLong(realmGet$fortune());
        dest.writeInt(realmGet$defUser());
        dest.writeString(realmGet$region());
        dest.writeString(realmGet$userDesc());
        // Writes the photo list with Parcel.writeList. The constructor reads it back using the
        // UserPhoto class loader so the elements can be recreated.
        dest.writeList(realmGet$privatePhoto());
        dest.writeInt(realmGet$experLevel());
        dest.writeString(realmGet$experLevelPic());
        dest.writeInt(realmGet$charmLevel());
        dest.writeString(realmGet$charmLevelPic());
        dest.writeInt(realmGet$videoRoomExperLevel());
        dest.writeString(realmGet$videoRoomExperLevelPic());
        dest.writeString(realmGet$phone());
        dest.writeString(realmGet$carUrl());
        dest.writeString(realmGet$carName());
        dest.writeString(realmGet$headwearUrl());
        dest.writeString(realmGet$headwearVggUrl());
        dest.writeString(realmGet$headwearName());
        dest.writeLong(realmGet$createTime());
        dest.writeLong(realmGet$tol());
        dest.writeInt(realmGet$findNewUsers());
        dest.writeString(realmGet$newUserPic());
        dest.writeString(realmGet$province());
        dest.writeString(realmGet$city());
        dest.writeInt(realmGet$height());
        dest.writeInt(realmGet$auditStatus());
        dest.writeInt(realmGet$anchorStatus());
        dest.writeInt(realmGet$age());
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (realmGet$isNewRegister() ? 1 : 0));
        // gloryLevel and gloryLevelPic are the last two values written, so the constructor must
        // read them last.
        dest.writeInt(realmGet$gloryLevel());
        dest.writeString(realmGet$gloryLevelPic());
    }

    /**
     * Reads in exactly the order writeToParcel writes. Field initializers run before this body, so
     * every unparceled object starts with userAvatarState at -1 and erbanPrettyLevel at 0.
     */
    protected UserInfo(Parcel in) {
        realmSet$uid( in.readLong());
        realmSet$erbanNo( in.readLong());
        realmSet$nick( in.readString());
        realmSet$avatar( in.readString());
        realmSet$gender( in.readInt());
        realmSet$birth( in.readLong());
        realmSet$birthStr( in.readString());
        realmSet$signture( in.readString());
        realmSet$userVoice( in.readString());
        realmSet$voiceDura( in.readInt());
        realmSet$followNum( in.readLong());
        realmSet$fansNum( in.readLong());
        realmSet$fortune( in.readLong());
        realmSet$defUser( in.readInt());
        realmSet$region( in.readString());
        realmSet$userDesc( in.readString());
        // readList adds into an existing list, so a new RealmList must be set first. Reading a
        // non-empty list into a null field would throw.
        realmSet$privatePhoto(new RealmList<>());
        in.readList(realmGet$privatePhoto(), UserPhoto.class.getClassLoader());
        realmSet$experLevel( in.readInt());
        realmSet$experLevelPic( in.readString());
        realmSet$charmLevel( in.readInt());
        realmSet$charmLevelPic( in.readString());
        realmSet$videoRoomExperLevel( in.readInt());
        realmSet$videoRoomExperLevelPic( in.readString());
        realmSet$phone( in.readString());
        realmSet$carUrl( in.readString());
        realmSet$carName( in.readString());
        realmSet$headwearUrl( in.readString());
        realmSet$headwearVggUrl( in.readString());
        realmSet$headwearName( in.readString());
        realmSet$createTime( in.readLong());
        realmSet$tol( in.readLong());
        realmSet$findNewUsers( in.readInt());
        realmSet$newUserPic( in.readString());
        realmSet$province( in.readString());
        realmSet$city( in.readString());
        realmSet$height( in.readInt());
        realmSet$auditStatus( in.readInt());
        realmSet$anchorStatus( in.readInt());
        realmSet$age( in.readInt());
        // Any nonzero byte reads as true, matching the 1/0 encoding written above.
        realmSet$isNewRegister( in.readByte() != 0);
        realmSet$gloryLevel( in.readInt());
        realmSet$gloryLevelPic( in.readString());
    }

    /**
     * From here to the end of the class, each accessor pair reads or writes its field directly.
     * The public getters above call these pairs instead of touching the fields, so a Realm-managed
     * copy can answer from the database.
     */
    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(long value) {
        this.uid = value;
    }

    @Override
    public long realmGet$erbanNo() {
        return erbanNo;
    }

    @Override
    public void realmSet$erbanNo(long value) {
        this.erbanNo = value;
    }

    @Override
    public String realmGet$nick() {
        return nick;
    }

    @Override
    public void realmSet$nick(String value) {
        this.nick = value;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    @Override
    public String realmGet$roomId() {
        return roomId;
    }

    @Override
    public void realmSet$roomId(String value) {
        this.roomId = value;
    }

    @Override
    public long realmGet$inRoomUid() {
        return inRoomUid;
    }

    @Override
    public void realmSet$inRoomUid(long value) {
        this.inRoomUid = value;
    }

    @Override
    public String realmGet$lastUserAvatar() {
        return lastUserAvatar;
    }

    @Override
    public void realmSet$lastUserAvatar(String value) {
        this.lastUserAvatar = value;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(int value) {
        this.gender = value;
    }

    @Override
    public long realmGet$birth() {
        return birth;
    }

    @Override
    public void realmSet$birth(long value) {
        this.birth = value;
    }

    @Override
    public String realmGet$birthStr() {
        return birthStr;
    }

    @Override
    public void realmSet$birthStr(String value) {
        this.birthStr = value;
    }

    @Override
    public String realmGet$signture() {
        return signture;
    }

    @Override
    public void realmSet$signture(String value) {
        this.signture = value;
    }

    @Override
    public String realmGet$userVoice() {
        return userVoice;
    }

    @Override
    public void realmSet$userVoice(String value) {
        this.userVoice = value;
    }

    @Override
    public int realmGet$voiceDura() {
        return voiceDura;
    }

    @Override
    public void realmSet$voiceDura(int value) {
        this.voiceDura = value;
    }

    @Override
    public long realmGet$followNum() {
        return followNum;
    }

    @Override
    public void realmSet$followNum(long value) {
        this.followNum = value;
    }

    @Override
    public long realmGet$fansNum() {
        return fansNum;
    }

    @Override
    public void realmSet$fansNum(long value) {
        this.fansNum = value;
    }

    @Override
    public long realmGet$fortune() {
        return fortune;
    }

    @Override
    public void realmSet$fortune(long value) {
        this.fortune = value;
    }

    @Override
    public int realmGet$defUser() {
        return defUser;
    }

    @Override
    public void realmSet$defUser(int value) {
        this.defUser = value;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public void realmSet$region(String value) {
        this.region = value;
    }

    @Override
    public String realmGet$userDesc() {
        return userDesc;
    }

    @Override
    public void realmSet$userDesc(String value) {
        this.userDesc = value;
    }

    /**
     * Raw RealmList in the signature. Callers get RealmList<UserPhoto> through getPrivatePhoto,
     * which returns this value unchanged.
     */
    @Override
    public RealmList realmGet$privatePhoto() {
        return privatePhoto;
    }

    @Override
    public void realmSet$privatePhoto(RealmList value) {
        this.privatePhoto = value;
    }

    @Override
    public int realmGet$experLevel() {
        return experLevel;
    }

    @Override
    public void realmSet$experLevel(int value) {
        this.experLevel = value;
    }

    @Override
    public String realmGet$experLevelPic() {
        return experLevelPic;
    }

    @Override
    public void realmSet$experLevelPic(String value) {
        this.experLevelPic = value;
    }

    @Override
    public int realmGet$charmLevel() {
        return charmLevel;
    }

    @Override
    public void realmSet$charmLevel(int value) {
        this.charmLevel = value;
    }

    @Override
    public String realmGet$charmLevelPic() {
        return charmLevelPic;
    }

    @Override
    public void realmSet$charmLevelPic(String value) {
        this.charmLevelPic = value;
    }

    @Override
    public int realmGet$videoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    @Override
    public void realmSet$videoRoomExperLevel(int value) {
        this.videoRoomExperLevel = value;
    }

    @Override
    public String realmGet$videoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    @Override
    public void realmSet$videoRoomExperLevelPic(String value) {
        this.videoRoomExperLevelPic = value;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public String realmGet$carUrl() {
        return carUrl;
    }

    @Override
    public void realmSet$carUrl(String value) {
        this.carUrl = value;
    }

    @Override
    public String realmGet$carName() {
        return carName;
    }

    @Override
    public void realmSet$carName(String value) {
        this.carName = value;
    }

    @Override
    public String realmGet$headwearUrl() {
        return headwearUrl;
    }

    @Override
    public void realmSet$headwearUrl(String value) {
        this.headwearUrl = value;
    }

    @Override
    public String realmGet$headwearVggUrl() {
        return headwearVggUrl;
    }

    @Override
    public void realmSet$headwearVggUrl(String value) {
        this.headwearVggUrl = value;
    }

    @Override
    public String realmGet$headwearName() {
        return headwearName;
    }

    @Override
    public void realmSet$headwearName(String value) {
        this.headwearName = value;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(long value) {
        this.createTime = value;
    }

    @Override
    public boolean realmGet$isFans() {
        return isFans;
    }

    @Override
    public void realmSet$isFans(boolean value) {
        this.isFans = value;
    }

    @Override
    public long realmGet$tol() {
        return tol;
    }

    @Override
    public void realmSet$tol(long value) {
        this.tol = value;
    }

    @Override
    public int realmGet$findNewUsers() {
        return findNewUsers;
    }

    @Override
    public void realmSet$findNewUsers(int value) {
        this.findNewUsers = value;
    }

    @Override
    public String realmGet$newUserPic() {
        return newUserPic;
    }

    @Override
    public void realmSet$newUserPic(String value) {
        this.newUserPic = value;
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public void realmSet$province(String value) {
        this.province = value;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        this.city = value;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public void realmSet$height(int value) {
        this.height = value;
    }

    @Override
    public int realmGet$auditStatus() {
        return auditStatus;
    }

    @Override
    public void realmSet$auditStatus(int value) {
        this.auditStatus = value;
    }

    @Override
    public int realmGet$anchorStatus() {
        return anchorStatus;
    }

    @Override
    public void realmSet$anchorStatus(int value) {
        this.anchorStatus = value;
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public void realmSet$age(int value) {
        this.age = value;
    }

    @Override
    public boolean realmGet$isNewRegister() {
        return isNewRegister;
    }

    @Override
    public void realmSet$isNewRegister(boolean value) {
        this.isNewRegister = value;
    }

    @Override
    public boolean realmGet$isOpenCall() {
        return isOpenCall;
    }

    @Override
    public void realmSet$isOpenCall(boolean value) {
        this.isOpenCall = value;
    }

    @Override
    public boolean realmGet$isRecharge() {
        return isRecharge;
    }

    @Override
    public void realmSet$isRecharge(boolean value) {
        this.isRecharge = value;
    }

    @Override
    public int realmGet$inRoomType() {
        return inRoomType;
    }

    @Override
    public void realmSet$inRoomType(int value) {
        this.inRoomType = value;
    }

    @Override
    public long realmGet$cpUid() {
        return cpUid;
    }

    @Override
    public void realmSet$cpUid(long value) {
        this.cpUid = value;
    }

    @Override
    public String realmGet$cpVgg() {
        return cpVgg;
    }

    @Override
    public void realmSet$cpVgg(String value) {
        this.cpVgg = value;
    }

    @Override
    public String realmGet$cpHeadwearUrl() {
        return cpHeadwearUrl;
    }

    @Override
    public void realmSet$cpHeadwearUrl(String value) {
        this.cpHeadwearUrl = value;
    }

    @Override
    public String realmGet$cpAvatar() {
        return cpAvatar;
    }

    @Override
    public void realmSet$cpAvatar(String value) {
        this.cpAvatar = value;
    }

    @Override
    public String realmGet$cpNick() {
        return cpNick;
    }

    @Override
    public void realmSet$cpNick(String value) {
        this.cpNick = value;
    }

    @Override
    public int realmGet$userState() {
        return userState;
    }

    @Override
    public void realmSet$userState(int value) {
        this.userState = value;
    }

    /**
     * Returns the field even while it still holds the initial -1.
     */
    @Override
    public int realmGet$userAvatarState() {
        return userAvatarState;
    }

    @Override
    public void realmSet$userAvatarState(int value) {
        this.userAvatarState = value;
    }

    @Override
    public int realmGet$bestFriendNum() {
        return bestFriendNum;
    }

    @Override
    public void realmSet$bestFriendNum(int value) {
        this.bestFriendNum = value;
    }

    @Override
    public String realmGet$agoraKey() {
        return agoraKey;
    }

    @Override
    public void realmSet$agoraKey(String value) {
        this.agoraKey = value;
    }

    @Override
    public boolean realmGet$ignoreCheckOpenLive() {
        return ignoreCheckOpenLive;
    }

    @Override
    public void realmSet$ignoreCheckOpenLive(boolean value) {
        this.ignoreCheckOpenLive = value;
    }

    @Override
    public boolean realmGet$ignoreWithdraw() {
        return ignoreWithdraw;
    }

    @Override
    public void realmSet$ignoreWithdraw(boolean value) {
        this.ignoreWithdraw = value;
    }

    @Override
    public boolean realmGet$isPayPassword() {
        return isPayPassword;
    }

    @Override
    public void realmSet$isPayPassword(boolean value) {
        this.isPayPassword = value;
    }

    @Override
    public int realmGet$callPrice() {
        return callPrice;
    }

    @Override
    public void realmSet$callPrice(int value) {
        this.callPrice = value;
    }

    @Override
    public int realmGet$callDiamond() {
        return callDiamond;
    }

    @Override
    public void realmSet$callDiamond(int value) {
        this.callDiamond = value;
    }

    @Override
    public int realmGet$withdrawStatus() {
        return withdrawStatus;
    }

    @Override
    public void realmSet$withdrawStatus(int value) {
        this.withdrawStatus = value;
    }

    @Override
    public float realmGet$redbeanNum() {
        return redbeanNum;
    }

    @Override
    public void realmSet$redbeanNum(float value) {
        this.redbeanNum = value;
    }

    @Override
    public boolean realmGet$freeCall() {
        return freeCall;
    }

    @Override
    public void realmSet$freeCall(boolean value) {
        this.freeCall = value;
    }

    /**
     * chatFrameUrl and cardBgUrl are public, so code can also read them directly. On a
     * Realm-managed object, only this accessor pair reaches the stored value.
     */
    @Override
    public String realmGet$chatFrameUrl() {
        return chatFrameUrl;
    }

    @Override
    public void realmSet$chatFrameUrl(String value) {
        this.chatFrameUrl = value;
    }

    @Override
    public String realmGet$cardBgUrl() {
        return cardBgUrl;
    }

    @Override
    public void realmSet$cardBgUrl(String value) {
        this.cardBgUrl = value;
    }

    /**
     * roomCover accessor pair; no other method in the class reads roomCover.
     */
    @Override
    public String realmGet$roomCover() {
        return roomCover;
    }

    @Override
    public void realmSet$roomCover(String value) {
        this.roomCover = value;
    }

    /**
     * Raw RealmList in the signature. getMedalWearList and setMedalWearList wrap this pair with
     * the UserMedalInfo type.
     */
    @Override
    public RealmList realmGet$medalWearList() {
        return medalWearList;
    }

    @Override
    public void realmSet$medalWearList(RealmList value) {
        this.medalWearList = value;
    }

    /**
     * Backs getPre and setPre, with the same raw RealmList typing as the medal list above.
     */
    @Override
    public RealmList realmGet$pre() {
        return pre;
    }

    @Override
    public void realmSet$pre(RealmList value) {
        this.pre = value;
    }

    /**
     * gloryLevel and gloryLevelPic are carried by the Parcel, as its last two values.
     */
    @Override
    public int realmGet$gloryLevel() {
        return gloryLevel;
    }

    @Override
    public void realmSet$gloryLevel(int value) {
        this.gloryLevel = value;
    }

    @Override
    public String realmGet$gloryLevelPic() {
        return gloryLevelPic;
    }

    @Override
    public void realmSet$gloryLevelPic(String value) {
        this.gloryLevelPic = value;
    }

    /**
     * erbanPrettyLevel has no getX/setX wrapper; this pair and toString are its only readers in
     * the class.
     */
    @Override
    public int realmGet$erbanPrettyLevel() {
        return erbanPrettyLevel;
    }

    @Override
    public void realmSet$erbanPrettyLevel(int value) {
        this.erbanPrettyLevel = value;
    }

    @Override
    public String realmGet$headwearTextColor() {
        return headwearTextColor;
    }

    @Override
    public void realmSet$headwearTextColor(String value) {
        this.headwearTextColor = value;
    }

    /**
     * Read by showNickBySvga, where a value of 1 makes it return true.
     */
    @Override
    public int realmGet$headwearType() {
        return headwearType;
    }

    @Override
    public void realmSet$headwearType(int value) {
        this.headwearType = value;
    }

    /**
     * callType is reached only through this pair and toString, so it keeps its default 0 after
     * unparceling.
     */
    @Override
    public int realmGet$callType() {
        return callType;
    }

    @Override
    public void realmSet$callType(int value) {
        this.callType = value;
    }
}
