/*
 * Holds the tokens and login-page context from an authentication flow, so they can travel between
 * Android components as a Parcelable. Fields are set through plain setters, then writeToParcel
 * flattens them and CREATOR rebuilds a copy through the protected Parcel constructor. Those two
 * methods must handle the same fields in the same order and types.
 */
package com.pelridor.xchat_core.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {
    /**
     * The TYPE_ constants are the intended values for pageType. Nothing in this class checks that
     * pageType holds one of them.
     */
    public static final int TYPE_LOGIN = 2;
    /**
     * 账号密码登录页
     */
    public static final int TYPE_PASS_WORD_LOGIN = 6;
    /**
     * 手机密码登录页
     */
    public static final int TYPE_PHONE_LOGIN = 3;
    /**
     * 手机验证码登录页
     */
    public static final int TYPE_PHONE_VERIFY_LOGIN = 4;
    /**
     * 注册
     */
    public static final int TYPE_REGISTER = 5;
    /**
     * 启动页
     */
    public static final int TYPE_SPLASH = 1;
    private String access_token;
    /**
     * expires_in is kept as a String, so callers must parse it before doing any time arithmetic
     * with it.
     */
    private String expires_in;
    private String jti;
    /**
     * 网易云token
     */
    private String netEaseToken;
    private String loginType;
    private String newRegisterTip;
    /**
     * An instance built with the no-arg constructor starts with pageType 0, which matches none of
     * the TYPE_ constants, and with every String field null.
     */
    private int pageType;
    private String refresh_token;
    private String scope;
    private String token_type;
    private long uid;

    public AccountInfo() {
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getAccess_token() {
        return this.access_token;
    }

    public String getExpires_in() {
        return this.expires_in;
    }

    public String getJti() {
        return this.jti;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public String getNetEaseToken() {
        return this.netEaseToken;
    }

    public String getNewRegisterTip() {
        return this.newRegisterTip;
    }

    public int getPageType() {
        return this.pageType;
    }

    public String getRefresh_token() {
        return this.refresh_token;
    }

    public String getScope() {
        return this.scope;
    }

    public String getToken_type() {
        return this.token_type;
    }

    public long getUid() {
        return this.uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNetEaseToken(String netEaseToken) {
        this.netEaseToken = netEaseToken;
    }

    public void setNewRegisterTip(String newRegisterTip) {
        this.newRegisterTip = newRegisterTip;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String toString() {
        // A null String field prints as the text null inside quotes, so access_token null gives
        // access_token='null'.
        return "AccountInfo{uid=" + this.uid + ", access_token='" + this.access_token + '\'' + ", netEaseToken='" + this.netEaseToken + '\'' + ", token_type='" + this.token_type + '\'' + ", refresh_token='" + this.refresh_token + '\'' + ", expires_in='" + this.expires_in + '\'' + ", scope='" + this.scope + '\'' + ", jti='" + this.jti + '\'' + ", newRegisterTip='" + this.newRegisterTip + '\'' + ", pageType=" + this.pageType + ", loginType='" + this.loginType + '\'' + '}';
    }

    /**
     * The write order is uid, access_token, netEaseToken, token_type, refresh_token, expires_in,
     * scope, jti, newRegisterTip, pageType, loginType. Adding or moving a field here without the
     * same change in the Parcel constructor shifts every later read onto the wrong value.
     * writeString accepts null, and readString gives it back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.access_token);
        dest.writeString(this.netEaseToken);
        dest.writeString(this.token_type);
        dest.writeString(this.refresh_token);
        dest.writeString(this.expires_in);
        dest.writeString(this.scope);
        dest.writeString(this.jti);
        dest.writeString(this.newRegisterTip);
        dest.writeInt(this.pageType);
        dest.writeString(this.loginType);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so outside
     * code gets instances from a parcel through CREATOR.
     */
    protected AccountInfo(Parcel in) {
        this.uid = in.readLong();
        this.access_token = in.readString();
        this.netEaseToken = in.readString();
        this.token_type = in.readString();
        this.refresh_token = in.readString();
        this.expires_in = in.readString();
        this.scope = in.readString();
        this.jti = in.readString();
        this.newRegisterTip = in.readString();
        this.pageType = in.readInt();
        this.loginType = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unmarshal instances. newArray lets the
     * framework allocate a typed array of a given size.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator() {
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
