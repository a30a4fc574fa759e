/*
 * Stores a user's medal reference, its medalId, url, vggUrl and the hasVggPic flag, as a Realm
 * model that also travels through Parcel and Java serialization. The public getters and setters go
 * through the realmGet$ and realmSet$ accessors rather than the fields. A Realm proxy subclass
 * that overrides those accessors can therefore back them with the database, while a plain instance
 * reads its own fields.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_pelridor_xchat_core_user_bean_UserMedalInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserMedalInfo extends RealmObject implements Serializable, Parcelable,
        com_pelridor_xchat_core_user_bean_UserMedalInfoRealmProxyInterface {
    private boolean hasVggPic;
    private int medalId;
    private String url;
    private String vggUrl;

    /**
     * When the instance is a Realm proxy, its Realm context is attached before anything else runs.
     * For a plain new instance the check is false and nothing happens.
     */
    public UserMedalInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getMedalId() {
        return realmGet$medalId();
    }

    public void setMedalId(int medalId) {
        realmSet$medalId(medalId);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getVggUrl() {
        return realmGet$vggUrl();
    }

    public void setVggUrl(String vggUrl) {
        realmSet$vggUrl(vggUrl);
    }

    public boolean isHasVggPic() {
        return realmGet$hasVggPic();
    }

    public void setHasVggPic(boolean hasVggPic) {
        realmSet$hasVggPic(hasVggPic);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is hasVggPic as a 1/0 byte, then medalId, url and vggUrl. createFromParcel must
     * read them in exactly this order because the Parcel holds no field names.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(realmGet$hasVggPic() ? (byte) 1 : (byte) 0);
        dest.writeInt(realmGet$medalId());
        dest.writeString(realmGet$url());
        dest.writeString(realmGet$vggUrl());
    }

    public static final Creator<UserMedalInfo> CREATOR = new Creator<UserMedalInfo>() {
        @Override
        public UserMedalInfo createFromParcel(Parcel in) {
            // An object created with new here is unmanaged, so these calls write straight to its
            // fields. A nonzero byte reads as true.
            UserMedalInfo userMedalInfo = new UserMedalInfo();
            userMedalInfo.setHasVggPic(in.readByte() != 0);
            userMedalInfo.realmSet$medalId(in.readInt());
            userMedalInfo.realmSet$url(in.readString());
            userMedalInfo.realmSet$vggUrl(in.readString());
            return userMedalInfo;
        }

        @Override
        public UserMedalInfo[] newArray(int size) {
            return new UserMedalInfo[size];
        }
    };

    @Override
    public boolean realmGet$hasVggPic() {
        return hasVggPic;
    }

    @Override
    public void realmSet$hasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    @Override
    public int realmGet$medalId() {
        return medalId;
    }

    @Override
    public void realmSet$medalId(int medalId) {
        this.medalId = medalId;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$vggUrl() {
        return vggUrl;
    }

    @Override
    public void realmSet$vggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
